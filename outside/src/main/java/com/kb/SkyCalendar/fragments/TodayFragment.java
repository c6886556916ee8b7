/*
 * Shows sky data for one date at the device location, through a TodayData object bound to the
 * layout. The date comes from saved state, otherwise the arguments, otherwise now. While resumed,
 * a timer refreshes the data every 10 seconds, but only while the shown date is today. Each
 * location change updates TodayData and the coordinate text, then resolves a street address off
 * the calling thread and sets it on the binding. A date dialog lets the user change the shown
 * date.
 */
package com.kb.SkyCalendar.fragments;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.crash.FirebaseCrash;
import com.kb.SkyCalendar.R;
import com.kb.SkyCalendar.data.TodayData;
import com.kb.SkyCalendar.databinding.FragmentTodayBinding;
import com.kb.android.toolkit.location.CoordinateFormat;
import com.kb.android.toolkit.location.LocationHelper;
import com.kb.android.toolkit.menu.MenuActions;

import io.a.k;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class TodayFragment extends Fragment implements Observer {

    private static final String TAG = "TodayFragment";

    private FragmentTodayBinding mBinding;
    private LocationHelper mLocation;
    private TodayData mTodayData;
    private Calendar mCalendar;
    private Timer mTimer;

    public static TodayFragment newInstance(Calendar calendar) {
        TodayFragment fragment = new TodayFragment();
        Bundle args = new Bundle();
        args.putSerializable("calendar", calendar);
        fragment.setArguments(args);
        return fragment;
    }

    public static TodayFragment newInstance() {
        return newInstance(Calendar.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, which take precedence over the current
        // time.
        mCalendar = Calendar.getInstance();
        if (getArguments() != null && getArguments().containsKey("calendar")) {
            mCalendar = (Calendar) getArguments().getSerializable("calendar");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("calendar")) {
            mCalendar = (Calendar) savedInstanceState.getSerializable("calendar");
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_today, container, false);
        // mLocation is set here before initBindingData reads it, and onStart depends on it too.
        mLocation = LocationHelper.getInstance(getActivity().getApplicationContext());
        initBindingData();
        return mBinding.getRoot();
    }

    private void initBindingData() {
        mTodayData = new TodayData(getContext(), mCalendar, mLocation.location);
        // The dialog opens on the bound data's date. Calendar months and DatePickerDialog months
        // are both zero-based, so values pass between them unchanged.
        mTodayData.setShowDatePickerDialogListener(v -> {
            Calendar todayCalendar = mBinding.getTodayData().getCalendar();
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), (datePicker, year, month, dayOfMonth) ->
                    mBinding.getTodayData().setDate(year, month, dayOfMonth),
                    todayCalendar.get(Calendar.YEAR),
                    todayCalendar.get(Calendar.MONTH),
                    todayCalendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        });
        if (mLocation.location != null) {
            // Degrees are scaled to millionths and truncated toward zero, so 52.2296756 becomes
            // 52229675 and -33.8688 becomes -33868800. The formatted text must contain a comma,
            // because index 1 is read after the split.
            String[] positionArray = CoordinateFormat.format((int) (mLocation.location.getLatitude() * 1E6), (int) (mLocation.location.getLongitude() * 1E6)).split(",");
            mBinding.setCurrentLatitude(positionArray[0]);
            mBinding.setCurrentLongitude(positionArray[1]);
        }
        mBinding.positionCard.setOnClickListener(view -> MenuActions.perform(getActivity(), R.id.app_menu_map, "from position block at TodayFragment"));

        mBinding.setTodayData(mTodayData);
        mBinding.setIs24HourFormat(DateFormat.is24HourFormat(getContext()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the bound data's calendar rather than mCalendar, so a date picked in the dialog is
        // the one restored.
        outState.putSerializable("calendar", mBinding.getTodayData().getCalendar());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled Timer cannot be scheduled again, so each resume creates a new one, and
        // onPause cancels it. The first run is immediate, then every 10000 ms on the timer's own
        // thread, which is why binding work is moved onto the UI thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // refresh only while the shown date is today
                        if (DateUtils.isToday(mBinding.getTodayData().getCalendar().getTimeInMillis())) {
                            mBinding.getTodayData().invalidate();
                            mBinding.getTodayData().notifyChange();
                        }
                    });
                }
            }
        }, 0, 10000);
    }

    @Override
    public void onPause() {
        mTimer.cancel();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mLocation.addObserver(this);
        // Pushes the current location straight away so the view does not wait for the next change.
        update(mLocation, mLocation.location);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocation.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        mTodayData.setLocation((Location) o);
        // Clears any earlier address first, so the old one is not shown while the new lookup runs.
        mBinding.setCurrentAddress("");
        if (mLocation.location != null) {
            String[] positionArray = CoordinateFormat.format((int) (mLocation.location.getLatitude() * 1E6), (int) (mLocation.location.getLongitude() * 1E6)).split(",");
            mBinding.setCurrentLatitude(positionArray[0]);
            mBinding.setCurrentLongitude(positionArray[1]);

            k.a((Callable<String>) () -> {
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                List<Address> addressList;
                try {
                    // Asks the geocoder for at most one match.
                    addressList = geocoder.getFromLocation(((Location) o).getLatitude(), ((Location) o).getLongitude(), 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        ArrayList<String> addressLines = new ArrayList<>();
                        // Address line indexes run from 0 to getMaxAddressLineIndex() inclusive.
                        // With no lines that method gives -1, so the loop is skipped and the join
                        // yields an empty string.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            addressLines.add(address.getAddressLine(i));
                        }
                        return TextUtils.join(", ", addressLines);
                    }
                } catch (IOException ioException) {
                    // Geocoder lookups can fail on I/O, for example when no network is available.
                    // The error is reported, and the empty string below is returned.
                    FirebaseCrash.report(ioException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Catch invalid latitude or longitude values.
                    FirebaseCrash.report(illegalArgumentException);
                }
                // Reached when there is no match or the lookup failed, so the address shown stays
                // blank.
                return "";
            }).b(io.a.g.a_2.b())
                    .a(io.a.a.b.a_2.a())
                    .a((io.a.d.d<String>) s -> mBinding.setCurrentAddress(s));
        }
    }

    /**
     * Rebuilds TodayData from mCalendar and the current location, then applies pending bindings
     * now rather than on the next frame.
     */
    public void update() {
        initBindingData();
        mBinding.executePendingBindings();
    }
}
