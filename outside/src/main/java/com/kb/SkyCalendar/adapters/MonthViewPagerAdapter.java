/*
 * Feeds a day-based pager with month pages: each page is a MonthFragment built from the stored
 * location, the calendar format and the day at its position. The date range is set once, from
 * today, in the constructor. The setters only replace the stored values, which reach fragments
 * when createFragmentPager next runs.
 */
package com.kb.SkyCalendar.adapters;

import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.kb.SkyCalendar.fragments.MonthFragment;
import com.kb.SkyCalendar.widgets.SkyCalendarDaysFormat;
import com.kb.android.dailypager.adapters.DailyPagerAdapter;

import org.b.a.LocalDate;

public class MonthViewPagerAdapter extends DailyPagerAdapter {

	private Location mLocation;
	private SkyCalendarDaysFormat mCalendarFormat;

    public MonthViewPagerAdapter(FragmentManager fm, Location location, SkyCalendarDaysFormat calendarFormat) {
        super(fm);
        // The range runs from LocalDate.now().e(2) to LocalDate.now().b(2), both read from the
        // date at construction.
        setDataRange(LocalDate.now().e(2), LocalDate.now().b(2));
        mLocation = location;
        mCalendarFormat = calendarFormat;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public SkyCalendarDaysFormat getCalendarFormat() {
        return mCalendarFormat;
    }

    public void setCalendarFormat(SkyCalendarDaysFormat calendarFormat) {
        mCalendarFormat = calendarFormat;
    }

    @Override
	protected Fragment createFragmentPager(int position) {
		// create a new fragment
		return MonthFragment.newInstance()
				.withLocation(mLocation)
                .withFormat(mCalendarFormat)
				.withDateTime(getDay(position));
	}

}
