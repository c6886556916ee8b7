/*
 * Shows a day view for a chosen date and time. onCreateView reads a date from the arguments or
 * saved state, inflates a data-bound layout and ties it to the view model. It then attaches
 * observers for the date, location, time zone, address, event and phase data, and pushes the date
 * into the view model. onResume starts a repeating timer and refreshes the notification permission
 * status, which drives the notice text; onPause stops the timer. onSaveInstanceState puts the view
 * model's date into the bundle that onCreateView later passes to CompatApi.readDateTime.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.MergedDataBinderMapper;

import com.kb.SkyCalendar.R;

import j$.time.ZonedDateTime;

import java.io.Serializable;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

public final class TodayFragment extends BaseFragment {
    /**
     * Created in onResume, then cancelled and set back to null in onPause. It stays null while
     * paused or when the activity intent asks to skip updates.
     */
    public Timer runningTimer;
    /**
     * Holds the supplier whose value getViewModel casts to LocationEphemerisViewModel on every
     * call.
     */
    public final LazyDelegate viewModelDelegate;
    /**
     * Its value is cast to ParentViewModel in onCreateView, and that model's liveData is observed
     * for the lifetime of this view.
     */
    public final LazyDelegate sharedViewModelDelegate;
    /**
     * Starts at the construction time. onCreateView may replace it with a restored date and then
     * copies it into the view model's dateTimeData.
     */
    public ZonedDateTime selectedDateTime;

    public TodayFragment() {
        super();

        viewModelDelegate = new LazyDelegate(new ViewModelSupplier(this, (byte) 0));
        sharedViewModelDelegate = new LazyDelegate(new ViewModelSupplier(this, (byte) 1));

        final ZonedDateTime now = ZonedDateTime.now();

        selectedDateTime = now;
    }

    public final LocationEphemerisViewModel getViewModel() {
        return (LocationEphemerisViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onPause() {
        // onPause can follow an onResume that returned early, so the timer may be null here.
        if (runningTimer != null) {
            runningTimer.cancel();
        }

        // A cancelled Timer cannot accept new tasks, so clearing the reference makes the next
        // onResume build a fresh one.
        runningTimer = null;
        // Sets the Fragment's called flag, which the fragment manager checks after each lifecycle
        // callback returns.
        mCalled = true;
    }

    @Override
    public final void onResume() {
        // The flag is set before the early return below, so a skipped resume still counts as a
        // completed callback.
        mCalled = true;

        final Activity activity = getActivity();
        if (activity != null) {
            final Intent intent = activity.getIntent();
            // A true "skip-update" extra leaves the timer stopped and the permission status
            // unchanged for this resume.
            if ((intent != null) && intent.getBooleanExtra("skip-update", false)) {
                return;
            }
        }

        runningTimer = new Timer();
        // The task runs at once and then every 10 × 1000 = 10 000 ms. Every resume starts a new
        // Timer thread.
        runningTimer.schedule(new FragmentTimerTask(this, (byte) 1), 0l, 10l * 1000l);

        final LiveDataValue permissionStatus = getViewModel().permissionStatus;
        final Context context = requireContext();
        // Ends as 0 when notifications may be shown and as a nonzero value otherwise. From Android
        // 13 it is the result of the POST_NOTIFICATIONS check.
        int permission = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = PermissionUtils.checkPermission(context, "android.permission.POST_NOTIFICATIONS");
        } else if (!new NotificationSettings(context).areEnabled()) {
            // Before Android 13 disabled notifications count as a denied permission
            permission = -1;
        }
        // Observers of permissionStatus, including the notice animator set up in onCreateView, see
        // this value again on every resume.
        permissionStatus.updateValue(permission);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Saves the view model's value, not selectedDateTime, so the bundle holds whatever date
        // the view model has at save time.
        outState.putSerializable("datetime", (Serializable) getViewModel().dateTimeData.getValue());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Gives null when neither source holds a date; in that case the construction-time value
        // stays.
        final ZonedDateTime dateTime = CompatApi.readDateTime(mArguments, savedInstanceState);
        if (dateTime != null) {
            selectedDateTime = dateTime;
        }

        requireActivity().setTitle(getString(R.string.app_title));

        final MergedDataBinderMapper mapper = DataBindingMapperHolder.mapper;
        // Inflates without attaching to the container, as onCreateView requires, and wraps the
        // view in its generated binding by layout id.
        final BindingBase inflated = mapper.b(inflater.inflate(R.layout.fragment_today, container, false),
                R.layout.fragment_today);
        final TodayFragmentBinding binding = (TodayFragmentBinding) inflated;
        // Lets the binding observe LiveData through this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        binding.planetData = getViewModel();
        // Mark the view model variable as changed so the binding is refreshed
        synchronized (binding) {
            binding.dirtyFlags |= 0x800L;
        }
        // Together these make the binding re-evaluate its expressions with the new planetData.
        binding.notifyChange();
        binding.requestRebind();

        // Each of the four clickable views gets a listener holding this fragment and its own
        // distinct byte.
        binding.positionCard.setOnClickListener(new TodayClickListener(this, (byte) 0));
        binding.datePicker.setOnClickListener(new TodayClickListener(this, (byte) 1));
        binding.navBackButton.setOnClickListener(new TodayClickListener(this, (byte) 2));
        binding.navNextButton.setOnClickListener(new TodayClickListener(this, (byte) 3));

        ((ParentViewModel) sharedViewModelDelegate.getValue()).liveData.observe(getViewLifecycleOwner(),
                new FunctionObserver(new TodayFragmentHandler(this, (byte) 3), (byte) 13));

        // Every observer uses getViewLifecycleOwner, so each registration belongs to this view
        // instance rather than to the longer-lived fragment.
        getViewModel().dateTimeData.observe(getViewLifecycleOwner(),
                new FunctionObserver(new TodayBindingHandler(binding, this, (byte) 3), (byte) 13));

        getViewModel().locationData.observe(getViewLifecycleOwner(),
                new FunctionObserver(new TodayBindingHandler(binding, this, (byte) 0), (byte) 13));

        getViewModel().getLocationStatus().observe(getViewLifecycleOwner(),
                new FunctionObserver(new TodayBindingHandler(binding, this, (byte) 1), (byte) 13));

        getViewModel().timeZoneData.observe(getViewLifecycleOwner(),
                new FunctionObserver(new TodayFragmentHandler(this, (byte) 0), (byte) 13));

        getViewModel().addressData.observe(getViewLifecycleOwner(),
                new FunctionObserver(new TodayBindingHandler(this, binding), (byte) 13));

        ((LiveDataValue) getViewModel().eventsData.getValue()).observe(getViewLifecycleOwner(),
                new FunctionObserver(new SimpleHandler((byte) 23), (byte) 13));

        ((LiveDataValue) getViewModel().phasesData.getValue()).observe(getViewLifecycleOwner(),
                new FunctionObserver(new SimpleHandler((byte) 24), (byte) 13));

        // Set only after the observers are attached, so the date handler registered above receives
        // the restored or current date.
        getViewModel().dateTimeData.setValue(selectedDateTime);

        final LiveDataValue permissionStatus = getViewModel().permissionStatus;
        final View noticeText = binding.noticeText;
        final Context context = this.requireContext();
        final ViewLifecycleHolder lifecycleOwner = getViewLifecycleOwner();

        // The notice animates only from Android 8.0 and only when the layout provides noticeText.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (noticeText != null)) {
            final ViewAnimator noticeAnimator = new ViewAnimator(noticeText, (byte) 16);
            permissionStatus.observe(lifecycleOwner, new AnimationObserver(noticeAnimator, (byte) 1));

            noticeText.setOnClickListener(new ContextClickListener(context, (byte) 3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final PermissionContract contract = new PermissionContract((byte) 1);
            final ResultCallback callback = new ResultCallback(permissionStatus, (byte) 15);
            final ActivityResultRegistryLauncher registryLauncher = new ActivityResultRegistryLauncher(this);

            // Result registrations are only accepted until the fragment has been created
            if (mState > 1) {
                ErrorMessages.reportError(this,
                        " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).",
                        "Fragment ");
                // Returning null leaves the fragment without a view.
                return null;
            }

            // This reference is given to the request, and the launcher is read from it below. An
            // empty reference is treated as a failure.
            final AtomicReference launchedRef = new AtomicReference();
            final ActivityResultRequest finalRequest = new ActivityResultRequest(this, registryLauncher, launchedRef, contract, callback);

            // A negative mState means the fragment is not yet attached, so the request is queued
            // instead of launched now.
            if (mState >= 0) {
                finalRequest.launch();
            } else {
                mPendingFragmentActivityResults.add(finalRequest);
            }

            int permission = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = PermissionUtils.checkPermission(context, "android.permission.POST_NOTIFICATIONS");
            } else if (!new NotificationSettings(context).areEnabled()) {
                permission = -1;
            }

            // The permission prompt is requested only when the check returns something other than
            // PERMISSION_GRANTED (0).
            if (permission != PackageManager.PERMISSION_GRANTED) {
                final ActivityResultLauncher launched2 = (ActivityResultLauncher) launchedRef.get();
                if (launched2 == null) {
                    StateChecks.fail("Operation cannot be started before fragment is in created state");
                    return null;
                }

                launched2.launch("android.permission.POST_NOTIFICATIONS", null);
            }
        }

        // Returns the inflated root for the fragment manager to attach.
        return binding.root;
    }
}
