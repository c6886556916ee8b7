/*
 * Int constants naming string resources. LocationManager2 hands locations_searching and
 * text_map_set_location to Snackbar, which resolves them through the view's resources, and a value
 * matching no packaged string makes that lookup throw Resources.NotFoundException. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it, and a changed
 * value reaches a reader only once that reader is recompiled. Declaration order is alphabetical by
 * name and values strictly ascend in that order, so no two fields share a value.
 */
package app.location;

public final class StringIds {

    /**
     * The 27 abc_ constants run without a gap from 2131820544 to 2131820570; the next field,
     * alert_no_gps_negative, is 5 higher.
     */
    public final static int abc_action_bar_home_description = 2131820544;

    public final static int abc_action_bar_up_description = 2131820545;

    public final static int abc_action_menu_overflow_description = 2131820546;

    public final static int abc_action_mode_done = 2131820547;

    public final static int abc_activity_chooser_view_see_all = 2131820548;

    public final static int abc_activitychooserview_choose_application = 2131820549;

    public final static int abc_capital_off = 2131820550;

    public final static int abc_capital_on = 2131820551;

    public final static int abc_menu_alt_shortcut_label = 2131820552;

    public final static int abc_menu_ctrl_shortcut_label = 2131820553;

    public final static int abc_menu_delete_shortcut_label = 2131820554;

    public final static int abc_menu_enter_shortcut_label = 2131820555;

    public final static int abc_menu_function_shortcut_label = 2131820556;

    public final static int abc_menu_meta_shortcut_label = 2131820557;

    public final static int abc_menu_shift_shortcut_label = 2131820558;

    public final static int abc_menu_space_shortcut_label = 2131820559;

    public final static int abc_menu_sym_shortcut_label = 2131820560;

    public final static int abc_prepend_shortcut_label = 2131820561;

    public final static int abc_search_hint = 2131820562;

    public final static int abc_searchview_description_clear = 2131820563;

    public final static int abc_searchview_description_query = 2131820564;

    public final static int abc_searchview_description_search = 2131820565;

    public final static int abc_searchview_description_submit = 2131820566;

    public final static int abc_searchview_description_voice = 2131820567;

    public final static int abc_shareactionprovider_share_with = 2131820568;

    public final static int abc_shareactionprovider_share_with_application = 2131820569;

    public final static int abc_toolbar_collapse_description = 2131820570;

    /**
     * The four alert_no_gps_ values are consecutive, and alert_no_location follows directly at
     * 2131820579.
     */
    public final static int alert_no_gps_negative = 2131820575;

    public final static int alert_no_gps_positive = 2131820576;

    public final static int alert_no_gps_text = 2131820577;

    public final static int alert_no_gps_title = 2131820578;

    public final static int alert_no_location = 2131820579;

    public final static int app_name = 2131820581;

    public final static int app_package_free = 2131820596;

    public final static int app_package_paid = 2131820599;

    public final static int app_title = 2131820606;

    public final static int appbar_scrolling_view_behavior = 2131820632;

    public final static int bottom_sheet_behavior = 2131820639;

    public final static int character_counter_content_description = 2131820640;

    public final static int character_counter_overflowed_content_description = 2131820641;

    public final static int character_counter_pattern = 2131820642;

    public final static int chip_text = 2131820643;

    public final static int clear_text_end_icon_content_description = 2131820644;

    public final static int comments = 2131820646;

    /**
     * The common_google_play_services_ group runs consecutively from 2131820647 through
     * 2131820661, and the three common_ fields after it continue the run to 2131820664.
     */
    public final static int common_google_play_services_enable_button = 2131820647;

    public final static int common_google_play_services_enable_text = 2131820648;

    public final static int common_google_play_services_enable_title = 2131820649;

    public final static int common_google_play_services_install_button = 2131820650;

    public final static int common_google_play_services_install_text = 2131820651;

    public final static int common_google_play_services_install_title = 2131820652;

    public final static int common_google_play_services_notification_channel_name = 2131820653;

    public final static int common_google_play_services_notification_ticker = 2131820654;

    public final static int common_google_play_services_unknown_issue = 2131820655;

    public final static int common_google_play_services_unsupported_text = 2131820656;

    public final static int common_google_play_services_update_button = 2131820657;

    public final static int common_google_play_services_update_text = 2131820658;

    public final static int common_google_play_services_update_title = 2131820659;

    public final static int common_google_play_services_updating_text = 2131820660;

    public final static int common_google_play_services_wear_update_text = 2131820661;

    public final static int common_open_on_phone = 2131820662;

    public final static int common_signin_button_text = 2131820663;

    public final static int common_signin_button_text_long = 2131820664;

    public final static int copy = 2131820665;

    public final static int date = 2131820666;

    public final static int description = 2131820670;

    public final static int error_icon_content_description = 2131820672;

    public final static int expand_button_title = 2131820673;

    public final static int exposed_dropdown_menu_content_description = 2131820674;

    public final static int fab_transformation_scrim_behavior = 2131820675;

    public final static int fab_transformation_sheet_behavior = 2131820676;

    /**
     * Holds only the id of a string resource; the string itself is not kept in this class.
     */
    public final static int google_maps_key = 2131820682;

    public final static int hide_bottom_view_on_scroll_behavior = 2131820684;

    public final static int iap_noads = 2131820689;

    public final static int icon_content_description = 2131820690;

    public final static int images = 2131820692;

    public final static int location = 2131820694;

    public final static int locations_permission_denied = 2131820695;

    /**
     * Message of the indefinite snackbar LocationManager2 shows while no location is known; as a
     * literal it does not follow a change in the generated id of that string.
     */
    public final static int locations_searching = 2131820696;

    /**
     * The mtrl_ values are consecutive from 2131820698, and the 29 mtrl_picker_ fields occupy
     * 2131820701 through 2131820729.
     */
    public final static int mtrl_badge_numberless_content_description = 2131820698;

    public final static int mtrl_chip_close_icon_content_description = 2131820699;

    public final static int mtrl_exceed_max_badge_number_suffix = 2131820700;

    public final static int mtrl_picker_a11y_next_month = 2131820701;

    public final static int mtrl_picker_a11y_prev_month = 2131820702;

    public final static int mtrl_picker_announce_current_selection = 2131820703;

    public final static int mtrl_picker_cancel = 2131820704;

    public final static int mtrl_picker_confirm = 2131820705;

    public final static int mtrl_picker_date_format = 2131820706;

    public final static int mtrl_picker_date_format_without_year = 2131820707;

    public final static int mtrl_picker_date_header_selected = 2131820708;

    public final static int mtrl_picker_date_header_title = 2131820709;

    public final static int mtrl_picker_date_header_unselected = 2131820710;

    public final static int mtrl_picker_day_of_week_column_header = 2131820711;

    public final static int mtrl_picker_invalid_format = 2131820712;

    public final static int mtrl_picker_invalid_range = 2131820713;

    public final static int mtrl_picker_navigate_to_year_description = 2131820714;

    public final static int mtrl_picker_out_of_range = 2131820715;

    public final static int mtrl_picker_range_header_only_end_selected = 2131820716;

    public final static int mtrl_picker_range_header_only_start_selected = 2131820717;

    public final static int mtrl_picker_range_header_selected = 2131820718;

    public final static int mtrl_picker_range_header_title = 2131820719;

    public final static int mtrl_picker_range_header_unselected = 2131820720;

    public final static int mtrl_picker_save = 2131820721;

    public final static int mtrl_picker_text_input_date_format = 2131820722;

    public final static int mtrl_picker_text_input_date_hint = 2131820723;

    public final static int mtrl_picker_text_input_date_range_end_hint = 2131820724;

    public final static int mtrl_picker_text_input_date_range_start_hint = 2131820725;

    public final static int mtrl_picker_toggle_to_calendar_input_mode = 2131820726;

    public final static int mtrl_picker_toggle_to_day_selection = 2131820727;

    public final static int mtrl_picker_toggle_to_text_input_mode = 2131820728;

    public final static int mtrl_picker_toggle_to_year_selection = 2131820729;

    /**
     * navigation_close, navigation_open and not_set continue the mtrl_ run up to 2131820732.
     */
    public final static int navigation_close = 2131820730;

    public final static int navigation_open = 2131820731;

    public final static int not_set = 2131820732;

    public final static int password_toggle_content_description = 2131820739;

    public final static int path_password_eye = 2131820740;

    public final static int path_password_eye_mask_strike_through = 2131820741;

    public final static int path_password_eye_mask_visible = 2131820742;

    public final static int path_password_strike_through = 2131820743;

    /**
     * The eight places_ constants are consecutive, from 2131820744 to 2131820751.
     */
    public final static int places_autocomplete_clear_button = 2131820744;

    public final static int places_autocomplete_label = 2131820745;

    public final static int places_autocomplete_no_results_for_query = 2131820746;

    public final static int places_autocomplete_search_hint = 2131820747;

    public final static int places_cancel = 2131820748;

    public final static int places_powered_by_google = 2131820749;

    public final static int places_search_error = 2131820750;

    public final static int places_try_again = 2131820751;

    public final static int preference_copied = 2131820754;

    public final static int preferences_language_default = 2131820755;

    public final static int privacy_url = 2131820759;

    /**
     * The five rate_dialog_ values run consecutively from 2131820761.
     */
    public final static int rate_dialog_cancel = 2131820761;

    public final static int rate_dialog_message = 2131820762;

    public final static int rate_dialog_no = 2131820763;

    public final static int rate_dialog_ok = 2131820764;

    public final static int rate_dialog_title = 2131820765;

    public final static int s1 = 2131820769;

    public final static int s2 = 2131820770;

    public final static int s3 = 2131820771;

    public final static int s4 = 2131820772;

    public final static int s5 = 2131820773;

    public final static int s6 = 2131820774;

    public final static int s7 = 2131820775;

    public final static int search_menu_title = 2131820776;

    public final static int status_bar_notification_info_overflow = 2131820779;

    public final static int summary_collapsed_preference_list = 2131820780;

    /**
     * text_ads through text_applications take 2131820793 to 2131820796, 13 above
     * summary_collapsed_preference_list.
     */
    public final static int text_ads = 2131820793;

    public final static int text_ads_remove = 2131820794;

    public final static int text_all = 2131820795;

    public final static int text_applications = 2131820796;

    public final static int text_cancel = 2131820798;

    public final static int text_categories = 2131820799;

    public final static int text_continue = 2131820801;

    public final static int text_decoration = 2131820802;

    public final static int text_language = 2131820804;

    public final static int text_language_hint = 2131820805;

    public final static int text_latitude = 2131820806;

    public final static int text_loading = 2131820807;

    public final static int text_longitude = 2131820808;

    /**
     * The seven text_map_ constants form one consecutive run, 2131820809 through 2131820815.
     */
    public final static int text_map_empty_location = 2131820809;

    public final static int text_map_my_location = 2131820810;

    /**
     * Label of the snackbar action that calls LocationManager2.openMapSettings; Snackbar.setAction
     * resolves it through resources the same way as the message id.
     */
    public final static int text_map_set_location = 2131820811;

    public final static int text_map_type_normal = 2131820812;

    public final static int text_map_type_satellite = 2131820813;

    public final static int text_map_type_terrain = 2131820814;

    public final static int text_map_use_location = 2131820815;

    public final static int text_night_mode = 2131820816;

    public final static int text_no = 2131820817;

    public final static int text_other = 2131820820;

    public final static int text_packages = 2131820821;

    public final static int text_privacy = 2131820822;

    public final static int text_rate = 2131820823;

    public final static int text_settings = 2131820825;

    public final static int text_share = 2131820826;

    public final static int text_share_options = 2131820827;

    public final static int text_version = 2131820830;

    public final static int time = 2131820831;

    /**
     * v7_preference_off and v7_preference_on are adjacent; want_to_exit, at 2131820841, is the
     * largest value here.
     */
    public final static int v7_preference_off = 2131820838;

    public final static int v7_preference_on = 2131820839;

    public final static int want_to_exit = 2131820841;
}
