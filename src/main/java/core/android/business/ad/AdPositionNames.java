/*
 * Maps ad position keys to the short labels sent with ad statistics; a position that is not listed
 * maps to null.
 */
package core.android.business.ad;

import android.support.v4.util.ArrayMap;

public class AdPositionNames {
    public static final ArrayMap<Integer, String> positionNames = new ArrayMap<Integer, String>();
    static {
        positionNames.put(0, "P2");
        positionNames.put(2, "P1");
        positionNames.put(1, "P0");
    }
}
