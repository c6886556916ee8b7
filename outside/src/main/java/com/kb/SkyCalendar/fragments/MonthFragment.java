/*
 * Shows the day grid for one month and rebuilds it whenever the location changes. newInstance
 * creates an empty argument Bundle, and withLocation and withFormat write into it. Those arguments
 * are then the state read by update and changed by onFormatChange. Format changes arrive over
 * RxBus from CalendarFragment. update posts a rebuild of the grid adapter from the "month"
 * argument, the stored format and the observed location. Tapping a day hands it to MainActivity.
 */
package com.kb.SkyCalendar.fragments;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kb.SkyCalendar.MainActivity;
import com.kb.SkyCalendar.adapters.SkyCalendarDaysAdapter;
import com.kb.SkyCalendar.widgets.SkyCalendarDaysFormat;
import com.kb.android.dailypager.adapters.DayGridAdapter;
import com.kb.android.dailypager.fragments.DailyPagerFragment;
import com.kb.android.toolkit.location.LocationHelper;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.b.a.d.n;
import org.b.a.f;
import org.b.a.g;
import org.b.a.r;
import org.b.a.u;

public class MonthFragment extends DailyPagerFragment implements Observer {

    private final String KEY_LOCATION = "location";
    private final String KEY_FORMAT = "format";

    private LocationHelper mLocation;

    public static MonthFragment newInstance() {
        MonthFragment fragment = new MonthFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public MonthFragment withLocation(Location location) {
        // Requires the fragment to have an arguments Bundle, as newInstance sets up; otherwise
        // getArguments() returns null here.
        getArguments().putParcelable(KEY_LOCATION, location);
        return this;
    }

    public MonthFragment withFormat(SkyCalendarDaysFormat format) {
        getArguments().putSerializable(KEY_FORMAT, format);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mLocation is assigned in onCreateView, which the fragment lifecycle runs before onStart.
        // null is passed as the observable because update reads only the location.
        mLocation.addObserver(this);
        update(null, mLocation.location);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocation.deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View monthView = super.onCreateView(inflater, container, savedInstanceState);

        getBinding().dayGrid.setOnItemClickListener((adapterView, view, position, id) -> {
            // The host activity must be a MainActivity, or the cast fails when a day is tapped.
            g day = (g) ((GridView) adapterView).getAdapter().getItem(position);
            ((MainActivity) getActivity()).showDay(day);
        });
        mLocation = LocationHelper.getInstance(getActivity().getApplicationContext());
        return monthView;
    }

    @Override
    protected DayGridAdapter getMonthDayAdapter(g from) {
        return null;
    }

    @Subscribe(tags = {@Tag(CalendarFragment.ACTION_FORMAT_CHANGE)}, thread = EventThread.MAIN_THREAD)
    public void onFormatChange(SkyCalendarDaysFormat format) {
        // Writing the format into the arguments makes the next rebuild in update use it. The
        // existing adapter, if there is one, is switched in place so the visible grid changes
        // without a rebuild.
        getArguments().putSerializable(KEY_FORMAT, format);
        if (getBinding().dayGrid != null && getBinding().dayGrid.getAdapter() != null) {
            ((SkyCalendarDaysAdapter) getBinding().dayGrid.getAdapter()).setFormat(format);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Posting defers the rebuild to a later pass of the calling thread's looper instead of
        // running it inside the observer callback.
        new Handler().post(() -> {
            g firstDay = u.a(f.b(getArguments().getLong("month")), r.a()).b.d_3;
            SkyCalendarDaysFormat calendarFormat;
            calendarFormat = (SkyCalendarDaysFormat) getArguments().getSerializable(KEY_FORMAT);
            // grid starts at the first day of the week of the month's first day
            getBinding().dayGrid.setAdapter(new SkyCalendarDaysAdapter(getContext(),
                    firstDay.b(n.a(Locale.getDefault()).e, 1L), (Location) o, calendarFormat));
        });
    }
}
