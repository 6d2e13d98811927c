package core.android.business.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks for .apk files under a folder and, when asked, reads each one's package. scan() walks
 * the storage and should run off the main thread.
 */
public class ApkScanner {

    private final Context context;
    private final File root;
    private final int maxDepth;
    private final boolean readPackage;

    /**
     * @param root        folder to search; null searches the whole external storage
     * @param maxDepth    how many folder levels below root are searched; 0 searches root only
     * @param readPackage whether to read package name, version, label and icon of each file
     */
    public ApkScanner(Context context, File root, int maxDepth, boolean readPackage) {
        this.context = context;
        // A null root falls back to external storage, read when the scanner is built, not when it
        // scans.
        this.root = root != null ? root : Environment.getExternalStorageDirectory();
        this.maxDepth = maxDepth;
        this.readPackage = readPackage;
    }

    public List<ApkInfo> scan() {
        List<ApkInfo> result = new ArrayList<ApkInfo>();
        scanDir(root, 0, result);
        return result;
    }

    private void scanDir(File dir, int depth, List<ApkInfo> result) {
        // listFiles gives null for an unreadable folder or on an I/O error. Such a folder is
        // skipped and the scan goes on.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // With maxDepth 1, root's subfolders are searched, but not their subfolders.
                if (depth < maxDepth) {
                    scanDir(file, depth + 1, result);
                }
            } else if (file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                // The name check ignores case, so .APK files count too. A file is listed even when
                // its package cannot be read.
                result.add(readApk(file));
            }
        }
    }

    private ApkInfo readApk(File file) {
        ApkInfo info = new ApkInfo();
        info.path = file.getAbsolutePath();
        // length gives 0 for a file that vanished after the listing.
        info.size = file.length();
        info.label = file.getName();
        if (readPackage) {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for the basic package fields. A null result means the file is not
            // a readable package, and the file name stays the label.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(info.path, 0);
            if (packageInfo != null) {
                info.packageName = packageInfo.packageName;
                info.versionName = packageInfo.versionName;
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                if (appInfo != null) {
                    // Label and icon are read from the archive only once it is named as the
                    // source.
                    appInfo.sourceDir = info.path;
                    appInfo.publicSourceDir = info.path;
                    info.label = pm.getApplicationLabel(appInfo).toString();
                    info.icon = pm.getApplicationIcon(appInfo);
                }
            }
        }
        return info;
    }
}
