/*
 * Holds one public static final int per name, so other code can refer to a fixed number by its
 * field name. Java inlines these compile-time constants into each class that reads them, so a
 * changed value reaches a caller only once that caller is recompiled too. The values run without
 * gaps from 2131361792 to 2131361910, one per field. They rise in the sorted order of the names
 * even where the declaration order differs.
 */
package core.android.business;

/**
 * Declared final and made only of static constants, so it is read through the class name, holds no
 * state and needs no call order.
 */
public final class DimenRes {
	/**
	 * Lowest value; every other field's value is this plus its position in sorted-name order, so
	 * action_btn_radius_6dp, whose name sorts next, is 2131361793.
	 */
	public static final int action_btn_radius=2131361792;
	public static final int action_btn_radius_6dp=2131361793;
	public static final int action_button_size=2131361794;
	public static final int apk_category_bar_height=2131361795;
	public static final int apk_manager_margin=2131361796;
	public static final int apk_manager_title_marginleft=2131361797;
	public static final int apk_manager_view_width=2131361798;
	public static final int apk_mananger_clean_button_height=2131361799;
	public static final int app_game_detail_icon_container_height=2131361800;
	public static final int app_icon_small=2131361801;
	public static final int appintruduce_maringtop_3dp=2131361802;
	public static final int autoview_margintop_2dp=2131361803;
	public static final int banner_height=2131361804;
	public static final int category_arrow_height=2131361805;
	public static final int category_arrow_width=2131361806;
	public static final int category_marginright_17dp=2131361807;
	public static final int category_margintop_13dp=2131361808;
	public static final int category_marinleft_22dp=2131361809;
	public static final int category_ringtong_padding=2131361810;
	public static final int circle_download_button=2131361811;
	public static final int common_margin=2131361812;
	public static final int common_min_space=2131361813;
	/**
	 * common_padding at 2131361814 is the 23rd value; the next number, 2131361815, belongs to
	 * dialog_bottom_size further down, not to the margin_ fields declared right after.
	 */
	public static final int common_padding=2131361814;
    /**
     * These five are declared out of value order: margin_10dp is 2131361851, 37 above
     * common_padding. margin_20dp at 2131361856 leaves 2131361854 and 2131361855 to margin_18dp
     * and margin_1dp, declared later, because as text margin_1dp sorts after margin_18dp.
     */
    public static final int margin_10dp=2131361851;
	public static final int margin_15dp=2131361852;
	public static final int margin_16dp=2131361853;
	public static final int margin_20dp=2131361856;
    public static final int margin_30dp=2131361857;
	/**
	 * The sequence resumes here: dialog_bottom_size through list_error_height take 2131361815 to
	 * 2131361850, 36 fields with 36 consecutive values, filling the run before the margin_ block.
	 */
	public static final int dialog_bottom_size=2131361815;
	public static final int dialog_text_height=2131361816;
	public static final int divdeline_height_1dp=2131361817;
	public static final int divdeline_height_4dp=2131361818;
	public static final int download_button=2131361819;
	public static final int feedback_margin_7dp=2131361820;
	public static final int feedback_submit_margin=2131361821;
	public static final int floating_circle_size=2131361822;
	public static final int floating_planet_container_height=2131361823;
	public static final int floating_planet_container_width=2131361824;
	public static final int floating_ripple_height=2131361825;
	public static final int floating_ripple_margin_bottom=2131361826;
	public static final int floating_ripple_width=2131361827;
	public static final int floating_rocket_height=2131361828;
	public static final int floating_rocket_width=2131361829;
	public static final int floating_window_height=2131361830;
	public static final int floating_window_icon_margin_top=2131361831;
	public static final int floating_window_icon_size=2131361832;
	public static final int floating_window_icon_text_margin_bottom=2131361833;
	public static final int floating_window_margin=2131361834;
	public static final int floating_window_radius=2131361835;
	public static final int floating_window_search_bar_height=2131361836;
	public static final int floating_window_search_bar_icon_size=2131361837;
	public static final int floating_window_title_height=2131361838;
	public static final int floating_window_width=2131361839;
	public static final int global_top_double_margin=2131361840;
	public static final int global_top_margin=2131361841;
	public static final int global_top_padding=2131361842;
	public static final int icon_radius=2131361843;
	public static final int item_touch_helper_max_drag_scroll_per_frame=2131361844;
	public static final int layout_10dp=2131361845;
	public static final int layout_120dp=2131361846;
	public static final int layout_150dp=2131361847;
	public static final int layout_40dp=2131361848;
	public static final int layout_50dp=2131361849;
	public static final int list_error_height=2131361850;
	/**
	 * margin_18dp and margin_1dp hold 2131361854 and 2131361855, between margin_16dp and
	 * margin_20dp declared above, so neither number is free for a new field.
	 */
	public static final int margin_18dp=2131361854;
	public static final int margin_1dp=2131361855;
	public static final int margin_3dp=2131361858;
	public static final int margin_4dp=2131361859;
	public static final int margin_5dp=2131361860;
    public static final int margin_6dp=2131361861;
	/**
	 * padding_8dp at 2131361876 sits among the margins, but its value follows padding_6dp at
	 * 2131361875 further down, so its numeric neighbours are not next to it in the file.
	 */
	public static final int padding_8dp=2131361876;
	public static final int margin_8dp=2131361862;
	public static final int margin_bottom_dot=2131361863;
	public static final int margin_top_titbar_66dp=2131361864;
	public static final int navigation_middle_pic_margintop_5dp=2131361865;
	public static final int notification_adjust_margin=2131361866;
	public static final int notification_progress_height=2131361867;
	public static final int notification_progress_margin=2131361868;
	public static final int notification_progress_width=2131361869;
	public static final int notification_tiny_icon=2131361870;
	public static final int padding_10dp=2131361871;
	public static final int padding_12dp=2131361872;
	public static final int padding_18dp=2131361873;
	public static final int padding_3dp=2131361874;
	public static final int padding_6dp=2131361875;
	/**
	 * From pic_ring_topic_title at 2131361877, each field is again one above the previous, with no
	 * gaps, up to the last field.
	 */
	public static final int pic_ring_topic_title=2131361877;
	public static final int rank_flagview=2131361878;
	public static final int rank_ringtone_margin=2131361879;
	public static final int rank_top_margin=2131361880;
	public static final int ratingbar_height=2131361881;
	public static final int ratingbar_height_home=2131361882;
	public static final int ratingbar_width=2131361883;
	public static final int ratingbar_width_home=2131361884;
	public static final int setting_marginleft=2131361885;
	public static final int slidetab_height=2131361886;
	public static final int slidetab_shadow_height=2131361887;
	public static final int spb_default_stroke_separator_length=2131361888;
	public static final int spb_default_stroke_width=2131361889;
	public static final int text_size_10sp=2131361890;
	public static final int text_size_12sp=2131361891;
	public static final int text_size_14sp=2131361892;
	public static final int text_size_16sp=2131361893;
	public static final int text_size_18sp=2131361894;
	public static final int tiny_icon=2131361895;
	public static final int titile_padding=2131361896;
	public static final int title_mini_icon_margin=2131361897;
	public static final int title_mini_icon_size=2131361898;
	public static final int titlebar_download_badge_width=2131361899;
	public static final int titlebar_height=2131361900;
	public static final int titlebar_icon_height=2131361901;
	public static final int titlebar_padding=2131361902;
	public static final int titlebar_text_horital_padding=2131361903;
	public static final int topic_collect_button_margin_bottom=2131361904;
	public static final int topic_collect_button_size=2131361905;
	public static final int topic_margin_12dp=2131361906;
	public static final int topic_title_textsize=2131361907;
	public static final int uninstall_category_bar_height=2131361908;
	public static final int uninstall_size=2131361909;
	/**
	 * Highest value; 119 fields cover 2131361792 to 2131361910, with no number repeated or
	 * skipped.
	 */
	public static final int user_commom=2131361910;


}
