/*
 * Holds 27 int constants; AppMenuRegistrar passes the app_package_..._visible ones as the last
 * argument of each ApplicationLink.
 */
package app.resources;

/**
 * Values rise by one from 2131034112 to 2131034135, then jump to 2131034137 and then to
 * 2131034141, ending at 2131034142.
 */
public final class VisibilityResourceIds {

    /**
     * Like the launcher icon constants, these are compile-time constants copied into the classes
     * that read them, so a changed value needs those classes rebuilt.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int adMob = 2131034115;
    /**
     * AppMenuRegistrar reads eleven of these: earthquakes, fish_diary, fish_planet,
     * fish_planet_calendar, fish_planet_watch, fishing_knots, howto_tie_a_tie, mp_navigator,
     * pills, sky_calendar and traffic_signs_austria.
     */
    public static final int app_package_earthquakes_visible = 2131034116;
    public static final int app_package_fish_catalog_visible = 2131034117;
    public static final int app_package_fish_diary_visible = 2131034118;
    public static final int app_package_fish_humor_visible = 2131034119;
    public static final int app_package_fish_planet_be_visible = 2131034120;
    public static final int app_package_fish_planet_calendar_visible = 2131034121;
    public static final int app_package_fish_planet_uk_visible = 2131034122;
    public static final int app_package_fish_planet_visible = 2131034123;
    public static final int app_package_fish_planet_watch_visible = 2131034124;
    public static final int app_package_fishing_calendar_free_visible = 2131034125;
    public static final int app_package_fishing_calendar_paid_visible = 2131034126;
    public static final int app_package_fishing_knots_free_visible = 2131034127;
    public static final int app_package_fishing_knots_paid_visible = 2131034128;
    public static final int app_package_fishing_knots_visible = 2131034129;
    public static final int app_package_howto_tie_a_tie_visible = 2131034130;
    public static final int app_package_mp_navigator_visible = 2131034131;
    public static final int app_package_pills_visible = 2131034132;
    public static final int app_package_sky_calendar_visible = 2131034133;
    public static final int app_package_traffic_signs_austria_visible = 2131034134;
    public static final int app_package_web_visible = 2131034135;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034137;
    public static final int iap = 2131034141;
    public static final int mtrl_btn_textappearance_all_caps = 2131034142;

}
