package core.android.business.service;

/**
 * One app's update found by CheckUpdateService: its name, the installed and the new version, and
 * the appid the notification opens.
 */
class UpdateInfo {

    String name;
    String newVersion;
    String appId;
    /**
     * Both versions are kept as text; nothing here compares them.
     */
    String currentVersion;
}
