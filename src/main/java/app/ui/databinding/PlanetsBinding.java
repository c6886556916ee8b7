/*
 * Binds the planets screen to an EphemerisViewModel: its result, address, latitude and longitude
 * LiveData feed the solar and lunar headline, event, twilight and phase widgets and three
 * captions. Pending work is kept as bits in pendingFlags: 1, 2, 4 and 8 each mark one of the four
 * LiveData as changed, 16 marks a new view model and 32 a full invalidation. onFieldChange,
 * setViewModel and invalidateAll set bits under the instance lock, and executeBindings takes and
 * clears them, re-registers the observers and writes only the views whose inputs are dirty. Until
 * setViewModel is called, every view shows its null or zero default.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.widgets.LunarPhasesView;
import com.solvivex.skycalendar.widgets.PlanetEventsView;
import com.solvivex.skycalendar.widgets.PlanetHeadlineView;
import com.solvivex.skycalendar.widgets.PlanetTwilightView;

import app.calendar.data.TodaySummaryData;
import app.calendar.viewmodel.EphemerisViewModel;

import java.util.ArrayList;
import java.util.Map;

public class PlanetsBinding extends PlanetsBaseBinding {

    /**
     * Lists only views that take no bound value, at slots 10 to 16; slot 0 is the root and slots 1
     * to 9 hold the bound views, so the size 17 passed to mapBindings is one past the highest
     * slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final AppCompatTextView caption1;
    public final AppCompatTextView caption2;
    public final AppCompatTextView caption3;
    public final PlanetEventsView lunarEvents;
    public final LunarPhasesView lunarPhases;
    public final PlanetHeadlineView lunarHeadline;
    public final RelativeLayout rootLayout;
    public final PlanetEventsView solarEvents;
    public final PlanetHeadlineView solarHeadline;
    public final PlanetTwilightView twilight;
    public long pendingFlags;

    static {
        viewIds.put(R.id.positionCard, 10);
        viewIds.put(R.id.positionTitle, 11);
        viewIds.put(R.id.position, 12);
        viewIds.put(R.id.bottom, 13);
        viewIds.put(R.id.navBack, 14);
        viewIds.put(R.id.datePicker, 15);
        viewIds.put(R.id.navNext, 16);
    }

    public PlanetsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    private PlanetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the four observed values, local field ids 0 to 3, switched on in
        // onFieldChange.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[13], (AppCompatButton) bindings[15], (AppCompatImageButton) bindings[14], (AppCompatImageButton) bindings[16], (LinearLayout) bindings[12], (CardView) bindings[10], (AppCompatTextView) bindings[11]);
        // Every bit is set at first; invalidateAll at the end of the constructor replaces it with
        // 32.
        pendingFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        solarHeadline = (PlanetHeadlineView) bindings[1];
        // The two headline views get the tags "solar" and "lunar" instead of null, so code reading
        // getTag can tell the two PlanetHeadlineView instances apart.
        solarHeadline.setTag("solar");
        solarEvents = (PlanetEventsView) bindings[2];
        solarEvents.setTag(null);
        twilight = (PlanetTwilightView) bindings[3];
        twilight.setTag(null);
        lunarHeadline = (PlanetHeadlineView) bindings[4];
        lunarHeadline.setTag("lunar");
        lunarEvents = (PlanetEventsView) bindings[5];
        lunarEvents.setTag(null);
        lunarPhases = (LunarPhasesView) bindings[6];
        lunarPhases.setTag(null);
        caption1 = (AppCompatTextView) bindings[7];
        caption1.setTag(null);
        caption2 = (AppCompatTextView) bindings[8];
        caption2.setTag(null);
        caption3 = (AppCompatTextView) bindings[9];
        caption3.setTag(null);
        // Stores this binding on the root under the library's binding tag, so a later lookup on
        // that view returns this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change flagged while the
            // views are being written lands in pendingFlags for the next pass rather than being
            // lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        // The model is read once, so every block of this pass uses the same instance.
        EphemerisViewModel viewModel = this.viewModel;
        // Each local starts at null, 0 or 0.0, and that default reaches the views whenever the
        // model, its LiveData or the LiveData's value is null.
        String solarDropTime = null;
        int usualVisibilityDrawableId = 0;
        Double lunarRiseAzimuth = null;
        Double lunarDropAzimuth = null;
        Double lunarElevation = null;
        Map solarTwilight = null;
        String solarDaytime = null;
        ArrayList<Pair<Double, String>> lunarPhases = null;
        String lunarRelativeSize = null;
        String lunarVisibility = null;
        Double lunarTransitElevation = null;
        int specialHoursVisibility = 0;
        Double solarTransitElevation = null;
        Double solarElevation = null;
        Double lunarAzimuth = null;
        Double solarRiseAzimuth = null;
        String lunarDropTime = null;
        Double solarAzimuth = null;
        String lunarPhaseName = null;
        String lunarRiseTime = null;
        String lunarTransitTime = null;
        String solarRiseTime = null;
        Double solarDropAzimuth = null;
        String solarTransitTime = null;
        // lunarPhase is a primitive, so without a summary setLunarPhase receives 0.0 rather than
        // null.
        double lunarPhase = 0.0d;
        String latitude = null;
        String address = null;
        String longitude = null;
        String subtitle2 = null;
        // 63 covers bits 1 to 32, so this block runs whenever anything is dirty.
        if ((63 & dirtyFlags) != 0) {
            // 49 is 32 + 16 + 1: a full invalidation, a new model or a changed summary. Each later
            // block tests 48 plus its own bit, for example 50 = 48 + 2 for the address.
            if ((dirtyFlags & 49) != 0) {
                LiveData todaySummary;
                // A null model gives a null LiveData, and registering null under id 0 drops the
                // observer on any previous model's result.
                if (viewModel != null) {
                    todaySummary = viewModel.getResult();
                } else {
                    todaySummary = null;
                }
                // The id 0 here is the one case 0 of onFieldChange sends to onDataChanged.
                // Keep the two in step, likewise for ids 1 to 3 below.
                updateLiveDataRegistration(0, todaySummary);
                // The summary can be null before a first value is posted; then every summary field
                // below keeps its default.
                TodaySummaryData summary = todaySummary != null ? (TodaySummaryData) todaySummary.getValue() : null;
                if (summary != null) {
                    solarDropTime = summary.solarDropTime;
                    usualVisibilityDrawableId = summary.twilightVisibility;
                    lunarRiseAzimuth = summary.lunarRiseAzimuth;
                    lunarDropAzimuth = summary.lunarDropAzimuth;
                    lunarElevation = summary.lunarElevation;
                    solarTwilight = summary.solarTwilight;
                    solarDaytime = summary.solarDaytime;
                    lunarPhases = summary.lunarPhases;
                    lunarRelativeSize = summary.lunarRelativeSize;
                    lunarVisibility = summary.lunarVisibility;
                    lunarTransitElevation = summary.lunarTransitElevation;
                    specialHoursVisibility = summary.specialHoursVisibility;
                    solarTransitElevation = summary.solarTransitElevation;
                    solarElevation = summary.solarElevation;
                    lunarAzimuth = summary.lunarAzimuth;
                    solarRiseAzimuth = summary.solarRiseAzimuth;
                    lunarDropTime = summary.lunarDropTime;
                    solarAzimuth = summary.solarAzimuth;
                    lunarPhaseName = summary.lunarPhaseName;
                    lunarRiseTime = summary.lunarRiseTime;
                    lunarTransitTime = summary.lunarTransitTime;
                    solarRiseTime = summary.solarRiseTime;
                    solarDropAzimuth = summary.solarDropAzimuth;
                    solarTransitTime = summary.solarTransitTime;
                    lunarPhase = summary.lunarPhase;
                }
                boolean isLunarRelativeSizeMissing = lunarRelativeSize == null;
                boolean isLunarVisibilityMissing = lunarVisibility == null;
                if ((dirtyFlags & 49) != 0L) {
                    dirtyFlags |= isLunarRelativeSizeMissing ? 512L : 256L;
                    if (isLunarVisibilityMissing) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // Missing parts become empty strings rather than "null": visibility "A" with no
                // relative size gives "A\n", and both missing give "\n".
                String relativeSizeText = isLunarRelativeSizeMissing ? "" : lunarRelativeSize;
                String visibilityText = isLunarVisibilityMissing ? "" : lunarVisibility;
                // visibility and relative size on separate lines
                subtitle2 = visibilityText + "\n" + relativeSizeText;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData todayAddress;
                if (viewModel != null) {
                    todayAddress = viewModel.getAddress();
                } else {
                    todayAddress = null;
                }
                // Ids 1 to 3 follow the same pattern as the summary: re-register the model's
                // LiveData, or null, then read its current value.
                updateLiveDataRegistration(1, todayAddress);
                if (todayAddress != null) {
                    address = (String) todayAddress.getValue();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData todayCoordinatesLat;
                if (viewModel != null) {
                    todayCoordinatesLat = viewModel.getLatitude();
                } else {
                    todayCoordinatesLat = null;
                }
                updateLiveDataRegistration(2, todayCoordinatesLat);
                if (todayCoordinatesLat != null) {
                    latitude = (String) todayCoordinatesLat.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData todayCoordinatesLon;
                if (viewModel != null) {
                    todayCoordinatesLon = viewModel.getLongitude();
                } else {
                    todayCoordinatesLon = null;
                }
                updateLiveDataRegistration(3, todayCoordinatesLon);
                if (todayCoordinatesLon != null) {
                    longitude = (String) todayCoordinatesLon.getValue();
                }
            }
        }
        // Uses the same 49 mask as the fetch block, so the locals written here were either read
        // from the summary in this pass or are the defaults of a null summary.
        if ((dirtyFlags & 49) != 0) {
            this.solarHeadline.setPlanetAzimuth(solarAzimuth);
            this.solarHeadline.setPlanetElevation(solarElevation);
            this.solarHeadline.setSubtitle1(solarDaytime);
            this.solarEvents.setDropAzimuth(solarDropAzimuth);
            this.solarEvents.setDropTime(solarDropTime);
            this.solarEvents.setRiseAzimuth(solarRiseAzimuth);
            this.solarEvents.setRiseTime(solarRiseTime);
            this.solarEvents.setTransitElevation(solarTransitElevation);
            this.solarEvents.setTransitTime(solarTransitTime);
            this.twilight.setSpecialHoursVisibility(specialHoursVisibility);
            this.twilight.setTwilight(solarTwilight);
            this.twilight.setTwilightVisibility(usualVisibilityDrawableId);
            this.lunarHeadline.setLunarPhase(lunarPhase);
            this.lunarHeadline.setPlanetAzimuth(lunarAzimuth);
            this.lunarHeadline.setPlanetElevation(lunarElevation);
            this.lunarHeadline.setSubtitle1(lunarPhaseName);
            this.lunarHeadline.setSubtitle2(subtitle2);
            this.lunarEvents.setDropAzimuth(lunarDropAzimuth);
            this.lunarEvents.setDropTime(lunarDropTime);
            this.lunarEvents.setRiseAzimuth(lunarRiseAzimuth);
            this.lunarEvents.setRiseTime(lunarRiseTime);
            this.lunarEvents.setTransitElevation(lunarTransitElevation);
            this.lunarEvents.setTransitTime(lunarTransitTime);
            this.lunarPhases.setPhases(lunarPhases);
        }
        // Each caption is rewritten only when its own LiveData, the model or everything is dirty;
        // a changed address alone leaves the latitude and longitude text untouched.
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.caption1, address);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.caption2, latitude);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.caption3, longitude);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is BR.viewModel, the only variable of this layout.
        if (variableId == 2) {
            setViewModel((EphemerisViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EphemerisViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 lies in all four fetch masks, so the next pass re-reads and re-registers
            // every LiveData of the new model.
            pendingFlags |= 16;
        }
        // Notifies this binding's own property observers that id 2, the view model, changed, then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 lies in every mask, so the next pass rebinds all views; assigning instead of
            // OR-ing also replaces the -1 set in the constructor.
            pendingFlags = 32L;
        }
        requestRebind();
    }

    /**
     * The first argument is the id given to updateLiveDataRegistration and picks the handler; the
     * third is passed on. Returning true asks the library for a rebind.
     */
    @Override
    public boolean onFieldChange(int fieldId, Object eventObj, int localFieldId) {
        // the casts only check the type of the changed observable
        switch (fieldId) {
            case 0: {
                MediatorLiveData result = (MediatorLiveData) eventObj;
                return onDataChanged(localFieldId);
            }
            case 1: {
                MediatorLiveData address = (MediatorLiveData) eventObj;
                return onCaption1Changed(localFieldId);
            }
            case 2: {
                MutableLiveData latitude = (MutableLiveData) eventObj;
                return onCaption2Changed(localFieldId);
            }
            case 3: {
                MediatorLiveData longitude = (MediatorLiveData) eventObj;
                return onCaption3Changed(localFieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Accepts only a third argument of 0 from onFieldChange, sets bit 1 and returns true; any
     * other value sets nothing and returns false, so no rebind follows.
     */
    public final boolean onDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as onDataChanged, for registration 1 and bit 2, which only the address caption
     * tests.
     */
    public final boolean onCaption1Changed(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 2;
        }
        return true;
    }

    /**
     * Same rule for registration 2; bit 4 refreshes only the latitude caption.
     */
    public final boolean onCaption2Changed(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 4;
        }
        return true;
    }

    /**
     * Same rule for registration 3; bit 8 refreshes only the longitude caption.
     */
    public final boolean onCaption3Changed(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 8;
        }
        return true;
    }
}
