package core.android.business.feature.clean.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.util.List;

/**
 * 内存清理: reads how full memory and internal storage are, and frees memory by ending the
 * background processes of other apps.
 */
public class CleaningManager {

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /**
     * Memory the system can still hand out, in bytes.
     */
    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    /**
     * Share of memory in use, 0..100; 0 while the total is unknown.
     */
    public static int getUsedMemoryPercent(Context context) {
        ActivityManager.MemoryInfo info = readMemoryInfo(context);
        // A total of 0 would divide by zero below.
        if (info.totalMem <= 0) {
            return 0;
        }
        // Multiplies before dividing, in long. For example, 3 GB used of 4 GB gives 75; dividing
        // first would give 0.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /**
     * Share of the internal data partition in use, 0..100; 0 while its size is unknown.
     */
    public static int getUsedStoragePercent() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long comes before the multiply, so large partitions do not overflow int.
        long total = (long) stat.getBlockCount() * stat.getBlockSize();
        long available = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        if (total <= 0) {
            return 0;
        }
        return (int) ((total - available) * 100 / total);
    }

    /**
     * Asks the system to end the background processes of every running app but this one.
     */
    public static void cleanMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null; then nothing is ended.
        if (processes == null) {
            return;
        }
        final String ownPackage = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Processes without a package list are skipped.
            if (process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                if (!ownPackage.equals(pkg)) {
                    // The system ends only background processes, so apps in the foreground keep
                    // running.
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
    }
}
