package app.sky.calendar.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.celestial.SunMoonMode;

import app.calendar.today.DaysFragment;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * Pager over a fixed range of months.
 */
public final class MonthPagerAdapter extends app.month.ui.MonthPagerAdapter {

	public MonthPagerAdapter(FragmentManager fm, SunMoonMode calendarFormat) {
		super(fm);
		if (fm == null) {
			Intrinsics.checkNotNullParameter(null, "fm");
			throw null;
		}
		if (calendarFormat == null) {
			Intrinsics.checkNotNullParameter(null, "calendarFormat");
			throw null;
		}
		// The range is set once here, from LocalDate.now() with offsets of 2 on each side.
		populateMonths(LocalDate.now().minusYears(2L), LocalDate.now().plusYears(2L));
	}

	/**
	 * One month page; its fragment reads the month as epoch millis of the month's first day.
	 */
	@Override
	public Fragment getItem(int position) {
		DaysFragment fragment = DaysFragment.DaysFragmentFactory.create();
		fragment.getArguments().putLong(fragment.getMonthKey(), months.get(position).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
		return fragment;
	}
}
