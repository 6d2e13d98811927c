/*
 * Holds a flat table of named int constants, each a public static final field with a literal
 * value, so other code can read a number by name instead of repeating it. Nothing here runs at run
 * time or keeps state: the class only supplies values. Each field is a compile-time constant, so
 * javac copies its value into every class that reads it. Field order and the blank-line groups
 * mean nothing to the compiler, so fields can be moved or regrouped without changing any value.
 */
package core.android.business;

/**
 * 
 * Provides access to resource ids.
 * 
 */
public final class ResourceIds {

	/**
	 * Each field below is a constant variable in the Java sense, which has two effects. First, it
	 * can be used as a switch case label or an annotation argument. Second, if a number here is
	 * edited, classes compiled earlier keep the old number until they are rebuilt as well. Each
	 * literal starts with 2131427 and has ten digits, so it stays below Integer.MAX_VALUE
	 * (2147483647). A larger literal would not compile as an int.
	 */
	public static final int simpleRipple = 2131427400;
	public static final int doubleRipple = 2131427398;
	public static final int rectangle = 2131427399;
	/**
	 * width (2131427397) and height (2131427396) are separate fields from adjust_width
	 * (2131427390) and adjust_height (2131427389) further down. A caller must pick the pair by its
	 * exact name, since the two pairs carry different numbers.
	 */
	public static final int width = 2131427397;
	public static final int height = 2131427396;
	/**
	 * These five values run from 2131427391 to 2131427395, one apart in declared order. Code that
	 * loops from none to terrain by adding one reaches each of them only while that spacing holds.
	 * Nothing in the class enforces it.
	 */
	public static final int none = 2131427391;
	public static final int hybrid = 2131427392;
	public static final int normal = 2131427393;
	public static final int satellite = 2131427394;
	public static final int terrain = 2131427395;
	/**
	 * Declaration order is not numeric order here. The values run 2131427404, 2131427401,
	 * 2131427403 and 2131427402, so sorting these four fields by value gives accelerate,
	 * acceleratedecelerate, decelerate, linear. Code that compares them with < or > must use the
	 * numbers, not their position in the file.
	 */
	public static final int spb_interpolator_linear = 2131427404;
	public static final int spb_interpolator_accelerate = 2131427401;
	public static final int spb_interpolator_decelerate = 2131427403;
	public static final int spb_interpolator_acceleratedecelerate = 2131427402;
	public static final int holo_light = 2131427406;
	public static final int holo_dark = 2131427405;
	/**
	 * production, sandbox and strict_sandbox hold 2131427407, 2131427408 and 2131427409. They are
	 * consecutive, but each is a separate constant, and none is derived from another.
	 */
	public static final int production = 2131427407;
	public static final int sandbox = 2131427408;
	public static final int strict_sandbox = 2131427409;
	public static final int book_now = 2131427414;
	public static final int buy_now = 2131427415;
	public static final int buy_with_google = 2131427416;
	public static final int donate_with_google = 2131427417;
	public static final int classic = 2131427418;
	public static final int grayscale = 2131427419;
	public static final int monochrome = 2131427420;
	public static final int buyButton = 2131427410;
	public static final int selectionDetails = 2131427411;
	public static final int wrap_content = 2131427413;
	public static final int match_parent = 2131427412;
	public static final int visible_cbox = 2131427680;
	public static final int vs_layout_container = 2131427421;
	public static final int about_check = 2131427426;
	public static final int drawer_about_version = 2131427423;
	public static final int drawer_about_web = 2131427424;
	public static final int drawer_about_forums = 2131427425;
	public static final int titlebar_view = 2131427422;
	/**
	 * titleBackButton is 2131427758, while its neighbours titlebarContainer and
	 * refreshTextContainer sit near 2131427454. Values in a group need not be close to each other,
	 * so a group's numbers cannot be inferred from the first field in it.
	 */
	public static final int titleBackButton = 2131427758;
	public static final int titlebarContainer = 2131427454;
	public static final int refreshTextContainer = 2131427455;
	public static final int refreshTextView = 2131427456;
	/**
	 * progressBar (2131427458) and progressbar (2131427543, declared lower down) differ only in
	 * letter case. Java treats them as two unrelated fields, so the wrong spelling compiles
	 * without complaint and quietly yields the other number.
	 */
	public static final int progressBar = 2131427458;
	public static final int slide_tab = 2131427457;
	public static final int title_bottom = 2131427459;
	public static final int search_result_recyclerview = 2131427460;
	public static final int wallpaper_detail_bottom = 2131427461;
	public static final int header = 2131427453;
	public static final int detail_picture = 2131427462;
	/**
	 * viewPagers (2131427586), vPager (2131427452) and viewpager (2131427437) are three distinct
	 * constants with similar names. Each reader must use the one whose number it expects.
	 */
	public static final int viewPagers = 2131427586;
	public static final int vPager = 2131427452;
	public static final int ads_container = 2131427450;
	public static final int btn_search_popular_more = 2131427451;
	public static final int search_layout = 2131427697;
	public static final int content_sl = 2131427431;
	public static final int loadingContainer = 2131427433;
	public static final int loadingProgressBar = 2131427434;
	public static final int common_layout_error = 2131427707;
	public static final int container = 2131427427;
	public static final int errorPageContainer = 2131427435;
	public static final int popularGirdView = 2131427440;
	public static final int null_container = 2131427442;
	public static final int search_all_onclick = 2131427443;
	public static final int searchHint = 2131427742;
	public static final int search_titlebar = 2131427439;
	public static final int infoTextView = 2131427448;
	public static final int introduceTextView = 2131427449;
	public static final int llRate = 2131427447;
	public static final int titleTextView = 2131427445;
	public static final int apkInfo = 2131427467;
	/**
	 * icon (2131427585) and iconView (2131427464) are distinct. So are icon_container and
	 * iconContainer, declared further down.
	 */
	public static final int icon = 2131427585;
	public static final int installImageView = 2131427466;
	public static final int selectedCheckBox = 2131427465;
	public static final int iconView = 2131427464;
	public static final int viewLine = 2131427469;
	public static final int soft_introduce = 2131427471;
	public static final int appgame_detail_introduce_layout = 2131427470;


	public static final int detail_version = 2131427475;
	public static final int detail_update = 2131427476;
	public static final int detail_required = 2131427477;
	public static final int detail_developer = 2131427478;
	public static final int screen_shot = 2131427436;
	public static final int screen_shot_layout = 2131427480;
	public static final int detail_screenshot_scrollview = 2131427479;
	/**
	 * best_item_1 to best_item_3 hold 2131427482, 2131427483 and 2131427484. Adding 0, 1 or 2 to
	 * best_item_1 reaches each of them only as long as these literals stay consecutive.
	 */
	public static final int best_item_1 = 2131427482;
	public static final int best_item_2 = 2131427483;
	public static final int best_item_3 = 2131427484;

	/**
	 * LinearLayout2 (2131427686) does not follow LinearLayout1 (2131427481). For example,
	 * LinearLayout1 + 1 gives 2131427482, which is best_item_1, so the numeric suffix in these
	 * names says nothing about the values.
	 */
	public static final int LinearLayout2 = 2131427686;
	public static final int info_layout = 2131427474;
	public static final int RelativeLayout1 = 2131427473;
	public static final int LinearLayout1 = 2131427481;

	public static final int same_category_app = 2131427507;
	public static final int same_category_app_icon = 2131427508;
	public static final int same_category_app_name = 2131427509;
	public static final int same_category_app_rate = 2131427510;

	public static final int topLine = 2131427485;
	public static final int bottom_content = 2131427491;

	/**
	 * The chip_ values are declared out of numeric order. chip_textview_sub_name (2131427496) is
	 * listed before chip_rating (2131427495). Sorted by value, the six fields run download_circle,
	 * imageview, rating, sub_name, subtitle, title, from 2131427493 to 2131427498.
	 */
	public static final int chip_download_circle = 2131427493;
	public static final int chip_imageview = 2131427494;
	public static final int chip_textview_sub_name = 2131427496;
	public static final int chip_rating = 2131427495;
	public static final int chip_textview_subtitle = 2131427497;
	public static final int chip_textview_title = 2131427498;

	public static final int cleanerView = 2131427500;
	public static final int cleanerContainer = 2131427499;
	public static final int pathContainer = 2131427501;
	public static final int pathTextView = 2131427502;
	public static final int actionButton = 2131427506;
	public static final int actionButtonContainer = 2131427505;
	/**
	 * listView (2131427504), listview (2131427432, further down) and listviews (2131427712) are
	 * three separate fields. Their names differ only by case or a trailing s, so a typo still
	 * compiles and selects a different number.
	 */
	public static final int listView = 2131427504;
	public static final int backView = 2131427503;
	public static final int bottomView = 2131427708;
	//apkManager & uninstall
	public static final int apkmanager_installed_recyclerview_id = 2131427328;
	public static final int apkmanager_notinstalled_recyclerview_id = 2131427329;


	public static final int viewlines = 2131427634;
	public static final int install_must_download_btn = 2131427532;
	public static final int install_must_download_allchecks = 2131427533;
	public static final int feedback_listview = 2131427553;
	public static final int dialog_install_success_icon = 2131427535;
	public static final int dialog_install_success_msg = 2131427536;
	public static final int dialog_install_success_btn = 2131427537;
	/**
	 * recyclerView (2131427539) is not the same value as any of the many *_recyclerview_id fields.
	 * Each of those carries its own number.
	 */
	public static final int recyclerView = 2131427539;
	public static final int clear = 2131427540;
	public static final int rocketView = 2131427538;
	public static final int download_state = 2131427545;
	public static final int download_progress = 2131427544;
	public static final int downloadButton = 2131427747;

	public static final int titleName = 2131427542;
	public static final int uninstall_item = 2131427373;
	public static final int drawer_uninstall_line = 2131427547;
	public static final int drawer_apkmanager_line = 2131427546;
	public static final int drawer_bottom_feedback_line = 2131427548;
	public static final int drawer_bottom_about_line = 2131427550;
	public static final int drawer_bottom_setting_line = 2131427549;
	public static final int drawer_scrollview = 2131427551;
	public static final int feedback_item_image_left = 2131427554;
	public static final int feedback_item_image_right = 2131427555;
	public static final int feedback_item_titles = 2131427556;
	public static final int feedback_item_explain = 2131427557;
	public static final int feedback_title = 2131427558;
	public static final int feedback_submit_mailtitle = 2131427559;
	public static final int feedback_submit_mail = 2131427560;
	public static final int feedback_submit_mail_edt = 2131427561;
	public static final int feedback_submit_feedback = 2131427563;
	public static final int feedback_submit_feedback_edt = 2131427564;
	public static final int feedback_submits = 2131427562;
	public static final int feedback_submit_btn = 2131427565;
	public static final int feedback_submit_skip = 2131427566;
	public static final int setting_button = 2131427568;
	public static final int rippleView = 2131427567;
	/**
	 * cancel (2131427541) is distinct from dialog_common_cancel (2131427520) and
	 * btn_appstore_cancel (2131427512). A switch over all three needs all three case labels.
	 */
	public static final int cancel = 2131427541;
	public static final int speedup_layout = 2131427552;

	public static final int apk_manager_container = 2131427574;
	public static final int app_update_container = 2131427572;
	public static final int clean_up_container = 2131427573;
	public static final int uninstall_container = 2131427575;
	public static final int cleanContainer = 2131427576;
	public static final int img = 2131427579;
	public static final int trashIcon = 2131427578;
	public static final int cleanTextView = 2131427577;

	public static final int layout = 2131427584;
	public static final int time= 2131427582;
	public static final int title_menu = 2131427590;
	/**
	 * icon_container (2131427752) and iconContainer (2131427589) differ only by an underscore and
	 * letter case. They are unrelated constants, and using one in place of the other compiles
	 * without error.
	 */
	public static final int icon_container = 2131427752;
	public static final int iconContainer = 2131427589;
	public static final int loadingImageView = 2131427625;
	/**
	 * adjust_height (2131427389) is one less than adjust_width (2131427390), while height
	 * (2131427396) and width (2131427397) follow the same ordering. No code here ties either pair
	 * to the other.
	 */
	public static final int adjust_width = 2131427390;
	public static final int adjust_height = 2131427389;
	public static final int gameIcon = 2131427591;
	public static final int boost_layout = 2131427699;

	public static final int grid_id = 2131427352;

	public static final int titlebar_mid_container = 2131427745;
	public static final int titlebar_update_num = 2131427744;
	public static final int titlebar_right_img = 2131427746;
	/**
	 * titlebar_download_button (2131427749), downloadButton (2131427747) and home_downloadButton
	 * (2131427596) are three separate values. The field spacing before the = sign on this line and
	 * the next has no effect.
	 */
	public static final int titlebar_download_button= 2131427749;
	public static final int titlebar_download_badge= 2131427750;

	/**
	 * imageView1 is 2131427630, and imageView1 + 1 is 2131427631, the value of popsearch_txt. The
	 * numbered imageView fields therefore cannot be reached by offsetting from the first one.
	 */
	public static final int imageView1 = 2131427630;

	public static final int swipe_refresh_layout = 2131427705;
	public static final int storge_progress = 2131427674;
	public static final int storge_txt = 2131427673;
	public static final int content = 2131427531;
	/**
	 * title (2131427463) is a different constant from titleTextView, titleView, titleName and
	 * titlebar. Each holds its own number.
	 */
	public static final int title = 2131427463;
	public static final int img_low_memory = 2131427668;
	public static final int show_or_hide_info = 2131427664;
	public static final int txt_percent_memory = 2131427669;
	public static final int show_or_hide_info_icon = 2131427667;
	public static final int memTextView = 2131427626;
	public static final int rootView = 2131427659;
	public static final int update_icon = 2131427660;
	public static final int update_app_name = 2131427661;
	public static final int update_app_size = 2131427662;
	public static final int update_app_version_name = 2131427663;
	public static final int ram_txt = 2131427671;
	public static final int ram_progress = 2131427672;
	public static final int speedup_img = 2131427670;
	public static final int adContainer = 2131427600;
	public static final int update_what_new = 2131427665;
	public static final int update_what_new_explain = 2131427666;
	public static final int user_pan = 2131427679;
	public static final int user_head_pic_src = 2131427675;
	public static final int user_head_pic = 2131427676;
	public static final int user_name = 2131427677;
	public static final int user_name_view = 2131427678;

	public static final int item_appicon = 2131427639;
	public static final int item_appname = 2131427640;
	/**
	 * imageView2 (2131427698), imageView3 (2131427700) and imageView4 (2131427702) step by two,
	 * not one. Values 2131427699 and 2131427701 belong to boost_layout and camera_layout.
	 */
	public static final int imageView2 = 2131427698;
	public static final int updateText = 2131427691;
	public static final int appName = 2131427688;
	public static final int progress = 2131427689;
	/**
	 * app1 (declared lower down as 2131427692), app2 (2131427693) and app3 (2131427694) happen to
	 * be consecutive, while appInfo is 2131427690. Only the literals make that true.
	 */
	public static final int app2 = 2131427693;
	public static final int app3 = 2131427694;
	public static final int etc = 2131427695;


	public static final int imageView3 = 2131427700;
	public static final int imageView4 = 2131427702;
	public static final int horizontalScrollView = 2131427738;

	public static final int layout_ad_container = 2131427629;
	public static final int titlebar_common_title_view_title = 2131427748;

	/**
	 * feature_1 and feature_2 hold 2131427612 and 2131427613. bg, between them numerically at
	 * 2131427614, is declared elsewhere in the file.
	 */
	public static final int feature_1 = 2131427612;
	public static final int feature_2 = 2131427613;
	public static final int category_feature_background = 2131427618;
	public static final int category_feature_title = 2131427619;

	public static final int bottom = 2131427581;
	public static final int image = 2131427759;

	public static final int search_ringtone_topic_vsimageview = 2131427727;
	public static final int search_ringtone_topic_title = 2131427728;
	public static final int slide_tab_title_view_title = 2131427741;
	public static final int searchBarContainer = 2131427595;
	public static final int searchIcon = 2131427588;
	public static final int search_bar = 2131427570;
	public static final int wallPaperIcon = 2131427593;
	public static final int advertising_layout = 2131427604;
	public static final int bannerImageView = 2131427597;
	public static final int ad_download = 2131427598;
	public static final int home_downloadButton = 2131427596;
	public static final int home_icon_layout_serach_long = 2131427587;
	public static final int ad_close_view = 2131427599;
	public static final int framelayout = 2131427601;
	public static final int advertising_img = 2131427602;
	public static final int advertising_txt_description = 2131427603;
	public static final int advertising_txt_time = 2131427605;
	public static final int advertising_time_detail = 2131427606;
	public static final int advertising_txt_type = 2131427607;
	/**
	 * The space before the semicolon has no effect. This value, 2131427631, is the one reached by
	 * adding one to imageView1.
	 */
	public static final int popsearch_txt =2131427631 ;
	public static final int popsearch_more = 2131427632;
	public static final int item_category_head = 2131427611;
	public static final int categoryIcon = 2131427615;
	public static final int categoryName = 2131427616;
	public static final int categoryNum = 2131427617;
	public static final int wallpaer_ringtone_image = 2131427620;
	public static final int wallpaer_ringtone_name = 2131427621;
	public static final int divider_view = 2131427486;
	public static final int bg = 2131427614;
	public static final int appSizeTextview = 2131427468;
	public static final int appIcon = 2131427592;
	public static final int iconVSImageView = 2131427444;
	public static final int appgame_detail_baseinfo = 2131427647;
	public static final int appgame_detail_baseinfo_bg = 2131427648;
	public static final int base_info = 2131427646;

	public static final int wallpaper_topic_recyclerview_id = 2131427387;
	public static final int wallpaper_topicdetail_recyclerview_id = 2131427388;
	public static final int appgame_detail_icon = 2131427651;
	public static final int appgame_detail_title = 2131427652;
	public static final int appgame_detail_rating = 2131427654;
	public static final int appgame_detail_size = 2131427655;
	public static final int appgame_detail_totalcount = 2131427656;
	public static final int appgame_introduce = 2131427472;
	public static final int appgame_detail_downloadbtn = 2131427653;
	public static final int titleRankFlagView = 2131427638;
	public static final int list_item_download_btn = 2131427636;
	public static final int titleLayout = 2131427637;
	public static final int superscript = 2131427635;
	public static final int bg_rank = 2131427633;
	public static final int rank_badge_imageview = 2131427362;
	public static final int iconImageView = 2131427622;
	public static final int itemName = 2131427623;
	public static final int tickImageView = 2131427624;
	public static final int download_circle = 2131427627;
	public static final int search_download_item_id = 2131427719;
	public static final int wallpaper_topic_title = 2131427718;
	public static final int search_auto_item_icon = 2131427715;
	public static final int search_auto_item_text = 2131427717;
	public static final int search_auto_item_delete = 2131427716;
	public static final int clan_all = 2131427713;
	public static final int search_auto_item_relative = 2131427714;
	public static final int ringtone_topic_name = 2131427711;
	public static final int app_category_recyclerview_id = 2131427331;
	public static final int app_category_item_id = 2131427330;
	public static final int common_layout_recycleview = 2131427706;
	public static final int list_container = 2131427441;
	public static final int more_item_id = 2131427355;
	public static final int search_result_wallpaper_icon = 2131427720;
	public static final int download_item_id = 2131427344;
	/**
	 * tag_info and tag_slient_download are plain int constants like every other field here. Their
	 * names are kept exactly as spelled, because any reader refers to them by those names.
	 */
	public static final int tag_info = 2131427370;
	public static final int tag_slient_download = 2131427371;
	public static final int download_status = 2131427628;
	public static final int listview = 2131427432;
	public static final int viewpager = 2131427437;
	public static final int viewpager_indicator = 2131427438;
	public static final int progress_download_button = 2131427361;
	public static final int ringtone_categorydetail_recyclerview_id = 2131427365;
	public static final int pic_detail_fullscreen = 2131427428;
	
		/**
		 * The deeper indentation of the fields in this block and the next has no meaning. They are
		 * still ordinary static members of the same class, read as ResourceIds.iconInfoContainer
		 * and so on.
		 */
		public static final int iconInfoContainer = 2131427650;
		public static final int descriptionTextView = 2131427760;
		
		public static final int ringtone_topic_recyclerview_id = 2131427367;
		
		public static final int downloadingfragment_recyclerview_id = 2131427345;
		public static final int finishfragment_recyclerview_id = 2131427346;
	
	
	/**
	 * titleView (2131427569) and progressbar (2131427543) are not the same constants as title and
	 * progressBar above. Only letter case separates progressbar from progressBar.
	 */
	public static final int titleView =2131427569;
	public static final int progressbar =2131427543;
	
	/**
	 * wallpaper_VSImageView1 and wallpaper_VSImageView2 are 2131427725 and 2131427726. They are
	 * distinct from iconVSImageView, topicVSImageView and the search_ringtone_topic_vsimageview
	 * value.
	 */
	public static final int wallpaper_VSImageView1 = 2131427725;
	public static final int wallpaper_VSImageView2 = 2131427726;

	/**
	 * From here on the values are not in ascending order. For example, app1 is 2131427692 and
	 * app_categorydetail_recyclerview_id right after it is 2131427332, so a lookup by value cannot
	 * rely on field position.
	 */
	public static final int CircleImageView = 2131427709;
	public static final int app1 = 2131427692;
	public static final int appInfo = 2131427690;
	public static final int app_categorydetail_recyclerview_id = 2131427332;
	public static final int app_feature_recyclerview_id = 2131427333;
	public static final int app_item_id = 2131427334;
	public static final int app_rank_recyclerview_id = 2131427335;
	public static final int app_topic_item_id = 2131427336;
	public static final int app_topic_recyclerview_id = 2131427337;
	public static final int appgame_detail_back = 2131427649;
	public static final int appgame_detail_more_recommend = 2131427338;
	public static final int appstore_item_checkbox = 2131427516;
	public static final int appstore_item_icon = 2131427514;
	public static final int appstore_item_title = 2131427515;
	public static final int bestselect_ads_id = 2131427339;
	public static final int bestselect_banner_id = 2131427340;
	public static final int bestselect_icons_id = 2131427341;
	public static final int bg_uninstall = 2131427762;
	public static final int bottom_button = 2131427490;
	public static final int bottom_delete = 2131427488;
	public static final int bottom_icon = 2131427489;
	public static final int bottom_pause = 2131427487;
	public static final int bst_app_tile_icon = 2131427608;
	public static final int bst_app_tile_subtitle = 2131427610;
	public static final int bst_app_tile_title = 2131427609;
	public static final int btn_appstore_cancel = 2131427512;
	public static final int btn_appstore_ok = 2131427513;
	public static final int btn_more = 2131427583;
	public static final int camera_layout = 2131427701;
	public static final int categoryArrow = 2131427710;
	public static final int category_feature_id = 2131427342;
	public static final int category_titles = 2131427492;
	public static final int collect = 2131427343;
	public static final int collectButton = 2131427761;
	public static final int contentLayout = 2131427687;
	public static final int dialog_common_cancel = 2131427520;
	public static final int dialog_common_check_image = 2131427523;
	public static final int dialog_common_check_layout = 2131427522;
	public static final int dialog_common_check_text = 2131427524;
	public static final int dialog_common_context = 2131427519;
	public static final int dialog_common_ok = 2131427521;
	public static final int dialog_installmust_titles = 2131427525;
	public static final int dialog_layouts = 2131427517;
	public static final int dialog_sub_titles = 2131427529;
	public static final int dialog_titles = 2131427530;
	/**
	 * drawer_layout (2131427751) and id_drawer (2131427753) are two constants whose names both
	 * mention a drawer. They hold different numbers, so code matching one will not match the
	 * other.
	 */
	public static final int drawer_layout = 2131427751;
	public static final int emptyPage = 2131427657;
	public static final int game_category_recyclerview_id = 2131427347;
	public static final int game_categorydetail_recyclerview_id = 2131427348;
	public static final int game_feature_recyclerview_id = 2131427349;
	public static final int game_rank_recyclerview_id = 2131427350;
	public static final int game_topic_recyclerview_id = 2131427351;
	public static final int goHomeButton = 2131427658;
	public static final int header_layout = 2131427681;
	public static final int home_layout = 2131427696;
	public static final int homefragment_recyclerview_id = 2131427353;
	public static final int iconVSImage = 2131427721;
	public static final int id_drawer = 2131427753;
	public static final int install_must_image_title = 2131427526;
	public static final int install_must_quit = 2131427528;
	public static final int install_must_title = 2131427527;
	public static final int install_success_dialog = 2131427534;
	/**
	 * This field is an int constant like the rest, even though its name reads like a setting.
	 * Nothing in this class gives it any behaviour beyond its value, 2131427354.
	 */
	public static final int item_touch_helper_previous_elevation = 2131427354;
	public static final int iv1 = 2131427571;
	public static final int listviews = 2131427712;
	public static final int musice_item_id = 2131427356;
	public static final int nav_item_divide = 2131427685;
	public static final int nav_item_icon = 2131427682;
	public static final int nav_item_title = 2131427683;
	public static final int nav_item_updatenum = 2131427684;
	public static final int notification_text = 2131427357;
	public static final int notify_topic_big_picture = 2131427704;
	public static final int notify_topic_img = 2131427703;
	public static final int pic_detail_id = 2131427358;
	public static final int pic_item_id = 2131427359;
	public static final int pin_item_id = 2131427360;
	public static final int ranklayout = 2131427446;
	public static final int recycle_layout = 2131427645;
	public static final int recyclerview_appstore = 2131427511;
	public static final int rington_item_id = 2131427363;
	public static final int ringtoneIcon = 2131427594;
	public static final int ringtone_category_recyclerview_id = 2131427364;
	public static final int ringtone_rank_recyclerview_id = 2131427366;
	public static final int ringtone_topicdetail_recyclerview_id = 2131427368;
	/**
	 * scrollview (2131427580), drawer_scrollview (2131427551) and horizontalScrollView
	 * (2131427738) are three unrelated values.
	 */
	public static final int scrollview = 2131427580;
	public static final int setting_layout = 2131427730;
	public static final int setting_layout_item_explain = 2131427733;
	public static final int setting_layout_item_line = 2131427734;
	public static final int setting_layout_item_open = 2131427731;
	public static final int setting_layout_item_titlename = 2131427732;
	public static final int setting_layout_title_id = 2131427735;
	public static final int setting_layout_title_lines = 2131427736;
	public static final int setting_layout_title_name = 2131427737;
	public static final int settinglayout_listview = 2131427729;
	public static final int share = 2131427369;
	public static final int titleContainer = 2131427743;
	public static final int title_content = 2131427739;
	public static final int title_indicate = 2131427740;
	public static final int title_more = 2131427724;
	public static final int title_pic = 2131427722;
	public static final int title_txt = 2131427723;
	/**
	 * titlebar (2131427430), titlebar_view (2131427422), search_titlebar (2131427439) and
	 * titlebarContainer (2131427454) all carry different numbers, so they are not interchangeable
	 * in a comparison or a switch.
	 */
	public static final int titlebar = 2131427430;
	public static final int titlebar_search_cancel = 2131427755;
	public static final int titlebar_search_edt = 2131427754;
	/**
	 * toolbar (2131427757) and toolbarBG (2131427756) are adjacent numbers declared in reverse
	 * order. As elsewhere, the declared order of fields does not follow their values.
	 */
	public static final int toolbar = 2131427757;
	public static final int toolbarBG = 2131427756;
	public static final int topicDateTextView = 2131427643;
	public static final int topicInfoTextView = 2131427644;
	public static final int topicTitleTextView = 2131427642;
	public static final int topicVSImageView = 2131427641;
	public static final int topic_categorydetailFragment_recyclerview_id = 2131427372;
	public static final int uninstallButton = 2131427763;
	public static final int uninstall_personalapps_recyclerview_id = 2131427374;
	public static final int uninstall_systemapps_recyclerview_id = 2131427375;
	public static final int update_free_data = 2131427518;
	public static final int update_othersfragment_recyclerview_id = 2131427376;
	public static final int update_yoursfragment_recyclerview_id = 2131427377;
	public static final int urllistfragment_recyclerview_id = 2131427378;
	public static final int user_appgame_recyclerview_id = 2131427379;
	public static final int user_picture_recyclerview_id = 2131427380;
	public static final int user_topic = 2131427381;
	public static final int user_topic_recyclerview_id = 2131427382;
	public static final int wallpaper_category_recyclerview_id = 2131427383;
	public static final int wallpaper_categorydetail_recyclerview_id = 2131427384;
	public static final int wallpaper_item_id = 2131427385;
	public static final int wallpaper_rank_recyclerview_id = 2131427386;
	/**
	 * webview holds 2131427766. As the last field it needs no special handling: adding a new field
	 * anywhere in the class only requires a new name and a literal that fits in an int.
	 */
	public static final int webview = 2131427766;
}
