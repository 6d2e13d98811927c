/*
 * Packs a download status into one int: the low four bits hold the state code, the bits above hold
 * progress as a whole percent. For example, packState(0.5f, 2) gives 50 << 4 | 2 = 802.
 */
package core.android.library.download.manager;

import core.android.library.log.Logger;

public class DownloadStateUtil {
    
    public static int packState(float progress, int state) {
        int intPro = (int) (progress * 100);
        return (intPro << 4) | state;
    }
    
    public static int getState(int downloadState) {
        return downloadState & 0xf;
    }
    
    public static int setState(int downloadState, int state) {
        Logger.log("DownloadState", "Old Value:->"+downloadState+ "| Old State:->"+state);
        return ((downloadState >> 4) << 4) | state;
    }
    
    public static int getProgress(int downloadState) {
        return downloadState >> 4;
    }
    
}
