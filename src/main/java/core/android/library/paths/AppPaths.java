/*
 * Builds a fixed set of folder paths from the external storage root and an app name, creates the
 * folders, and hands some of them out through static getters. initialize must run first: each
 * getter calls checkInitialized, which throws IllegalStateException until initialize has finished.
 */
package core.android.library.paths;

import android.os.Environment;

import java.io.File;

public class AppPaths
{
    private static final String TAG = AppPaths.class.getSimpleName();
    private static String logDir;
    private static String appDir;
    private static String cacheDir;
    private static String downloadDir;
    private static String configDir;
    private static String hwDir;
    private static String downloadMusicDir;
    private static String downloadPicsDir;
    private static String configFile;
    private static boolean initialized = false;

    public static void initialize(String appName)
    {
        // A null name is refused before any path is built.
        if(appName == null)
            throw new IllegalArgumentException("appName must not be null!");
        String[] directories;
        int i;
        // Example: appName "demo" gives <external storage>/demo, with cache, config, download,
        // download-music, download-pics and log folders under it.
        appDir = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append(appName).toString();
        cacheDir = (new StringBuilder(String.valueOf(appDir))).append(File.separator).append("cache").toString();
        configDir = (new StringBuilder(String.valueOf(appDir))).append(File.separator).append("config").toString();
        downloadDir = (new StringBuilder(String.valueOf(appDir))).append(File.separator).append("download").toString();
        downloadMusicDir = (new StringBuilder(String.valueOf(appDir))).append(File.separator).append("download-music").toString();
        downloadPicsDir = (new StringBuilder(String.valueOf(appDir))).append(File.separator).append("download-pics").toString();
        logDir = (new StringBuilder(String.valueOf(appDir))).append(File.separator).append("log").toString();
        directories = (new String[] {
            appDir, cacheDir, configDir, downloadDir, downloadMusicDir, downloadPicsDir, logDir
        });
        int j = directories.length;
        i = 0;
        // mkdirs also creates missing parent folders; its result is ignored, so a folder that
        // could not be made is not reported.
        while(i < j)
        {
            String dir = directories[i];
            File file = new File(dir);
            if(!file.exists())
            {
                file.mkdirs();
            }
            i++;
        }
        // hwDir and configFile are only path strings built after the loop, so neither is created
        // here.
        hwDir = (new StringBuilder(String.valueOf(cacheDir))).append(File.separator).append("hw").toString();
        configFile = (new StringBuilder(String.valueOf(configDir))).append(File.separator).append("config.json").toString();
        // Set last, so the getters still throw if an earlier step failed.
        initialized = true;
    }

    public static String getDownloadDir()
    {
        checkInitialized();
        return downloadDir;
    }

    private static void checkInitialized()
    {
        if(!initialized)
            throw new IllegalStateException("VSGamePath is not initialized!");
        else
            return;
    }

    public static String getDownloadMusicDir()
    {
        checkInitialized();
        return downloadMusicDir;
    }

    public static String getDownloadPicsDir()
    {
        checkInitialized();
        return downloadPicsDir;
    }

    public static String getHwDir()
    {
        checkInitialized();
        return hwDir;
    }
}
