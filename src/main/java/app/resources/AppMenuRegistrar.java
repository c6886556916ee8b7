/*
 * Registers two fixed groups of links to other apps with the singleton ApplicationLinkRepository:
 * registerSkyApps adds five and registerFishingApps adds six. Each method builds its own list and
 * passes it, with the context, to addApplications in one call. Every entry holds a package string
 * read from string resources when the list is built, an empty string, true, a menu item id, a
 * title string id, a launcher icon constant and a visibility constant from the two constant
 * classes in this package.
 */
package app.resources;

import android.content.Context;

import app.action.ApplicationLink;
import app.action.ApplicationLinkRepository;

import com.kb.SkyCalendar.R;

import java.util.ArrayList;

public class AppMenuRegistrar {

    /**
     * The context must be able to resolve strings, since every package name is read with getString
     * while the list is built, before addApplications runs.
     */
    public static void registerSkyApps(
        Context context
    ) {
        // The list is an anonymous ArrayList subclass whose initializer block runs the add calls,
        // so the entries keep the order written below.
        ApplicationLinkRepository.Companion.getInstance().addApplications(
            context, new ArrayList<ApplicationLink>() {{
                // Only the package name is turned into text here; the title, icon and visibility
                // values stay as int ids.
                add(new ApplicationLink(
                    context.getString(R.string.app_package_sky_calendar),
                    "",
                    true,
                    R.id.app_menu_sky_calendar,
                    R.string.app_title_sky_calendar,
                    LauncherIconResourceIds.ic_launcher_sky_calendar_round,
                    VisibilityResourceIds.app_package_sky_calendar_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_earthquakes),
                    "",
                    true,
                    R.id.app_menu_earthquakes,
                    R.string.app_title_earthquakes,
                    LauncherIconResourceIds.ic_launcher_earthquakes_round,
                    VisibilityResourceIds.app_package_earthquakes_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_howto_tie_a_tie),
                    "",
                    true,
                    R.id.app_menu_howto_tie_a_tie,
                    R.string.app_title_howto_tie_a_tie,
                    LauncherIconResourceIds.ic_launcher_howto_tie_a_tie_round,
                    VisibilityResourceIds.app_package_howto_tie_a_tie_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_traffic_signs_austria),
                    "",
                    true,
                    R.id.app_menu_traffic_signs_austria,
                    R.string.app_title_traffic_signs_austria,
                    LauncherIconResourceIds.ic_launcher_traffic_signs_austria_round,
                    VisibilityResourceIds.app_package_traffic_signs_austria_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_pills),
                    "",
                    true,
                    R.id.app_menu_pills,
                    R.string.app_title_pills,
                    LauncherIconResourceIds.ic_launcher_pills_round,
                    VisibilityResourceIds.app_package_pills_visible
                ));
            }});
    }

    /**
     * Same pattern as registerSkyApps; this method adds only its own six entries and does not
     * depend on the other method having run.
     */
    public static void registerFishingApps(
        Context context
    ) {
        ApplicationLinkRepository.Companion.getInstance().addApplications(
            context, new ArrayList<ApplicationLink>() {{
                add(new ApplicationLink(
                    context.getString(R.string.app_package_fishing_knots_select),
                    "",
                    true,
                    R.id.app_menu_fishing_knots,
                    R.string.app_title_fishing_knots,
                    LauncherIconResourceIds.ic_launcher_fishing_knots_round,
                    VisibilityResourceIds.app_package_fishing_knots_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_fish_planet),
                    "",
                    true,
                    R.id.app_menu_fish_planet,
                    R.string.app_title_fish_planet,
                    LauncherIconResourceIds.ic_launcher_fish_planet_round,
                    VisibilityResourceIds.app_package_fish_planet_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_fish_planet_calendar),
                    "",
                    true,
                    R.id.app_menu_fish_planet_calendar,
                    R.string.app_title_fish_planet_calendar,
                    LauncherIconResourceIds.ic_launcher_fish_planet_calendar_round,
                    VisibilityResourceIds.app_package_fish_planet_calendar_visible
                ));
                add(new ApplicationLink(
                    context.getString(R.string.app_package_fish_planet_watch),
                    "",
                    true,
                    R.id.app_menu_fish_planet_watch,
                    R.string.app_title_fish_planet_watch,
                    LauncherIconResourceIds.ic_launcher_fish_planet_watch_round,
                    VisibilityResourceIds.app_package_fish_planet_watch_visible
                ));
                // This entry and the next pass the plain icon constants, while every other entry
                // passes a _round constant.
                add(new ApplicationLink(
                    context.getString(R.string.app_package_mp_navigator),
                    "",
                    true,
                    R.id.app_menu_mp_navigator,
                    R.string.app_title_mp_navigator,
                    LauncherIconResourceIds.ic_launcher_mp_navigator,
                    VisibilityResourceIds.app_package_mp_navigator_visible
                ));
                // The title id here is app_title_fishing_diary, while the package and visibility
                // ids use fish_diary.
                add(new ApplicationLink(
                    context.getString(R.string.app_package_fish_diary),
                    "",
                    true,
                    R.id.app_menu_fish_diary,
                    R.string.app_title_fishing_diary,
                    LauncherIconResourceIds.ic_launcher_fishing_diary,
                    VisibilityResourceIds.app_package_fish_diary_visible
                ));
            }});
    }

}
