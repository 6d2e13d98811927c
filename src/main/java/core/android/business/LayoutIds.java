/*
 * Maps layout names to fixed int resource ids, so code can pass a layout to Android's resource and
 * inflation calls by name rather than by raw number. Each value follows the standard Android id
 * form: a package byte, a type byte and a 16-bit entry index. Every constant here shares package
 * 0x7f and type 0x03, so only the low 16 bits tell them apart. A value means something only
 * against the resource table built with the same app, and an id with no entry there makes the
 * lookup throw Resources.NotFoundException.
 */
package core.android.business;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * These are static final int fields set from literals, so they are compile-time constants that
     * javac copies into every class that reads them. A changed value reaches a caller only after
     * that caller is recompiled.
     */
    public static final int about = 0x7f030000;
    public static final int activity_clean = 0x7f030001;
    public static final int activity_detail_fullscreen = 0x7f030002;
    public static final int activity_fragment = 0x7f030003;
    /**
     * The fields are not in value order. activity_search holds entry 0x0007, while
     * activity_popsearch on the next line holds 0x0005. Entry indices follow the ASCII order of
     * the names, so popsearch (5) and screen_shot (6) come before search (7).
     */
    public static final int activity_search = 0x7f030007;
    public static final int activity_popsearch = 0x7f030005;
    public static final int activity_screen_shot = 0x7f030006;
    public static final int activity_search2 = 0x7f030008;
    public static final int activity_search_pic = 0x7f030009;
    public static final int activity_search_popular_header = 0x7f03000a;
    public static final int activity_search_result = 0x7f03000b;
    public static final int activity_search_viewpager = 0x7f03000c;
    public static final int activity_searchresult = 0x7f03000d;
    public static final int activity_slidetab_viewpager = 0x7f03000e;
    public static final int activity_wallpaper_detail = 0x7f03000f;

    /**
     * The apk_manager group takes consecutive entries 0x0010 to 0x0013, right after
     * activity_wallpaper_detail at 0x000f.
     */
    public static final int apk_manager_category_title = 0x7f030010;

    public static final int apk_manager_header = 0x7f030011;

    public static final int apk_manager_item = 0x7f030012;

    public static final int apk_manager_items = 0x7f030013;

    /**
     * item_clean_option is written among the apk_manager fields, but its entry 0x0046 places it
     * with the other item_ names further down.
     */
    public static final int item_clean_option = 0x7f030046;

    public static final int appgame_detail_introduce = 0x7f030014;
    public static final int appgame_detail_moreinfo = 0x7f030015;
    public static final int appgame_detail_screenshot = 0x7f030016;
    /**
     * Worked split: 0x7f030050 is package 0x7f, type 0x03 and entry 0x0050, which is 80. So
     * layout_appgame_detail and layout_appgame_detail_baseinfo (81) come after the item_ block by
     * value, even though they are listed beside the appgame_ fields.
     */
    public static final int layout_appgame_detail = 0x7f030050;
    public static final int layout_appgame_detail_baseinfo = 0x7f030051;

    public static final int bestselect_item_apps_v2 = 0x7f030017;

    public static final int bottom_view_downloadmanager = 0x7f030018;

    public static final int bottom_view_layout = 0x7f030019;
    public static final int bottom_view_network_layout = 0x7f03001a;

    public static final int category_title_item = 0x7f03001b;

    public static final int chip_download_circle = 0x7f03001c;
    public static final int chip_imageview = 0x7f03001d;
    public static final int chip_rating = 0x7f03001e;
    public static final int chip_textview_sub_name = 0x7f03001f;
    public static final int chip_textview_subtitle = 0x7f030020;
    public static final int chip_textview_title = 0x7f030021;
    public static final int clean_fragment = 0x7f030022;
    public static final int common_fragment_layout = 0x7f030023;
    public static final int detail_introduce_v2_5_view = 0x7f030024;

    public static final int dialog_appstore = 0x7f030025;

    public static final int dialog_appstore_item = 0x7f030026;

    public static final int dialog_clientupdate_layout = 0x7f030028;
    /**
     * dialog_cleaner_congrats (0x27) comes before dialog_clientupdate_layout (0x28) by value
     * because "cle" sorts before "cli", even though it is written second.
     */
    public static final int dialog_cleaner_congrats = 0x7f030027;
    public static final int dialog_common_layout = 0x7f030029;
    public static final int dialog_install_must_layout = 0x7f03002a;
    public static final int dialog_install_success = 0x7f03002b;
    public static final int dialog_rocket = 0x7f03002c;

    public static final int download_fragment = 0x7f03002d;

    public static final int download_manager_category_title = 0x7f03002e;

    public static final int download_manager_item = 0x7f03002f;

    public static final int drawer_bottom_layout = 0x7f030030;
    public static final int drawer_layout = 0x7f030031;

    public static final int drawer_speedup_bottom_layout = 0x7f030032;

    public static final int feedback = 0x7f030033;
    public static final int feedback_item = 0x7f030034;
    public static final int feedback_list_header = 0x7f030035;
    public static final int feedback_submit = 0x7f030036;
    public static final int floating_planet_layout = 0x7f030037;
    public static final int floating_window_layout = 0x7f030038;
    public static final int fragment_apk_manager = 0x7f030039;

    public static final int home_ads_detail_dialog = 0x7f03003a;

    public static final int home_ads_layout = 0x7f03003b;

    public static final int home_icon_layout = 0x7f03003c;

    public static final int layout_update_fragment_v5 = 0x7f030053;
    public static final int low_memory = 0x7f030054;

    public static final int navigation_bottom = 0x7f030055;

    public static final int navigation_header = 0x7f030056;

    public static final int navigation_header_layout = 0x7f030057;
    public static final int navigation_item = 0x7f030058;

    public static final int notification_floating_window = 0x7f03005c;
    /**
     * noti_type_upgrade takes entry 0x59, below every notification_ name, because the underscore
     * character sorts before the letter f. notification_floating_window on the line above is 0x5c.
     */
    public static final int noti_type_upgrade = 0x7f030059;
    public static final int notification_continue_last_download = 0x7f03005a;
    public static final int notification_download_3rdapps_update = 0x7f03005b;
    public static final int notification_topic_layout = 0x7f03005d;
    public static final int notification_topic_push = 0x7f03005e;
    public static final int notify_clientupdate_layout = 0x7f03005f;
    public static final int recycler_fragment = 0x7f030060;

    public static final int search_auto_music_topic = 0x7f030061;

    public static final int search_auto_view = 0x7f030062;

    public static final int search_auto_view_item = 0x7f030063;

    public static final int search_auto_wallpaper_topic = 0x7f030064;

    public static final int search_hotword = 0x7f030065;

    public static final int search_result_applayout = 0x7f030066;

    public static final int search_result_commen = 0x7f030067;
    public static final int search_result_end = 0x7f030068;
    public static final int search_result_item_wallpaper = 0x7f030069;

    public static final int search_result_ringtone = 0x7f03006a;
    public static final int search_result_ringtonelayout = 0x7f03006b;
    public static final int search_result_title = 0x7f03006c;
    public static final int search_result_wallpaper = 0x7f03006d;
    public static final int search_result_wallpaperlayout = 0x7f03006e;
    public static final int search_ringtone_topic = 0x7f03006f;

    public static final int searchresult_rank_common = 0x7f030070;

    public static final int setting_layout = 0x7f030071;

    public static final int setting_layout_item = 0x7f030072;

    public static final int setting_layout_title = 0x7f030073;

    public static final int slide_tab = 0x7f030074;

    public static final int slide_tab_title_view = 0x7f030075;

    public static final int title_search_bar = 0x7f030076;


    /**
     * The titlebar_ ids run without a break from 0x77 to 0x7c, one per field in the order written.
     */
    public static final int titlebar_base_view = 0x7f030077;

    public static final int titlebar_common_title_view = 0x7f030078;

    public static final int titlebar_download_with_badge = 0x7f030079;

    public static final int titlebar_recycler_fragment = 0x7f03007a;

    public static final int titlebar_recycler_home_fragment = 0x7f03007b;

    public static final int titlebar_search_midcontainer = 0x7f03007c;

    public static final int topic_fragment1 = 0x7f03007d;
    public static final int topic_header_layout2 = 0x7f03007e;

    public static final int uninstall_app_item = 0x7f03007f;
    public static final int uninstall_category_item = 0x7f030081;

    /**
     * uninstall_app_item_auto (0x80) falls between uninstall_app_item (0x7f) and
     * uninstall_category_item (0x81) by value, which matches name order rather than the order
     * written here.
     */
    public static final int uninstall_app_item_auto = 0x7f030080;
    /**
     * webview_layout carries 0x85, the highest entry in this class.
     */
    public static final int webview_layout = 0x7f030085;
    /**
     * The fields from here down are in no value order. For example, item_google_ad at 0x48 is
     * written before item_ad_layout_with_close at 0x3f, so find a value by searching rather than
     * by position.
     */
    public static final int item_google_ad = 0x7f030048;
    public static final int item_category_wallpaper_ringtone = 0x7f030045;
    public static final int item_ad_layout_with_close = 0x7f03003f;
    public static final int item_advertising = 0x7f030040;
    public static final int layout_emptyview_show = 0x7f030052;
    public static final int item_ad_layout = 0x7f03003e;
    public static final int v3_singleappview = 0x7f030082;
    public static final int item_bestselect_apps_title = 0x7f030041;
    public static final int item_rank_commons = 0x7f03004c;
    public static final int item_topic_common = 0x7f03004f;
    public static final int item_ad_home_layout = 0x7f03003d;
    public static final int item_downloadbtn = 0x7f030047;
    public static final int item_list_loadmoreerror = 0x7f030049;
    public static final int item_rank_ringtone = 0x7f03004d;
    public static final int item_popsearch_title = 0x7f03004b;
    public static final int item_bestselect_module_view = 0x7f030042;
    public static final int item_list_smallload = 0x7f03004a;
    public static final int item_search_popular_grid = 0x7f03004e;

    /**
     * item_category_common (0x43) and item_category_feature_item (0x44) sit right next to
     * item_category_wallpaper_ringtone (0x45) by value, though they are written apart from it.
     */
    public static final int item_category_common = 0x7f030043;
    public static final int item_category_feature_item = 0x7f030044;
    /**
     * v3_socialtitleview at 0x83 follows v3_singleappview at 0x82. Because both start with v3_,
     * they rank after every uninstall_ name and before webview_layout.
     */
    public static final int v3_socialtitleview = 0x7f030083;

}
