/*
 * Hosts the month calendar: a pager of months with a scrolling title strip, plus a spinner that
 * picks which sky data the day cells show. Arguments from newInstance give the starting format.
 * onActivityCreated reads that format and wires the layout spinner, and it schedules initPager to
 * build the pager and its title navigator shortly afterwards. A format picked in either the layout
 * spinner or the options-menu spinner goes into mCalendarFormat. The new format is then sent both
 * on RxBus under ACTION_FORMAT_CHANGE and straight to the pager adapter. LocationHelper
 * observation is tied to onStart and onStop.
 */
package com.kb.SkyCalendar.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.kb.SkyCalendar.R;
import com.kb.SkyCalendar.adapters.MonthViewPagerAdapter;
import com.kb.SkyCalendar.databinding.FragmentMonthBinding;
import com.kb.SkyCalendar.widgets.SkyCalendarDaysFormat;
import com.kb.android.dailypager.adapters.MonthTitleAdapter;
import com.kb.android.toolkit.location.LocationHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.d$1;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.b.a.g;

public class CalendarFragment extends Fragment implements Observer {

    private static final String TAG = "CalendarFragment";

    public static final String ACTION_FORMAT_CHANGE = "actionFormatChange";

    private FragmentMonthBinding mBinding;
    private LocationHelper locationProvider;
    //format of calendar days
    private SkyCalendarDaysFormat mCalendarFormat = SkyCalendarDaysFormat.SOLAR;

    private ArrayAdapter<CharSequence> mCalendarFormatAdapter;

    /**
     * Defaults to the current moment and the SOLAR format.
     */
    public static CalendarFragment newInstance() {
        return newInstance(Calendar.getInstance(), SkyCalendarDaysFormat.SOLAR);
    }

    /**
     * Arguments are kept in a Bundle so that they survive fragment recreation. The format is
     * stored as its toString() text and later parsed back with valueOf.
     */
    public static CalendarFragment newInstance(Calendar calendar, SkyCalendarDaysFormat format) {
        // message is built but not used
        new StringBuilder("create for ").append(calendar.toString()).append("; ").append(format);
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable("calendar", calendar);
        args.putString("format", format.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus holds this fragment
        // only between those two callbacks.
        RxBus.get().register(this);
        setHasOptionsMenu(true);
        // Spinner positions are turned back into formats with
        // SkyCalendarDaysFormat.values()[position]. These labels must therefore appear in the same
        // order as the enum constants, with the i-th label meaning the i-th constant.
        String[] calendarFormatVariants = {String.format("%s/%s", getString(R.string.sunrise), getString(R.string.sunset)),
                String.format("%s - %s", getString(R.string.planets_sun), getString(R.string.duration)),
                getString(R.string.planets_moon),
                String.format("%s - %s", getString(R.string.planets_moon), getString(R.string.visibility))};
        mCalendarFormatAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.calendar_spinner, calendarFormatVariants);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_month, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // onStart and initPager both read locationProvider, so they depend on this assignment
            // having run.
            locationProvider = LocationHelper.getInstance(getActivity().getApplicationContext());
        }
        // valueOf matches by constant name, so this round trip from newInstance works only while
        // the enum's toString returns the name.
        if (getArguments() != null && getArguments().containsKey("format")) {
            mCalendarFormat = SkyCalendarDaysFormat.valueOf(getArguments().getString("format"));
        }

        // The pager is built 25 ms later, after this method has returned, so the spinner below can
        // fire before the pager has an adapter. That is why the listener checks getAdapter() for
        // null before pushing the format.
        new Handler().postDelayed(() -> initPager(), 25);
        if (mBinding.spinner != null && mBinding.spinner.getVisibility() == View.VISIBLE) {
            mBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The setSelection call below selects the current format, and the spinner
                    // reports that selection. The equality check keeps that first report from
                    // posting an event or touching the adapter.
                    if (mCalendarFormat != SkyCalendarDaysFormat.values()[position]) {
                        mCalendarFormat = SkyCalendarDaysFormat.values()[position];
                        RxBus.get().post(ACTION_FORMAT_CHANGE, mCalendarFormat);
                        if (mBinding.monthViewPager.getAdapter() != null) {
                            ((MonthViewPagerAdapter) mBinding.monthViewPager.getAdapter()).setCalendarFormat(mCalendarFormat);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            mCalendarFormatAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            mBinding.spinner.setAdapter(mCalendarFormatAdapter);
            // The ordinal is the same index that values()[position] maps back, so the spinner
            // opens on the format currently in use.
            mBinding.spinner.setSelection(mCalendarFormat.ordinal());
        }
    }

    /**
     * Runs from the delayed post, so the activity may already be gone, and it then does nothing.
     * Both colours are read once and captured by the title and indicator callbacks below.
     */
    private void initPager() {
        if (getActivity() != null) {
            final int colorPrimary = ContextCompat.getColor(getActivity(), R.color.navigation_tint);
            TypedValue typedValue = new TypedValue();
            // Passing true resolves references, so typedValue.data holds the final colour value
            // rather than a resource id.
            getActivity().getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            final int colorNormal = typedValue.data;

            // The adapter receives the location and format as they are at this moment. Later
            // format changes reach it through setCalendarFormat.
            MonthViewPagerAdapter adapter = new MonthViewPagerAdapter(getChildFragmentManager(), locationProvider.location, mCalendarFormat);
            mBinding.monthViewPager.setAdapter(adapter);
            mBinding.monthViewPager.setCurrentItem(g.a());
            CommonNavigator navigator = new CommonNavigator(getActivity());
            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(new MonthTitleAdapter(mBinding.monthViewPager) {
                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // The cast requires the title view made by MonthTitleAdapter to be a
                    // CommonPagerTitleView containing views with the ids year and month.
                    CommonPagerTitleView simplePagerTitleView = (CommonPagerTitleView) super.getTitleView(context, index);
                    TextView year = (TextView) simplePagerTitleView.findViewById(R.id.year);
                    TextView month = (TextView) simplePagerTitleView.findViewById(R.id.month);
                    simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            month.setTextColor(colorPrimary);
                            year.setTextColor(colorPrimary);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            month.setTextColor(colorNormal);
                            year.setTextColor(colorNormal);
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                            // A leaving title shrinks linearly from 1.1 at leavePercent 0 down to
                            // 0.8 at 1. An entering title grows from 0.8 to 1.1, so halfway
                            // through a swipe both are at 0.95.
                            month.setScaleX(1.1f + (-0.3f * leavePercent));
                            month.setScaleY(1.1f + (-0.3f * leavePercent));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                            month.setScaleX(0.8f + (0.3f * enterPercent));
                            month.setScaleY(0.8f + (0.3f * enterPercent));
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The indicator from the base adapter is cast so that it can be given the same
                    // colour as a selected title.
                    net.lucode.hackware.magicindicator.b.a.b.a_2 indicator = (net.lucode.hackware.magicindicator.b.a.b.a_2) super.getIndicator(context);
                    indicator.setColors(colorPrimary);
                    return indicator;
                }
            });
            mBinding.monthIndicator.setNavigator(navigator);
            // forward the pager's page changes to the indicator
            MagicIndicator monthIndicator = mBinding.monthIndicator;
            ViewPager monthViewPager = mBinding.monthViewPager;
            d$1 pageChangeListener = new d$1(monthIndicator);
            // Creates the list held in d while it is still null, so the add below always has a
            // list to go into.
            if (monthViewPager.d == null) {
                monthViewPager.d = new ArrayList<>();
            }
            monthViewPager.d.add(pageChangeListener);
            navigator.a(mBinding.monthViewPager.getCurrentItem());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options_calendar, menu);

        // The menu resource may lack the spinner item, in which case no listener is set. The
        // action view is cast to Spinner, so that item's action view must be a Spinner.
        MenuItem spinner = menu.findItem(R.id.spinner);
        if (spinner != null) {
            Spinner actionSpinner = (Spinner) spinner.getActionView();
            actionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Compares against the same mCalendarFormat used by the layout spinner, so a
                    // format already chosen in either spinner is not posted again.
                    if (mCalendarFormat != SkyCalendarDaysFormat.values()[position]) {
                        mCalendarFormat = SkyCalendarDaysFormat.values()[position];
                        // This spinner posts under ACTION_FORMAT_CHANGE, so MonthFragment's
                        // onFormatChange receives it.
                        RxBus.get().post(ACTION_FORMAT_CHANGE, mCalendarFormat);
                        if (mBinding.monthViewPager.getAdapter() != null) {
                            ((MonthViewPagerAdapter) mBinding.monthViewPager.getAdapter()).setCalendarFormat(mCalendarFormat);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            mCalendarFormatAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            actionSpinner.setAdapter(mCalendarFormatAdapter);
            // Opens on the current format by ordinal, using the same label-to-constant order as
            // the layout spinner.
            actionSpinner.setSelection(mCalendarFormat.ordinal());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer is added before the direct update call, and that call delivers the current
        // location at once instead of waiting for the next change.
        locationProvider.addObserver(this);
        update(locationProvider, locationProvider.location);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with addObserver in onStart, so location changes are observed only while the
        // fragment is started.
        locationProvider.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
    }
}
