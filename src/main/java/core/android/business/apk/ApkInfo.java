package core.android.business.apk;

import android.graphics.drawable.Drawable;

/**
 * One .apk file found on storage, with what its package declares. The package fields stay null
 * when the file could not be read as a package.
 */
public class ApkInfo {

    /** Absolute path of the file. */
    public String path;
    /** File size in bytes. */
    public long size;
    public String packageName;
    public String versionName;
    /** The app's label, or the file name when the package could not be read. */
    public String label;
    public Drawable icon;

    /**
     * Fields stay null or 0 until ApkScanner fills them.
     */
    public ApkInfo() {
    }

    /**
     * Copies the fields one by one, so this copy and the original share the same icon Drawable.
     */
    public ApkInfo(ApkInfo other) {
        this.path = other.path;
        this.size = other.size;
        this.packageName = other.packageName;
        this.versionName = other.versionName;
        this.label = other.label;
        this.icon = other.icon;
    }
}
