package app.sky.calendar.adapter;

import app.month.view.core.ui.BaseMonthPagerAdapter;
import app.celestial.SunMoonMode;

import h.l.a.h_2;

import l.r.c.g_2;

import m.a.a.f;

/**
 * Pager over a fixed range of months.
 */
public final class MonthPagerAdapter extends BaseMonthPagerAdapter {

	public MonthPagerAdapter(h_2 fm, SunMoonMode calendarFormat) {
		super(fm);
		if (fm == null) {
			g_2.a("fm");
			throw null;
		}
		if (calendarFormat == null) {
			g_2.a("calendarFormat");
			throw null;
		}
		// The range is set once here, from f.m() with offsets of 2 on each side.
		populateMonths(f.m().b(2L), f.m().f(2L));
	}
}
