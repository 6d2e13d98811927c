/*
 * Routes an item action code (jump_css) to a screen, a statistics record, a share sheet or a
 * download. dispatch switches on the code and calls one private handler. Most handlers first
 * record a StatisticManager event whose source string comes from buildFullFrom, some also fire an
 * EventStats event, and then they start an activity. The optional Bundle supplies overrides such
 * as extra_vsfullfrom and extra_search_hint; ItemClickListener calls with a null bundle. A code
 * with no case reaches the default and does nothing.
 */
package core.android.business.generic.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import core.android.business.StringIds;
import core.android.business.generic.recycler.view.business.activity.AboutActivity;
import core.android.business.generic.recycler.view.business.activity.AdvertisingActivity;
import core.android.business.generic.recycler.view.business.activity.ApkManagerActivity;
import core.android.business.generic.recycler.view.business.activity.AppActivity;
import core.android.business.generic.recycler.view.business.activity.AppGameDetailActivity;
import core.android.business.generic.recycler.view.business.activity.CategoryDetailActivity;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;
import core.android.business.generic.recycler.view.business.activity.FeedbackActivity;
import core.android.business.generic.recycler.view.business.activity.GameActivity;
import core.android.business.generic.recycler.view.business.activity.ScreenShotActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.recycler.view.business.activity.SettingActivity;
import core.android.business.generic.recycler.view.business.activity.TopicActivity;
import core.android.business.generic.recycler.view.business.activity.UninstallActivity;
import core.android.business.generic.recycler.view.business.activity.UrlListActivity;
import core.android.business.generic.recycler.view.business.activity.WallpaperActivity;
import core.android.business.generic.recycler.view.business.activity.WallpaperCategoryDetailActivity;
import core.android.business.generic.recycler.view.business.activity.WallpaperDetailActivityV5;
import core.android.business.generic.recycler.view.business.activity.WallpaperTopicDetailActivity;
import core.android.business.generic.recycler.view.business.activity.WebViewActivity;
import core.android.business.listhandler.ShareInfo;
import core.android.business.util.Navigator;
import core.android.business.session.UserSession;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.statistics.EventStats;
import core.android.library.statistics.StatisticManager;

public class JumpDispatcher {

    /**
     * Source string for handlers that have no item: the bundle's value, or else the session name
     * alone.
     */
    private static String getVsFullFrom(final Bundle bundle) {
        return buildFullFrom(null, bundle);
    }

    /**
     * Statistics id for topic and app detail opens: jump_css_value if set, else objid, else null.
     * For example, a null jump_css_value and an objid of "x" yield "x".
     */
    private static String getCssOrObjId(final VSCommonItem item) {
        String cssValueSource = null;

        if (item.jump_css_value != null) {
            cssValueSource = item.jump_css_value;
        } else if (item.objid != null) {
            cssValueSource = item.objid;
        }

        return cssValueSource;
    }

    /**
     * Resolves the vsFullFrom string used as an event source. An extra_vsfullfrom value in the
     * bundle wins. Without it, the session name is joined with item.getPath(), or used alone when
     * item is null. For example, a null bundle, the session name "home" and the path "/top" give
     * "home/top".
     */
    private static String buildFullFrom(final VSCommonItem item, final Bundle bundle) {
        String vsfullfrom = null;
        if (bundle != null) {
            vsfullfrom = bundle.getString("extra_vsfullfrom");
        }
        if (vsfullfrom == null) {
            if (item != null) {
                vsfullfrom = UserSession.getInstance().getName() + item.getPath();
            } else {
                vsfullfrom = UserSession.getInstance().getName();
            }
        }
        return vsfullfrom;
    }

    /**
     * Most item-based cases dereference item without a null check, so callers must pass an item
     * for them; only shareApp substitutes an empty one. bundle may be null for every case.
     */
    public static void dispatch(int css, Context context, VSCommonItem item, Bundle bundle) {
        switch (css) {
            case 101:
            case 102:
                openTopic(context, item, bundle);
                break;
            case 103:
            case 107:
                openTopicDetail(context, item, bundle);
                break;
            // Codes 104 and 109 only record an event for the item; 123 and 202 likewise record an
            // event and open nothing.
            case 104:
                trackItemView(context, item, bundle);
                break;
            case 105:/* 应用详情 */
                openAppGameDetail(context, item, bundle);
                break;
            case 106:
                openWebView(context, item, bundle);
                break;
            case 108:/* 壁纸预览 */
                openWallpaperDetail(context, item, bundle);
                break;
            case 109:
                trackItemClick(context, item, bundle);
                break;
            // Code 110 and codes 211 to 213 reach empty handlers, so they are accepted and produce
            // no action.
            case 110:
                ignoreItemJump(context, item);
                break;
            case 111:/* app和game预览页面 */
                openScreenShot(context, item, bundle);
                break;
            case 112:
                openCategoryDetail(context, item, bundle);
                break;
            case 113:
                openUrlList(context, item, bundle);
                break;
            case 114:
                openWallpaperCategory(context, item, bundle);
                break;
            case 121:/* 游戏 */
                openGame(context, bundle);
                break;
            case 122:/* 应用 */
                openApps(context, bundle);
                break;
            case 123:
            	trackOnly(context, bundle);
            	break;
            case 124:/* 壁纸 */
                openWallpapers(context, bundle);
                break;
            case 125:/* 市场 */
                openMarket(context);
                break;
            case 201:
                openSearch(context, bundle);
                break;
            case 202:
                trackBundleClick(context, bundle);
                break;
            case 203:
            	 openAdvertising(context, bundle);
                break;
            case 204:/* 清理 */
                openClean(context, bundle);
                break;
            case 205:/* 应用管理 */
                openApkManager(context, bundle);
                break;
            case 206:/* 卸载 */
                openUninstall(context, bundle);
                break;
            case 207:/* 反馈 */
                openFeedback(context, bundle);
                break;
            case 208:/* 设置 */
                openSettings(context, bundle);
                break;
            case 209:/* 关于 */
                openAbout(context, bundle);
                break;
            case 210:
                pickImage(context, bundle);
                break;
            case 211:
                ignoreJump211(context);
                break;
            case 212:
                ignoreJump212(context);
                break;
            case 213:
                ignoreJump213(context);
                break;
            case 301:
                shareApp(context, item, bundle);
                break;
            case 500:
                startItemDownload(context, item, bundle);
                break;
            default:
                break;
        }

    }

    /**
     * Empty handler: the code is recognised but produces no action.
     */
    private static void ignoreItemJump(Context context, VSCommonItem item) {
    }

    private static void ignoreJump211(Context context) {
    }

    private static void ignoreJump212(Context context) {
    }

    private static void ignoreJump213(Context context) {
    }

    /**
     * Hands the whole item to DownloadController.download; the bundle is not used.
     */
    private static void startItemDownload(Context context, VSCommonItem item, Bundle bundle) {
        DownloadController.getInstance().download(item);
    }

    /**
     * Fires EventStats E012 but records no StatisticManager event before opening the advertising
     * screen.
     */
    private static void openAdvertising(final Context context, Bundle bundle) {
        EventStats.trackEvent(context, "E012", null);
        AdvertisingActivity.startAdvertisingActivity(context);
    }

    private static void trackBundleClick(Context context, Bundle bundle) {
        StatisticManager
        .recordEvent(context, "B6", "E1", getVsFullFrom(bundle));
    }

    /**
     * Opens the system image picker for a result with request code 1, so context must be an
     * Activity; any other context throws ClassCastException at the cast. The picked image arrives
     * in that activity's onActivityResult.
     */
    private static void pickImage(Context context, Bundle bundle) {
        StatisticManager.recordEvent(context, "C1", "E1",
                getVsFullFrom(bundle));
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 1);
    }

    private static void openSearch(final Context context, Bundle bundle) {
        StatisticManager
        .recordEvent(context, "A7", "E1", getVsFullFrom(bundle));
        // The hint comes from the bundle's extra_search_hint, or is null when there is no bundle.
        SearchActivity_VS.start(context, bundle != null ? bundle.getString("extra_search_hint") : null);
    }

    private static void trackItemClick(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager
        .recordEvent(context, item.objid, "E1", buildFullFrom(item, bundle));
    }

    private static void openTopic(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager.recordEvent(context, getCssOrObjId(item), "E1",
                buildFullFrom(item, bundle));
        TopicActivity.start(context, item);
    }

    private static void openWallpaperCategory(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager.recordEvent(context, item.objid, "E1",
                buildFullFrom(item, bundle));
        // The activity receives item.vsFullFrom, which ItemClickListener sets before dispatch, not
        // the string built for the event.
        WallpaperCategoryDetailActivity.start(context, item.categoryId, item.title, item.vsFullFrom);
    }

    private static void trackItemView(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager
        .recordEvent(context, item.objid, "E1", buildFullFrom(item, bundle));
    }

    private static void openAppGameDetail(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager.recordEvent(context, getCssOrObjId(item), "E1",
                buildFullFrom(item, bundle));
        AppGameDetailActivity.startAppGameDetailActivity(context, item, bundle);
    }

    /**
     * Opens at item.adapter_sub_postion and records no event; openWebView likewise only forwards
     * item.extra_value.
     */
    private static void openScreenShot(final Context context, VSCommonItem item, Bundle bundle) {
        ScreenShotActivity.start(context, item, item.adapter_sub_postion);
    }

    private static void openWebView(final Context context, VSCommonItem item, Bundle bundle) {
        WebViewActivity.start(context, item.extra_value);
    }

    private static void openWallpaperDetail(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager.recordEvent(context, item.objid, "E1",
                buildFullFrom(item, bundle));
        WallpaperDetailActivityV5.start(context, item);
    }

    private static void openTopicDetail(Context context, VSCommonItem item, Bundle bundle) {
        StatisticManager.recordEvent(context, item.objid, "E1",
                buildFullFrom(item, bundle));
        WallpaperTopicDetailActivity.start(context, item.objid, item.title, item.vsFullFrom);
    }

    /**
     * Logs the title as the event id and falls back to D2 when the title is null, empty or
     * whitespace; for example, "  " trims to empty and logs D2.
     */
    private static void openUrlList(Context context, VSCommonItem item, Bundle bundle) {
        String logObjId = item.title;
        if (logObjId == null || logObjId.trim().equals("")) {
            logObjId = "D2";
        }
        StatisticManager.recordEvent(context, logObjId, "E1",
                buildFullFrom(item, bundle));
        UrlListActivity.start(context, item);
    }

    private static void openCategoryDetail(Context context, VSCommonItem item, Bundle bundle) {
        // Passes only the bundle, so without extra_vsfullfrom the source is the bare session name,
        // without the item path.
        StatisticManager.recordEvent(context, item.objid, "E1",
                getVsFullFrom(bundle));
        CategoryDetailActivity.startCategoryDetailActivity(context, item.categoryId, item.title, item.vsFullFrom);
    }

    /**
     * The menu handlers from here through openAbout share one shape: an EventStats id, then a
     * StatisticManager event with a fixed id and a bundle-derived source, then the activity start.
     */
    private static void openApkManager(final Context context, Bundle bundle) {
    	EventStats.trackEvent(context, "E005", null);
        StatisticManager.recordEvent(context, "B9", "E1",
                getVsFullFrom(bundle));
        ApkManagerActivity.startApkManagerActivity(context);
    }

    private static void openClean(Context context, Bundle bundle) {
        EventStats.trackEvent(context, "E010", null);
        StatisticManager
        .recordEvent(context, "B8", "E1", getVsFullFrom(bundle));
        CleanActivity.startCleanActivity(context);
    }

    private static void openUninstall(Context context, Bundle bundle) {
    	EventStats.trackEvent(context, "E006", null);
        StatisticManager.recordEvent(context, "B10", "E1",
                getVsFullFrom(bundle));
        UninstallActivity.start(context);
    }

    private static void openFeedback(Context context, Bundle bundle) {
    	EventStats.trackEvent(context, "E007", null);
        StatisticManager.recordEvent(context, "B11", "E1",
                getVsFullFrom(bundle));
        FeedbackActivity.startFeedbackActivity(context);
    }

    private static void openSettings(Context context, Bundle bundle) {
    	EventStats.trackEvent(context, "E008", null);
        StatisticManager.recordEvent(context, "B12", "E1",
                getVsFullFrom(bundle));
        SettingActivity.open(context);
    }

    private static void openAbout(Context context, Bundle bundle) {
    	EventStats.trackEvent(context, "E009", null);
        StatisticManager.recordEvent(context, "B13", "E1",
                getVsFullFrom(bundle));
        AboutActivity.startAboutActivity(context);
    }

    /**
     * Opens the market without any StatisticManager event.
     */
    private static void openMarket(Context context) {
        EventStats.trackEvent(context, "E011", null);
        Navigator.openMarket(context, "VShare.Market");
    }

    private static void openGame(Context context, Bundle bundle) {
        EventStats.trackEvent(context, "E001", null);
        StatisticManager
        .recordEvent(context, "A2", "E1", getVsFullFrom(bundle));
        GameActivity.startGameActivity(context);
    }

    private static void openApps(Context context, Bundle bundle) {
        EventStats.trackEvent(context, "E002", null);
        StatisticManager
        .recordEvent(context, "A3", "E1", getVsFullFrom(bundle));
        AppActivity.startAppActivity(context);
    }

    private static void openWallpapers(Context context, Bundle bundle) {
        EventStats.trackEvent(context, "E003", null);
        StatisticManager
        .recordEvent(context, "A4", "E1", getVsFullFrom(bundle));
        WallpaperActivity.start(context);
    }

    /**
     * Code 123 only records event A5 and opens nothing.
     */
    private static void trackOnly(Context context, Bundle bundle) {
    	StatisticManager
        .recordEvent(context, "A5", "E1", getVsFullFrom(bundle));
    }
    
    /**
     * Builds text about the item and shares it through the system chooser. A null item becomes an
     * empty VSCommonItem, so its title and URL fall back to empty strings.
     */
    private static void shareApp(Context context, VSCommonItem item, Bundle bundle) {
    	if(item == null){
    		item = new VSCommonItem();
    	}
        StatisticManager.recordEvent(context, "E3", "E3",
                buildFullFrom(item, bundle));
        String remotePackageUrl = item.download_url == null ? "" : item.download_url;
        String remoteName = item.title == null ? "" : item.title;
        String link = ShareInfo.getInstance().getShareText();
        // With no share template, the text is the share_words_other string formatted with the
        // name, followed by the URL. Otherwise every %app_name% in the template is replaced and
        // the URL is appended. For example, the template "Get %app_name%", the title "Foo" and the
        // URL "u" give "Get Foo u".
        if (null == link || 0 == link.length()) {
            link = context.getString(StringIds.share_words_other, remoteName) + " "
                    + remotePackageUrl;
        } else {
            link = link.replace("%app_name%", remoteName);
            link = link + " " + remotePackageUrl;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, context.getString(StringIds.app_name));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringIds.share_app));
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        Intent chooser = Intent.createChooser(shareIntent,
                context.getString(StringIds.share_app));
        if (chooser != null) {
            // Exceptions from startActivity are caught and ignored here.
            try {
                context.startActivity(chooser);
            } catch (Exception e) {
            }
        }
    }

}
