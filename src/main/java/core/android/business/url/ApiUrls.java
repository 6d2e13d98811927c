/*
 * Holds the store API endpoints as static strings, most of them joined from host and apiBase. A
 * few helpers fill format placeholders or choose a query parameter from the shape of an id.
 * Callers read the fields directly or call the getters, which apply String.format or plain
 * concatenation; no network access happens here.
 */
package core.android.business.url;

import android.text.TextUtils;

import core.android.library.statistics.AppConfig;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * URL constants for the store API, all built from AppConfig.apiHost when this class is first
 * loaded. Fields are concatenated in declaration order, so a later field sees only earlier values,
 * and reassigning host afterwards does not rebuild any of them.
 */
public class ApiUrls {
    /**
     * Read once from AppConfig.apiHost. getAbsoluteUrl and buildAppNewUrl read host and apiBase at
     * call time, while every derived field keeps the value it had at class load.
     */
    public static String host = AppConfig.apiHost;
    public static String apiBase = host + "/api/";
    public static final String fullGameListUrl = host + "/api/fullgame/list";
    public static final String recommendListUrl = host + "/api/user/recommend/list/?userid=%s";
    public static final String configureParamsUrl = host + "/api/configureparams/";

    public static String mobvistaSendUrl = apiBase + "thirdADS/mobvista/sendtomobvista/";

    public static String appType = "app";
    public static String gameType = "game";
    public static String ringtoneType = "ringtone";
    public static String categoryType = "category";
    public static String homeType = "home";

    public static String hotAppUrl = apiBase + "hotapp";

    public static String thirdAdsMobvistaUrl = apiBase + "thirdADS/mobvista/sendtomobvista/";

    public static String adPageUrl = apiBase + "advertisement/new_page/";

    public static String hotWordUrl = apiBase + "hotword/";

    public static String hotWordStatTypeUrl = apiBase + "statistic/hot-word/?type=%s";
    public static String hotWordStatFormatUrl = apiBase + "statistic/hot-word/?type=%s";

    /**
     * The list prefixes end with an open group or pagemode parameter, and the type strings are
     * appended to them, giving for example apiBase + category/list/?group=app.
     */
    private static String categoryListUrl = apiBase + "category/list/?group=";
    private static String bestSelectUrl = apiBase + "bestselect/new/?pagemode=";
    private static String topicListUrl = apiBase + "topic/list/?group=";

    public static String topicDetailsUrl = apiBase + "topic/details/?id=";
    public static String topicNewDetailsUrl = apiBase + "topicnew/details/?id=";

    private static String rankListUrl = apiBase + "rank/list/?group=";
    private static String categoryDetailUrl = apiBase + "category/detail/?category_id=%s&type=%d";

    public static String appSearchUrl = apiBase + "searchzxg/app/?keyword=";
    public static String deviceIdParam = "&deviceid=";

    public static String searchSAppUrl = apiBase + "searchzxg/sapp/?keyword=";
    public static String hotWordListUrl = apiBase + "hotword/";
    public static String fullAppSearchUrl = apiBase + "searchzxg/full_app/?keyword=";
    public static String appKeywordSearchUrl = apiBase + "searchzxg/app/?keyword=";
    public static String musicSearchUrl = apiBase + "searchzxg/music_app/?keyword=";
    public static String wallpaperSearchUrl = apiBase + "searchzxg/wallpaper_app/?keyword=";
    public static String allHotWordUrl = apiBase + "hotword/all/?group=app,game";
    public static String categoryListAppUrl = categoryListUrl + appType;
    public static String categoryListGameUrl = categoryListUrl + gameType;
    public static String bestSelectAppUrl = bestSelectUrl + appType;
    public static String bestSelectGameUrl = bestSelectUrl + gameType;
    /**
     * Keeps a %s for the user id, filled in by getBestSelectHomeUrl.
     */
    private static String bestSelectHomeUrl = bestSelectUrl + homeType + "&userid=%s";
    public static String topicListAppUrl = topicListUrl + appType;
    public static String topicListGameUrl = topicListUrl + gameType;

    public static String rankListAppUrl = rankListUrl + appType;
    public static String rankListGameUrl = rankListUrl + gameType;

    public static String wallpaperCategoryUrl = apiBase + "wallpaper/category/";
    public static String wallpaperTopicUrl = apiBase + "wallpaper/topic/";
    public static String wallpaperHotUrl = apiBase + "wallpaper/mode/?module=hot";

    public static String musicCategoryUrl = apiBase + "music/category/?group=" + ringtoneType;
    public static String musicTopicUrl = apiBase + "music/topic/?group=" + ringtoneType;
    public static String musicRankUrl = apiBase + "music/mode/?module=rank&group=" + ringtoneType;

    public static int levelThree = 3;
    public static int levelTwo = 2;
    public static int levelOne = 1;

    public static String wallpaperTopicDetailUrl = apiBase + "wallpaper/topic/detail/?id=%s";
    private static String musicTopicDetailUrl = apiBase + "music/topic/detail/?id=%s";
    public static String getBestSelectHomeUrl(String user_id){
        return String.format(bestSelectHomeUrl, user_id);
    }

    public static String categoryDetailWithTypeUrl = apiBase + "category/detail/?category_id=%s&type=%d";
    public static String categoryDetailByIdUrl = apiBase + "category/detail/?id=%s&type=%d";

    /**
     * A null id yields null. Ids shorter than 20 characters go in the category_id parameter and
     * longer ones in the id parameter, so a 24-character id with type 2 gives
     * category/detail/?id=<id>&type=2.
     */
    public static final String getCategoryDetailUrl(String category_id, int type){
        if(category_id == null){
            return null;
        }
        if(category_id.length() < 20){
            return String.format(categoryDetailUrl, category_id, type);
        }else{
            return String.format(categoryDetailByIdUrl, category_id, type);
        }
    }

    public static String wallpaperCategoryDetailUrl = apiBase + "wallpaper/category/detail/?category_id=%s";
    public static String musicCategoryDetailUrl = apiBase + "music/category/detail/?category_id=%s";

    public static String appUpgradeUrl = apiBase + "appclient/upgrade/";
    public static String appUpgradeCheckUrl = apiBase + "appclient/upgrade/";

    /**
     * Absolute and not derived from host, so changing the API host does not move this endpoint.
     */
    public static String newUserAppsStatUrl = "http://stat.android.store.example/data/new_user_apps/";
    public static String feedbackUrl = apiBase + "feedback/add/?device_id=%s&subject=%s&contact=%s&content=%s";

    /**
     * Both upgrade lists ask for up to 10000 entries and take the os and the user id in that
     * order; the second list adds onlyupdates=ok.
     */
    public static String upgradeListUrl = apiBase + "upgradenew/list/?pagesize=10000&os=%s&userid=%s";
    public static String upgradeUpdatesUrl = apiBase + "upgradenew/list/?pagesize=10000&os=%s&userid=%s&onlyupdates=ok";
    public static String upgradeOldListUrl = apiBase + "upgrade/list";

    public static String popupUrl = apiBase + "popup/?type=%s";

    /**
     * A null or normal flag builds the regular detail URL, fullgame builds the full-game URL, and
     * any other flag returns null.
     */
    public static String getAppDetailUrl(String id, String flag) {
        String ret = null;
        if (flag == null || TextUtils.equals("normal", flag)) {
            ret = buildAppNewUrl(id);
        } else if (TextUtils.equals("fullgame", flag)) {
            ret = buildFullGameAppUrl(id);
        }
        return ret;
    }

    /**
     * Every argument is URL-encoded as UTF-8 before formatting, so a space becomes + and & becomes
     * %26 instead of ending the parameter. Any exception during encoding or formatting is printed,
     * and null is returned.
     */
    public static String getFeedbackUrl(String deviceId, String subject, String contact, String content) {
        String ret = null;
        try {
            ret = String.format(Locale.ENGLISH, feedbackUrl, URLEncoder.encode(deviceId, "utf-8"),
                    URLEncoder.encode(subject, "utf-8"), URLEncoder.encode(contact, "utf-8"),
                    URLEncoder.encode(content, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static final String getWallpaperCategoryDetailUrl(String category_id){
        return String.format(wallpaperCategoryDetailUrl, category_id);
    }


    /**
     * Paths of length 0 or 1, including a lone slash, return null. A leading slash is kept as it
     * is; otherwise one is inserted, so users/1 and /users/1 both give host + /users/1.
     */
    public static String getAbsoluteUrl(String path){
        if(path == null || path.length() <= 1){
            return null;
        } else {
            if(path.substring(0,1).equals("/")){
                return host + path;
            }else{
                return host + "/" + path;
            }
        }
    }

    public static String getHotWordStatUrl(String type){
        return String.format(hotWordStatTypeUrl, type);
    }

    public static final String getWallpaperTopicDetailUrl(String topicId) {
        return String.format(wallpaperTopicDetailUrl, topicId);
    }

    /**
     * Picks the query parameter from the id's shape. Any dot means appid; otherwise exactly 24
     * characters means id and anything else means name. So com.example.game gives
     * app/new/?appid=com.example.game.
     */
    private static String buildAppNewUrl(String id) {
        if (id == null) {
            return null;
        }
        String ret;
        if (id.contains(".")) {
            ret = apiBase + "app/new/?appid=" + id;
        } else {
            if (id.length() == 24) {
                ret = apiBase + "app/new/?id=" + id;
            } else {
                ret = apiBase + "app/new/?name=" + id;
            }
        }
        return ret;
    }

    /**
     * Always uses the appid parameter whatever the id's shape, and tags the request with
     * app_type=fullgame.
     */
    private static String buildFullGameAppUrl(String appId) {
        return apiBase + "app/new/?appid=" + appId + "&app_type=fullgame";
    }
}
