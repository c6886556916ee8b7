/*
 * Holds 33 int constants for launcher icons, one per name; AppMenuRegistrar passes some of them as
 * the icon argument of each ApplicationLink.
 */
package app.resources;

/**
 * Values rise by exactly one per line, from 2131623936 to 2131623968, in alphabetical order of the
 * names, so no two constants share a value.
 */
public final class LauncherIconResourceIds {

    /**
     * These are compile-time constants, so javac copies their values into the classes that use
     * them; a changed value reaches AppMenuRegistrar only when that class is recompiled too.
     */
    public static final int ic_launcher_earthquakes = 2131623936;
    public static final int ic_launcher_earthquakes_round = 2131623937;
    /**
     * Some names come in three forms, plain, _foreground and _round, while the rest come only as
     * plain and _round.
     */
    public static final int ic_launcher_easy_arithmetics = 2131623938;
    public static final int ic_launcher_easy_arithmetics_foreground = 2131623939;
    public static final int ic_launcher_easy_arithmetics_round = 2131623940;
    public static final int ic_launcher_easy_colors = 2131623941;
    public static final int ic_launcher_easy_colors_foreground = 2131623942;
    public static final int ic_launcher_easy_colors_round = 2131623943;
    public static final int ic_launcher_fish_planet = 2131623944;
    public static final int ic_launcher_fish_planet_calendar = 2131623945;
    public static final int ic_launcher_fish_planet_calendar_round = 2131623946;
    public static final int ic_launcher_fish_planet_round = 2131623947;
    public static final int ic_launcher_fish_planet_watch = 2131623948;
    public static final int ic_launcher_fish_planet_watch_round = 2131623949;
    public static final int ic_launcher_fishing_diary = 2131623950;
    public static final int ic_launcher_fishing_diary_round = 2131623951;
    public static final int ic_launcher_fishing_knots = 2131623952;
    public static final int ic_launcher_fishing_knots_round = 2131623953;
    public static final int ic_launcher_howto_tie_a_tie = 2131623954;
    public static final int ic_launcher_howto_tie_a_tie_round = 2131623955;
    /**
     * AppMenuRegistrar uses the plain constant for this name and for fishing_diary, and the _round
     * constant for the other nine apps it registers.
     */
    public static final int ic_launcher_mp_navigator = 2131623956;
    public static final int ic_launcher_mp_navigator_foreground = 2131623957;
    public static final int ic_launcher_mp_navigator_round = 2131623958;
    public static final int ic_launcher_my_tracks = 2131623959;
    public static final int ic_launcher_my_tracks_foreground = 2131623960;
    public static final int ic_launcher_my_tracks_round = 2131623961;
    public static final int ic_launcher_pills = 2131623962;
    public static final int ic_launcher_pills_round = 2131623963;
    public static final int ic_launcher_sky_calendar = 2131623964;
    public static final int ic_launcher_sky_calendar_foreground = 2131623965;
    public static final int ic_launcher_sky_calendar_round = 2131623966;
    public static final int ic_launcher_traffic_signs_austria = 2131623967;
    public static final int ic_launcher_traffic_signs_austria_round = 2131623968;

}
