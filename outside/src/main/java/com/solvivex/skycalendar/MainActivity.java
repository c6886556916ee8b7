/*
 * Hosts the main screen, where one fragment container shows a today, calendar, charts or daylight
 * fragment, each given a ZonedDateTime under the key "datetime". On first creation the launching
 * Intent's "fragment" and "datetime" extras choose the fragment and its moment. After that, the
 * drawer items added in setupNavigationMenu swap in a new fragment set to the current time. The
 * options menu schedules a sample notification five seconds ahead from the last known location.
 * onActivityResult pushes a fresh location into the parent view model and makes a visible
 * TodayFragment re-emit its data.
 */
package com.solvivex.skycalendar;

import android.app.AlarmManager;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.kb.SkyCalendar.R;

import j$.time.ZonedDateTime;

import java.io.Serializable;
import java.util.Iterator;

import unnamed.BaseActivity;
import unnamed.CalendarFormat;
import unnamed.CalendarFragment;
import unnamed.ChartsFragment;
import unnamed.DaylightFragment;
import unnamed.LocationUtils;
import unnamed.MainFragment;
import unnamed.MenuActions;
import unnamed.NotificationArgs;
import unnamed.NotificationBuilder;
import unnamed.NotificationConfigs;
import unnamed.ParentViewModelHolder;
import unnamed.SkyUtils;
import unnamed.TodayFragment;
import unnamed.a13;
import unnamed.bx0;
import unnamed.ck3;
import unnamed.iw0;
import unnamed.vb1;
import unnamed.xi3;
import unnamed.yi;

public final class MainActivity extends BaseActivity {
    @Override
    public final String getPageName() {
        return "main";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ZonedDateTime zonedDateTime;
        // The theme is set before super.onCreate, because a theme applied after views are inflated
        // does not restyle them.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        // This runs only on a fresh start. When the activity is recreated with saved state, the
        // fragment manager restores the fragment that was showing, so it is not replaced with a
        // new one reset to the launch time.
        if (bundle == null) {
            if (getIntent().hasExtra("datetime")) {
                Serializable serializableExtra;
                // API 33 added the typed getSerializableExtra overload, and older versions only
                // have the untyped one. The result is cast to ZonedDateTime on both paths.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializableExtra = getIntent().getSerializableExtra("datetime", ZonedDateTime.class);
                    zonedDateTime = (ZonedDateTime) serializableExtra;
                } else {
                    serializableExtra = getIntent().getSerializableExtra("datetime");
                    zonedDateTime = (ZonedDateTime) serializableExtra;
                }
            } else {
                // Without a "datetime" extra the screen opens on the current moment.
                zonedDateTime = ZonedDateTime.now();
            }
            String stringExtra = getIntent().getStringExtra("fragment");
            // A missing "fragment" extra defaults to TODAY, while a name that is no MainFragment
            // constant makes valueOf throw IllegalArgumentException. The ordinal then picks the
            // fragment: 0 today, 1 calendar, 2 charts, 3 daylight.
            int ordinal = MainFragment.valueOf(stringExtra != null ? stringExtra : "TODAY").ordinal();
            String str = "datetime";
            iw0 daylightFragment;
            Bundle bundle2;
            if (ordinal == 0) {
                daylightFragment = new TodayFragment();
                bundle2 = new Bundle();
                bundle2.putSerializable(str, zonedDateTime);
                daylightFragment.S(bundle2);
            } else if (ordinal == 1) {
                Intent intent = getIntent();
                // The calendar type defaults to "SOLAR" and must name a CalendarFormat constant,
                // or valueOf throws. It reaches the fragment as a string under "format".
                String calendarType = intent != null ? intent.getStringExtra("calendar-type") : null;
                CalendarFormat calendarFormat = CalendarFormat.valueOf(calendarType == null ? "SOLAR" : calendarType);
                daylightFragment = new CalendarFragment();
                bundle2 = new Bundle();
                bundle2.putSerializable(str, zonedDateTime);
                bundle2.putString("format", calendarFormat.toString());
                daylightFragment.S(bundle2);
            } else if (ordinal == 2) {
                daylightFragment = new ChartsFragment();
                bundle2 = new Bundle();
                bundle2.putSerializable(str, zonedDateTime);
                daylightFragment.S(bundle2);
            } else if (ordinal != 3) {
                // Any other ordinal calls xi3.c() and leaves onCreate without placing a fragment.
                xi3.c();
                return;
            } else {
                daylightFragment = new DaylightFragment();
                bundle2 = new Bundle();
                bundle2.putSerializable(str, zonedDateTime);
                daylightFragment.S(bundle2);
            }
            // Only one branch reaches this point, so exactly one fragment is put into
            // R.id.fragment through a single yi built on l()'s result.
            bx0 supportFragmentManager = l();
            yi fragmentTransaction = new yi(supportFragmentManager);
            fragmentTransaction.i(R.id.fragment, daylightFragment, null);
            fragmentTransaction.e();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public final void setupNavigationMenu() {
        super.setupNavigationMenu();
        NavigationView navigationView = getNavigationView();
        if (navigationView != null) {
            // These items come after the base menu with orders 50 to 53, which fixes their
            // position among the menu's items. Their ids are the ones onNavigationItemSelected
            // tests.
            navigationView.getMenu().add(0, R.id.app_menu_today, 50, R.string.today).setIcon(R.drawable.ic_query_builder_black_24dp);
            navigationView.getMenu().add(0, R.id.app_menu_calendar, 51, R.string.text_calendar).setIcon(R.drawable.ic_insert_invitation_black_24dp);
            navigationView.getMenu().add(0, R.id.app_menu_charts, 52, R.string.text_chart).setIcon(R.drawable.ic_equalizer_36dp);
            navigationView.getMenu().add(0, R.id.app_menu_daylight, 53, R.string.day_night_map).setIcon(R.drawable.ic_brightness_3_36dp);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        String str = "datetime";
        Bundle bundle;
        iw0 todayFragment;
        ZonedDateTime now;
        yi fragmentTransaction;
        bx0 supportFragmentManager;
        // Each id is tested on its own. A match builds a new fragment stamped with
        // ZonedDateTime.now(), so returning to a screen resets it to the present rather than
        // keeping an earlier date. The calendar always opens as SOLAR here, unlike at launch where
        // the Intent may choose. Whatever matched, the result comes from super.
        if (menuItem.getItemId() == R.id.app_menu_today) {
            supportFragmentManager = l();
            fragmentTransaction = new yi(supportFragmentManager);
            now = ZonedDateTime.now();
            todayFragment = new TodayFragment();
            bundle = new Bundle();
            bundle.putSerializable(str, now);
            todayFragment.S(bundle);
            fragmentTransaction.i(R.id.fragment, todayFragment, null);
            fragmentTransaction.e();
        }
        if (menuItem.getItemId() == R.id.app_menu_calendar) {
            supportFragmentManager = l();
            fragmentTransaction = new yi(supportFragmentManager);
            now = ZonedDateTime.now();
            todayFragment = new CalendarFragment();
            bundle = new Bundle();
            bundle.putSerializable(str, now);
            bundle.putString("format", "SOLAR");
            todayFragment.S(bundle);
            fragmentTransaction.i(R.id.fragment, todayFragment, null);
            fragmentTransaction.e();
        }
        if (menuItem.getItemId() == R.id.app_menu_charts) {
            supportFragmentManager = l();
            fragmentTransaction = new yi(supportFragmentManager);
            now = ZonedDateTime.now();
            todayFragment = new ChartsFragment();
            bundle = new Bundle();
            bundle.putSerializable(str, now);
            todayFragment.S(bundle);
            fragmentTransaction.i(R.id.fragment, todayFragment, null);
            fragmentTransaction.e();
        }
        if (menuItem.getItemId() == R.id.app_menu_daylight) {
            supportFragmentManager = l();
            fragmentTransaction = new yi(supportFragmentManager);
            now = ZonedDateTime.now();
            todayFragment = new DaylightFragment();
            bundle = new Bundle();
            bundle.putSerializable(str, now);
            todayFragment.S(bundle);
            fragmentTransaction.i(R.id.fragment, todayFragment, null);
            fragmentTransaction.e();
        }
        return super.onNavigationItemSelected(menuItem);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The time is fixed before the location lookup. For example, a selection at 10:00:00
        // schedules for 10:00:05.
        ZonedDateTime plusSeconds = ZonedDateTime.now().plusSeconds(5);
        Location lastLocation = LocationUtils.getLastLocation(this);
        // Without a last known location nothing is scheduled, including the custom entry below,
        // and the call just falls through to super.
        if (lastLocation != null) {
            String key;
            int itemId = menuItem.getItemId();
            // Each debug entry maps to one notification config key. Any other item leaves key null
            // and skips scheduling.
            if (itemId == R.id.app_menu_dev_notification_display_moon_1) {
                key = "notifications_moon_1";
            } else if (itemId == R.id.app_menu_dev_notification_display_moon_0) {
                key = "notifications_moon_0";
            } else if (itemId == R.id.app_menu_dev_notification_display_sunrise) {
                key = "notifications_sunrise";
            } else if (itemId == R.id.app_menu_dev_notification_display_sundrop) {
                key = "notifications_sundrop";
            } else if (itemId == R.id.app_menu_dev_notification_display_moonrise) {
                key = "notifications_moonrise";
            } else {
                key = itemId == R.id.app_menu_dev_notification_display_moondrop ? "notifications_moondrop" : null;
            }
            if (key != null) {
                // first notification config whose key matches the selected menu entry
                Iterator iterator = ((Iterable) NotificationConfigs.CONFIGS).iterator();
                NotificationArgs notificationArgs;
                // This is a linear search comparing keys with vb1.d. If no config has the key,
                // ck3.c gets the message and the method returns false without calling super.
                do {
                    if (!iterator.hasNext()) {
                        ck3.c("Collection contains no element matching the predicate.");
                        return false;
                    }
                    notificationArgs = (NotificationArgs) iterator.next();
                } while (!vb1.d(notificationArgs.key, key));
                Object systemService = getSystemService("alarm");
                AlarmManager alarmManager = (AlarmManager) systemService;
                // The alarm is set for plusSeconds, using the matched config and a notification
                // built from this activity, the location and that config.
                SkyUtils.scheduleAlarm(alarmManager, this, notificationArgs, true, plusSeconds,
                        NotificationBuilder.build(this, lastLocation, notificationArgs));
            }
            // This is checked apart from the key chain, so a key match does not stop it, but it
            // still needs a location.
            if (menuItem.getItemId() == R.id.app_menu_dev_custom) {
                MenuActions.launchUrl(this, "com.kb.SkyCalendar");
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only these two request codes trigger the refresh. resultCode and the Intent are never
        // inspected, so the refresh runs whatever the other activity reported.
        if (requestCode == 10501 || requestCode == 10502) {
            ParentViewModelHolder parentViewModel = getParentViewModel();
            parentViewModel.getClass();
            a13.a.a("refresh LocationViewModel with recent location");
            // The location is read again through the holder's own context. A null result leaves
            // locationLiveData unchanged.
            Location lastLocation = LocationUtils.getLastLocation(parentViewModel.context);
            if (lastLocation != null) {
                parentViewModel.locationLiveData.i(lastLocation);
            }
            // Only a TodayFragment currently in the container gets its value re-emitted. Other
            // fragments get nothing here.
            iw0 findFragmentById = l().D(R.id.fragment);
            if (findFragmentById instanceof TodayFragment) {
                TodayFragment todayFragment = (TodayFragment) findFragmentById;
                // re-emit the current value so the fragment updates with the new location
                todayFragment.getViewModel().liveData.i(todayFragment.getViewModel().liveData.d());
            }
        }
        // super runs on every path, including request codes that do not match.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
