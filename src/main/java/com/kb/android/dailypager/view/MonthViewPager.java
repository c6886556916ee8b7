/*
 * ViewPager that can jump to the page for a date's month, using the months list of its
 * MonthPagerAdapter.
 */
package com.kb.android.dailypager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.month.ui.MonthPagerAdapter;

import org.threeten.bp.LocalDate;

public class MonthViewPager extends ViewPager {

	public MonthViewPager(Context context) {
		super(context);
	}

	public MonthViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    // shows the page of the month containing the given date
    public void setCurrentItem(LocalDate currentDate) {
        // The adapter must already be a MonthPagerAdapter, or the cast fails. Moving the date to
        // day 1 matches list entries; a month not in the list gives index -1.
        MonthPagerAdapter adapter = (MonthPagerAdapter) this.getAdapter();
        setCurrentItem(adapter.months.indexOf(currentDate.withDayOfMonth(1)));
    }
}
