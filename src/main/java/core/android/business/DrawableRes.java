/*
 * Holds one public static final int per name, so other code can refer to a fixed number by its
 * field name instead of writing the number. Java inlines these compile-time constants into each
 * class that reads them, so a changed value reaches a caller only once that caller is recompiled.
 * Values start at 2130837504 and rise by one per field in the sorted order of the names, which
 * here matches the declaration order from first to last. The 248 fields span 249 numbers.
 */
package core.android.business;

/**
 * Final and made only of static constants, so it is read through the class name; no instance holds
 * state and no call order applies.
 */
public final class DrawableRes {
	/**
	 * Lowest value; up to speed_up, a field's value is this plus its index in sorted-name order,
	 * so about_the_design, second, is 2130837505.
	 */
	public static final int about_some_apps= 2130837504 ;
	public static final int about_the_design= 2130837505 ;
	/**
	 * action_btn and action_btn_tap sit one apart at 2130837506 and 2130837507 because their names
	 * sort together; several _tap and _pressed pairs below are adjacent for the same reason.
	 */
	public static final int action_btn= 2130837506 ;
	public static final int action_btn_tap= 2130837507 ;
	public static final int action_buttom_onclick= 2130837508 ;
	public static final int ad_background= 2130837509 ;
	public static final int ad_close= 2130837510 ;
	public static final int ad_download= 2130837511 ;
	public static final int ad_left= 2130837512 ;
	public static final int ad_right= 2130837513 ;
	public static final int advertising_label= 2130837514 ;
	public static final int apk_manager_chebox= 2130837515 ;
	public static final int app_detail_download_progress_bg_normal= 2130837516 ;
	public static final int app_empty_icon= 2130837517 ;
	public static final int appgame_detail_baseinfo_bg3= 2130837518 ;
	public static final int appstore_checked_select= 2130837519 ;
	public static final int arrow_down= 2130837520 ;
	public static final int arrow_up= 2130837521 ;
	public static final int back_onclick= 2130837522 ;
	public static final int bestgallydot= 2130837523 ;
	public static final int bestgallydot_nomal= 2130837524 ;
	public static final int bg_dialog= 2130837525 ;
	public static final int big_shot= 2130837526 ;
	public static final int boost= 2130837527 ;
	public static final int bottom_del_icon= 2130837528 ;
	public static final int bst_item_app= 2130837529 ;
	public static final int bst_item_game= 2130837530 ;
	public static final int bst_item_picture= 2130837531 ;
	public static final int bst_item_ringtone= 2130837532 ;
	/**
	 * btn_bg_1_color and btn_bg_2_color sort before btn_bg_color because the digits precede c,
	 * which is why btn_bg_color takes 2130837535 after them.
	 */
	public static final int btn_bg_1_color= 2130837533 ;
	public static final int btn_bg_2_color= 2130837534 ;
	public static final int btn_bg_color= 2130837535 ;
	public static final int btn_expand= 2130837536 ;
	public static final int btn_expand_1= 2130837537 ;
	public static final int btn_expand_2= 2130837538 ;
	public static final int bug_issue= 2130837539 ;
	public static final int checked= 2130837540 ;
	public static final int client_update_image= 2130837541 ;
	/**
	 * The twelve common_signin_btn_icon_ fields take 2130837544 to 2130837555, and the twelve
	 * common_signin_btn_text_ fields take 2130837556 to 2130837567; icon comes first because it
	 * sorts first.
	 */
	public static final int common_full_open_on_phone= 2130837542 ;
	public static final int common_ic_googleplayservices= 2130837543 ;
	public static final int common_signin_btn_icon_dark= 2130837544 ;
	public static final int common_signin_btn_icon_disabled_dark= 2130837545 ;
	public static final int common_signin_btn_icon_disabled_focus_dark= 2130837546 ;
	public static final int common_signin_btn_icon_disabled_focus_light= 2130837547 ;
	public static final int common_signin_btn_icon_disabled_light= 2130837548 ;
	public static final int common_signin_btn_icon_focus_dark= 2130837549 ;
	public static final int common_signin_btn_icon_focus_light= 2130837550 ;
	public static final int common_signin_btn_icon_light= 2130837551 ;
	public static final int common_signin_btn_icon_normal_dark= 2130837552 ;
	public static final int common_signin_btn_icon_normal_light= 2130837553 ;
	public static final int common_signin_btn_icon_pressed_dark= 2130837554 ;
	public static final int common_signin_btn_icon_pressed_light= 2130837555 ;
	public static final int common_signin_btn_text_dark= 2130837556 ;
	public static final int common_signin_btn_text_disabled_dark= 2130837557 ;
	public static final int common_signin_btn_text_disabled_focus_dark= 2130837558 ;
	public static final int common_signin_btn_text_disabled_focus_light= 2130837559 ;
	public static final int common_signin_btn_text_disabled_light= 2130837560 ;
	public static final int common_signin_btn_text_focus_dark= 2130837561 ;
	public static final int common_signin_btn_text_focus_light= 2130837562 ;
	public static final int common_signin_btn_text_light= 2130837563 ;
	public static final int common_signin_btn_text_normal_dark= 2130837564 ;
	public static final int common_signin_btn_text_normal_light= 2130837565 ;
	public static final int common_signin_btn_text_pressed_dark= 2130837566 ;
	public static final int common_signin_btn_text_pressed_light= 2130837567 ;
	public static final int deleteall_button_shape= 2130837568 ;
	public static final int dialog_btn_select= 2130837569 ;
	public static final int dialog_btn_select_cancel= 2130837570 ;
	public static final int dialog_btn_select_cancel_tab= 2130837571 ;
	public static final int dialog_button_cancel= 2130837572 ;
	/**
	 * dialog_check_box is 2130837573 and dialog_checkbox is 2130837574; the names differ only by
	 * an underscore, which sorts before letters, so taking one for the other gives a different
	 * number.
	 */
	public static final int dialog_check_box= 2130837573 ;
	public static final int dialog_checkbox= 2130837574 ;
	public static final int dialog_common_bottom_bg= 2130837575 ;
	public static final int dialog_common_btn_cancel= 2130837576 ;
	public static final int dialog_common_btn_cancel_tab= 2130837577 ;
	public static final int dialog_delete_apps_ok= 2130837578 ;
	public static final int dialog_not_check= 2130837579 ;
	/**
	 * The eleven download_ fields hold 2130837580 to 2130837590 in name order, with
	 * progress_normal and progress_paused adjacent at 2130837587 and 2130837588.
	 */
	public static final int download_continue= 2130837580 ;
	public static final int download_icon= 2130837581 ;
	public static final int download_install= 2130837582 ;
	public static final int download_installing= 2130837583 ;
	public static final int download_normal= 2130837584 ;
	public static final int download_open= 2130837585 ;
	public static final int download_pause= 2130837586 ;
	public static final int download_progress_normal= 2130837587 ;
	public static final int download_progress_paused= 2130837588 ;
	public static final int download_retry= 2130837589 ;
	public static final int download_update= 2130837590 ;
	public static final int drawer_about_logo= 2130837591 ;
	public static final int drawer_apkmanager_seletor= 2130837592 ;
	public static final int drawer_feedback_seletor= 2130837593 ;
	public static final int drawer_uninstall_seletor= 2130837594 ;
	public static final int drawer_update_seletor= 2130837595 ;
	public static final int facebook_image= 2130837596 ;
	public static final int feature_1= 2130837597 ;
	public static final int feature_2= 2130837598 ;
	public static final int feedback_image= 2130837599 ;
	public static final int floating_apk_management= 2130837600 ;
	public static final int floating_planet= 2130837601 ;
	/**
	 * floating_ripple_0 to floating_ripple_4 are 2130837602 to 2130837606, so in this run the
	 * value is 2130837602 plus the suffix; that holds only for suffixes 0 to 4, since
	 * floating_uninstall_button takes 2130837607 next.
	 */
	public static final int floating_ripple_0= 2130837602 ;
	public static final int floating_ripple_1= 2130837603 ;
	public static final int floating_ripple_2= 2130837604 ;
	public static final int floating_ripple_3= 2130837605 ;
	public static final int floating_ripple_4= 2130837606 ;
	public static final int floating_uninstall_button= 2130837607 ;
	public static final int floating_update_button= 2130837608 ;
	public static final int floating_wallpaper= 2130837609 ;
	public static final int garbage_bin= 2130837610 ;
	public static final int home_ads_dialog_shape= 2130837611 ;
	public static final int home_news= 2130837612 ;
	public static final int ic_apps_mini= 2130837613 ;
	public static final int ic_arrow_down= 2130837614 ;
	public static final int ic_arrow_right_derection= 2130837615 ;
	public static final int ic_arrow_up= 2130837616 ;
	public static final int ic_cleaner_cache= 2130837617 ;
	public static final int ic_cleaner_cleaning= 2130837618 ;
	public static final int ic_cleaner_congrats= 2130837619 ;
	public static final int ic_cleaner_empty_folders= 2130837620 ;
	public static final int ic_cleaner_memory= 2130837621 ;
	public static final int ic_cleaner_residual_files= 2130837622 ;
	public static final int ic_cleaner_thumbnails= 2130837623 ;
	public static final int ic_cleaner_tick= 2130837624 ;
	public static final int ic_collection= 2130837625 ;
	public static final int ic_download= 2130837626 ;
	public static final int ic_drawer_about= 2130837627 ;
	public static final int ic_drawer_setting= 2130837628 ;
	public static final int ic_floating_clean= 2130837629 ;
	public static final int ic_floating_glass= 2130837630 ;
	/**
	 * Each ic_floating_ _normal field is followed by its _pressed twin one higher, for example
	 * manage_apk at 2130837631 and 2130837632, and wallpaper at 2130837640 and 2130837641.
	 */
	public static final int ic_floating_manage_apk_normal= 2130837631 ;
	public static final int ic_floating_manage_apk_pressed= 2130837632 ;
	public static final int ic_floating_settings= 2130837633 ;
	public static final int ic_floating_title= 2130837634 ;
	public static final int ic_floating_uninstall_normal= 2130837635 ;
	public static final int ic_floating_uninstall_pressed= 2130837636 ;
	public static final int ic_floating_update_normal= 2130837637 ;
	public static final int ic_floating_update_pressed= 2130837638 ;
	public static final int ic_floating_vshare= 2130837639 ;
	public static final int ic_floating_wallpaper_normal= 2130837640 ;
	public static final int ic_floating_wallpaper_pressed= 2130837641 ;
	public static final int ic_launcher= 2130837642 ;
	public static final int ic_next_topic_disabled= 2130837643 ;
	public static final int ic_next_topic_normal= 2130837644 ;
	public static final int ic_no_update= 2130837645 ;
	public static final int ic_plusone_medium_off_client= 2130837646 ;
	public static final int ic_plusone_small_off_client= 2130837647 ;
	public static final int ic_plusone_standard_off_client= 2130837648 ;
	public static final int ic_plusone_tall_off_client= 2130837649 ;
	public static final int ic_pre_topic_disabled= 2130837650 ;
	public static final int ic_pre_topic_normal= 2130837651 ;
	/**
	 * ic_ringtone_load_1 to ic_ringtone_load_3 are 2130837652 to 2130837654, so within this run
	 * suffix n gives 2130837651 plus n.
	 */
	public static final int ic_ringtone_load_1= 2130837652 ;
	public static final int ic_ringtone_load_2= 2130837653 ;
	public static final int ic_ringtone_load_3= 2130837654 ;
	public static final int ic_ringtone_mini= 2130837655 ;
	public static final int ic_search= 2130837656 ;
	public static final int ic_search_cancel= 2130837657 ;
	public static final int ic_search_mini= 2130837658 ;
	public static final int ic_wall_paper_mini= 2130837659 ;
	/**
	 * icon at 2130837660 follows ic_wall_paper_mini because the underscore in ic_ sorts before the
	 * o in icon.
	 */
	public static final int icon= 2130837660 ;
	public static final int india= 2130837661 ;
	public static final int indonesia= 2130837662 ;
	/**
	 * install_must_check_box, install_must_checkdall and install_must_checked_box are ordered by
	 * the character after check (underscore, d, then e), giving 2130837664, 2130837665 and
	 * 2130837666.
	 */
	public static final int install_must_check= 2130837663 ;
	public static final int install_must_check_box= 2130837664 ;
	public static final int install_must_checkdall= 2130837665 ;
	public static final int install_must_checked_box= 2130837666 ;
	public static final int install_must_logo= 2130837667 ;
	public static final int install_must_not_check= 2130837668 ;
	public static final int install_must_not_check_box= 2130837669 ;
	public static final int install_must_title_bg= 2130837670 ;
	public static final int install_silent_success_open= 2130837671 ;
	public static final int item_select= 2130837672 ;
	public static final int list_no_net_work= 2130837673 ;
	public static final int lngselected= 2130837674 ;
	public static final int low_memory= 2130837675 ;
	public static final int network_btn_reload= 2130837676 ;
	public static final int network_reload_shape= 2130837677 ;
	public static final int network_reload_shape_tap= 2130837678 ;
	public static final int noti_download= 2130837679 ;
	public static final int noti_download_icon= 2130837680 ;
	public static final int noti_eye= 2130837681 ;
	public static final int noti_up= 2130837682 ;
	/**
	 * notify_boost at 2130837683 comes after noti_up because the underscore after noti sorts
	 * before f.
	 */
	public static final int notify_boost= 2130837683 ;
	public static final int notify_camera= 2130837684 ;
	public static final int notify_client_update= 2130837685 ;
	public static final int notify_home= 2130837686 ;
	public static final int notify_search= 2130837687 ;
	public static final int others= 2130837688 ;
	public static final int powered_by_google_dark= 2130837689 ;
	public static final int powered_by_google_light= 2130837690 ;
	public static final int preload_cancel= 2130837691 ;
	public static final int progress_task_download_h= 2130837692 ;
	public static final int progressbar_color= 2130837693 ;
	public static final int progressbar_ram_color= 2130837694 ;
	/**
	 * rank_image_1 to rank_image_3 hold 2130837695 to 2130837697, one apart in suffix order.
	 */
	public static final int rank_image_1= 2130837695 ;
	public static final int rank_image_2= 2130837696 ;
	public static final int rank_image_3= 2130837697 ;
	public static final int rating_star_empty= 2130837698 ;
	public static final int rating_star_full= 2130837699 ;
	public static final int rect_cleaner= 2130837700 ;
	public static final int rect_congrats_window= 2130837701 ;
	public static final int rect_floating_window= 2130837702 ;
	public static final int rect_floating_window_title= 2130837703 ;
	public static final int reminder_ball_actionbar= 2130837704 ;
	public static final int ringtone_play= 2130837705 ;
	public static final int rocket= 2130837706 ;
	public static final int saudi_arabia= 2130837707 ;
	public static final int search_auto_delete_all= 2130837708 ;
	public static final int search_delete= 2130837709 ;
	public static final int search_history= 2130837710 ;
	public static final int search_recommend= 2130837711 ;
	public static final int search_refresh_btn= 2130837712 ;
	public static final int search_refresh_normal= 2130837713 ;
	public static final int search_refresh_pressed= 2130837714 ;
	public static final int setting_btn= 2130837715 ;
	public static final int setting_btn_close= 2130837716 ;
	public static final int setting_btn_open= 2130837717 ;
	public static final int share= 2130837718 ;
	public static final int slidemenu_header_backgroud= 2130837719 ;
	public static final int slidetab_shadow= 2130837720 ;
	public static final int slow_speed= 2130837721 ;
	public static final int small_shot= 2130837722 ;
	/**
	 * speed_up, at 2130837723 with index 219, is the last field whose value is 2130837504 plus its
	 * index.
	 */
	public static final int speed_up= 2130837723 ;
	/**
	 * Entry 0xDC, which would be 2130837724, has no field here, so IDs in this class are not fully
	 * contiguous. Do not derive a name's ID from its neighbours across this point.
	 */
	public static final int submit_btn_unenable= 2130837725 ;
	/**
	 * suggestion at 2130837726 is one above submit_btn_unenable; from there to the end, a field's
	 * value is 2130837505 plus its sorted index, for example 221 for suggestion.
	 */
	public static final int suggestion= 2130837726 ;
	public static final int title_search_bar_rect= 2130837727 ;
	/**
	 * titlebar_app through titlebar_wallpaper take the nine values 2130837728 to 2130837736, after
	 * title_search_bar_rect, because the underscore after title sorts before b.
	 */
	public static final int titlebar_app= 2130837728 ;
	public static final int titlebar_back= 2130837729 ;
	public static final int titlebar_back_tab= 2130837730 ;
	public static final int titlebar_download= 2130837731 ;
	public static final int titlebar_game= 2130837732 ;
	public static final int titlebar_menu= 2130837733 ;
	public static final int titlebar_ringtone= 2130837734 ;
	public static final int titlebar_search= 2130837735 ;
	public static final int titlebar_wallpaper= 2130837736 ;
	public static final int unchecked= 2130837737 ;
	public static final int uninstall_delete= 2130837738 ;
	public static final int uninstall_not_delete= 2130837739 ;
	public static final int uninstall_pressed_check= 2130837740 ;
	public static final int update_num_background= 2130837741 ;
	/**
	 * usa at 2130837742 sorts ahead of the user_ fields because a precedes e after us.
	 */
	public static final int usa= 2130837742 ;
	public static final int user_apps_games= 2130837743 ;
	public static final int user_head_pic_bg= 2130837744 ;
	public static final int user_pan= 2130837745 ;
	public static final int user_pictures= 2130837746 ;
	public static final int user_topic= 2130837747 ;
	public static final int wallpaper_default_pic= 2130837748 ;
	public static final int welcome_start_action_btn= 2130837749 ;
	public static final int welcome_start_action_btn_tap= 2130837750 ;
	public static final int welcome_start_botton= 2130837751 ;
	/**
	 * Highest value; from 2130837504 to 2130837752 there are 249 numbers for the 248 fields.
	 */
	public static final int world= 2130837752 ;
}
