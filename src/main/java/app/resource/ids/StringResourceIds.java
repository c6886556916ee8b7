/*
 * Constant table of int ids for string resources, one per name, with values rising in the same
 * order as the alphabetical names. Most are compile-time constants set where they are declared.
 * Five are blank finals assigned in the static block below, so they hold their values only once
 * the class has been initialised. Code that reads them loads this class rather than having the
 * number copied into it. They also cannot serve as switch case labels.
 */
package app.resource.ids;

public final class StringResourceIds {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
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
    public static final int add_ringtone_text = 2131820572;
    /**
     * Blank final: assigned only in the static initializer, so it is not a compile-time constant.
     */
    public static final int alarm_sound_default;
    public static final int copy = 2131820665;
    public static final int expand_button_title = 2131820673;
    public static final int not_set = 2131820732;
    public static final int notification_sound_default;
    public static final int preference_copied = 2131820754;
    public static final int ringtone_default;
    public static final int ringtone_picker_title = 2131820767;
    public static final int ringtone_silent;
    public static final int search_menu_title = 2131820776;
    public static final int status_bar_notification_info_overflow = 2131820779;
    public static final int summary_collapsed_preference_list = 2131820780;
    public static final int unable_to_add_ringtone;
    public static final int v7_preference_off = 2131820838;
    public static final int v7_preference_on = 2131820839;

    static {
        // Each blank final must be assigned exactly once here, or the class fails to compile; the
        // values keep the ascending order of the inline constants around them.
        alarm_sound_default = 2131820574;
        notification_sound_default = 2131820734;
        ringtone_default = 2131820766;
        ringtone_silent = 2131820768;
        unable_to_add_ringtone = 2131820837;
    }
}
