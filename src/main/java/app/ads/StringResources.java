/*
 * Maps names to fixed int values through public static final fields initialised with literals,
 * which makes each one a compile-time constant that the Java compiler copies into every class
 * referring to it. Nothing here computes or checks them. Across all 169 fields the values rise
 * strictly from top to bottom with no duplicates, and the names also ascend in character order, so
 * an entry's place by name matches its place by value. Because the values are inlined, editing a
 * number here changes nothing in already compiled callers until they are rebuilt.
 */
package app.ads;

/**
 * Final and with no declared constructor, so it cannot be subclassed, though the implicit public
 * constructor still permits instances that carry no state.
 */
public final class StringResources {
    /**
     * The first 27 fields, through abc_toolbar_collapse_description, take consecutive values:
     * 2131820544 + 26 = 2131820570.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    /**
     * abc_capital_off precedes abc_capital_on because 'f' sorts before 'n', and the values follow
     * the same order, 2131820550 then 2131820551.
     */
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The run breaks here, stepping from 2131820570 to 2131820575, so no value should be found by
     * adding an offset to another field's value.
     */
    public static final int alert_no_gps_negative = 2131820575;
    public static final int alert_no_gps_positive = 2131820576;
    public static final int alert_no_gps_text = 2131820577;
    public static final int alert_no_gps_title = 2131820578;
    public static final int alert_no_location = 2131820579;
    /**
     * Steps widen through this stretch, 2131820579 to 2131820581, then 2131820596, 2131820599 and
     * 2131820606, so neighbouring names are seldom one apart.
     */
    public static final int app_name = 2131820581;
    public static final int app_package_free = 2131820596;
    public static final int app_package_paid = 2131820599;
    public static final int app_title = 2131820606;
    /**
     * Placed after app_title because '_' (0x5F) sorts before 'b' (0x62); its value 2131820632 is
     * likewise greater than 2131820606.
     */
    public static final int appbar_scrolling_view_behavior = 2131820632;
    /**
     * The six fields from bottom_sheet_behavior to clear_text_end_icon_content_description are
     * consecutive, 2131820639 through 2131820644.
     */
    public static final int bottom_sheet_behavior = 2131820639;
    public static final int character_counter_content_description = 2131820640;
    public static final int character_counter_overflowed_content_description = 2131820641;
    public static final int character_counter_pattern = 2131820642;
    public static final int chip_text = 2131820643;
    public static final int clear_text_end_icon_content_description = 2131820644;
    public static final int comments = 2131820646;
    /**
     * The 18 fields from here through common_signin_button_text_long are one apart, 2131820647 to
     * 2131820664, and copy extends the run to 2131820665.
     */
    public static final int common_google_play_services_enable_button = 2131820647;
    public static final int common_google_play_services_enable_text = 2131820648;
    public static final int common_google_play_services_enable_title = 2131820649;
    public static final int common_google_play_services_install_button = 2131820650;
    public static final int common_google_play_services_install_text = 2131820651;
    public static final int common_google_play_services_install_title = 2131820652;
    public static final int common_google_play_services_notification_channel_name = 2131820653;
    public static final int common_google_play_services_notification_ticker = 2131820654;
    public static final int common_google_play_services_unknown_issue = 2131820655;
    public static final int common_google_play_services_unsupported_text = 2131820656;
    public static final int common_google_play_services_update_button = 2131820657;
    public static final int common_google_play_services_update_text = 2131820658;
    public static final int common_google_play_services_update_title = 2131820659;
    public static final int common_google_play_services_updating_text = 2131820660;
    public static final int common_google_play_services_wear_update_text = 2131820661;
    public static final int common_open_on_phone = 2131820662;
    public static final int common_signin_button_text = 2131820663;
    public static final int common_signin_button_text_long = 2131820664;
    public static final int copy = 2131820665;
    public static final int date = 2131820666;
    public static final int description = 2131820670;
    public static final int error_icon_content_description = 2131820672;
    public static final int expand_button_title = 2131820673;
    public static final int exposed_dropdown_menu_content_description = 2131820674;
    public static final int fab_transformation_scrim_behavior = 2131820675;
    public static final int fab_transformation_sheet_behavior = 2131820676;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820684;
    /**
     * iap_noads and icon_content_description are one apart, 2131820689 and 2131820690, after a
     * step of 5 from hide_bottom_view_on_scroll_behavior at 2131820684.
     */
    public static final int iap_noads = 2131820689;
    public static final int icon_content_description = 2131820690;
    public static final int images = 2131820692;
    public static final int location = 2131820694;
    public static final int locations_permission_denied = 2131820695;
    public static final int locations_searching = 2131820696;
    /**
     * From here to not_set, 35 fields fill 2131820698 through 2131820732 without a gap; 2131820698
     * + 34 = 2131820732.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820698;
    public static final int mtrl_chip_close_icon_content_description = 2131820699;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820700;
    public static final int mtrl_picker_a11y_next_month = 2131820701;
    public static final int mtrl_picker_a11y_prev_month = 2131820702;
    public static final int mtrl_picker_announce_current_selection = 2131820703;
    public static final int mtrl_picker_cancel = 2131820704;
    public static final int mtrl_picker_confirm = 2131820705;
    public static final int mtrl_picker_date_format = 2131820706;
    public static final int mtrl_picker_date_format_without_year = 2131820707;
    public static final int mtrl_picker_date_header_selected = 2131820708;
    public static final int mtrl_picker_date_header_title = 2131820709;
    public static final int mtrl_picker_date_header_unselected = 2131820710;
    public static final int mtrl_picker_day_of_week_column_header = 2131820711;
    public static final int mtrl_picker_invalid_format = 2131820712;
    public static final int mtrl_picker_invalid_range = 2131820713;
    public static final int mtrl_picker_navigate_to_year_description = 2131820714;
    public static final int mtrl_picker_out_of_range = 2131820715;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820716;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820717;
    public static final int mtrl_picker_range_header_selected = 2131820718;
    public static final int mtrl_picker_range_header_title = 2131820719;
    public static final int mtrl_picker_range_header_unselected = 2131820720;
    public static final int mtrl_picker_save = 2131820721;
    public static final int mtrl_picker_text_input_date_format = 2131820722;
    public static final int mtrl_picker_text_input_date_hint = 2131820723;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820724;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820725;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820726;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820727;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820728;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820729;
    public static final int navigation_close = 2131820730;
    public static final int navigation_open = 2131820731;
    public static final int not_set = 2131820732;
    /**
     * The value jumps by 7 here, from 2131820732 for not_set to 2131820739.
     */
    public static final int password_toggle_content_description = 2131820739;
    public static final int path_password_eye = 2131820740;
    public static final int path_password_eye_mask_strike_through = 2131820741;
    public static final int path_password_eye_mask_visible = 2131820742;
    public static final int path_password_strike_through = 2131820743;
    /**
     * Sorts before preferences_language_default because '_' precedes 's', and its value 2131820754
     * is one less than that field's 2131820755.
     */
    public static final int preference_copied = 2131820754;
    public static final int preferences_language_default = 2131820755;
    public static final int privacy_url = 2131820759;
    /**
     * The five rate_dialog fields are consecutive, 2131820761 through 2131820765, so their order
     * here is also their numeric order.
     */
    public static final int rate_dialog_cancel = 2131820761;
    public static final int rate_dialog_message = 2131820762;
    public static final int rate_dialog_no = 2131820763;
    public static final int rate_dialog_ok = 2131820764;
    public static final int rate_dialog_title = 2131820765;
    public static final int s1 = 2131820769;
    public static final int s2 = 2131820770;
    public static final int s3 = 2131820771;
    public static final int s4 = 2131820772;
    public static final int s5 = 2131820773;
    public static final int s6 = 2131820774;
    public static final int s7 = 2131820775;
    /**
     * These three fields step by 1, 3 and 1 in turn: 2131820776, 2131820779, 2131820780.
     */
    public static final int search_menu_title = 2131820776;
    public static final int status_bar_notification_info_overflow = 2131820779;
    public static final int summary_collapsed_preference_list = 2131820780;
    /**
     * The 30 text_ fields span 2131820793 to 2131820830, a range of 38 integers, so eight values
     * inside it belong to no text_ field, such as 2131820797 between text_applications and
     * text_cancel.
     */
    public static final int text_ads = 2131820793;
    public static final int text_ads_remove = 2131820794;
    public static final int text_all = 2131820795;
    public static final int text_applications = 2131820796;
    public static final int text_cancel = 2131820798;
    public static final int text_categories = 2131820799;
    public static final int text_continue = 2131820801;
    public static final int text_decoration = 2131820802;
    /**
     * From text_language to text_no the 14 values run 2131820804 to 2131820817 without a break.
     */
    public static final int text_language = 2131820804;
    public static final int text_language_hint = 2131820805;
    public static final int text_latitude = 2131820806;
    public static final int text_loading = 2131820807;
    public static final int text_longitude = 2131820808;
    public static final int text_map_empty_location = 2131820809;
    public static final int text_map_my_location = 2131820810;
    public static final int text_map_set_location = 2131820811;
    public static final int text_map_type_normal = 2131820812;
    public static final int text_map_type_satellite = 2131820813;
    public static final int text_map_type_terrain = 2131820814;
    public static final int text_map_use_location = 2131820815;
    public static final int text_night_mode = 2131820816;
    public static final int text_no = 2131820817;
    /**
     * text_other jumps 3 from text_no, 2131820817 to 2131820820, after which the run resumes
     * through text_rate at 2131820823.
     */
    public static final int text_other = 2131820820;
    public static final int text_packages = 2131820821;
    public static final int text_privacy = 2131820822;
    public static final int text_rate = 2131820823;
    /**
     * text_settings, text_share and text_share_options hold 2131820825 to 2131820827, two above
     * text_rate; text_version then steps by 3 to 2131820830.
     */
    public static final int text_settings = 2131820825;
    public static final int text_share = 2131820826;
    public static final int text_share_options = 2131820827;
    public static final int text_version = 2131820830;
    public static final int time = 2131820831;
    /**
     * Both v7_preference fields are adjacent, 2131820838 and 2131820839, seven above time at
     * 2131820831.
     */
    public static final int v7_preference_off = 2131820838;
    public static final int v7_preference_on = 2131820839;
    /**
     * The largest value, 2131820841, lies 297 above the first, so 169 fields share a span of 298
     * integers, and it stays under Integer.MAX_VALUE, 2147483647, so every literal fits an int.
     */
    public static final int want_to_exit = 2131820841;
}
