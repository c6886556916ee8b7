/*
 * Binds the fragment_today layout to a TodayData object and three location texts, pushing solar
 * and lunar summary values, a formatted date and click listeners into the views. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the view groups whose mask
 * matches. TodayData is also observed in slot 0, so a whole-object change notification marks it
 * dirty the same way setTodayData does. Three nested listener classes forward date and navigation
 * clicks to the current TodayData.
 */
package com.kb.SkyCalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kb.SkyCalendar.R;
import com.kb.SkyCalendar.data.TodayData;

import java.util.List;
import java.util.Map;

public class FragmentTodayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without bound expressions are looked up by id. They take slots 10 to 12, after
     * the root at 0 and the nine tagged views at 1 to 9, giving 13 slots in total.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.positionCard, 10);
        sViewsWithIds.put(R.id.position, 11);
        sViewsWithIds.put(R.id.bottom, 12);
    }
    // views
    public final android.widget.RelativeLayout bottom;
    public final android.widget.Button datePicker;
    public final com.kb.SkyCalendar.widgets.PlanetSummaryView lunarSummary;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    public final android.widget.ImageButton navBack;
    public final android.widget.ImageButton navNext;
    public final android.widget.LinearLayout position;
    public final android.support.v7.widget.CardView positionCard;
    public final android.widget.TextView positionTitle;
    public final com.kb.SkyCalendar.widgets.PlanetSummaryView solarSummary;
    // variables
    private com.kb.SkyCalendar.databinding.FragmentTodayBinding.OnClickListenerImpl mTodayDataOnShowDatePickerDialogAndroidViewViewOnClickListener;
    /**
     * The listener objects are created on the first pass that has a non-null TodayData and are
     * reused afterwards. Each later pass only retargets them through setValue.
     */
    private com.kb.SkyCalendar.databinding.FragmentTodayBinding.OnClickListenerImpl1 mTodayDataOnClickNavNextAndroidViewViewOnClickListener;
    private com.kb.SkyCalendar.databinding.FragmentTodayBinding.OnClickListenerImpl2 mTodayDataOnClickNavBackAndroidViewViewOnClickListener;
    private java.lang.Boolean mIs24HourFormat;
    private java.lang.String mCurrentAddress;
    private java.lang.CharSequence mCurrentLatitude;
    private java.lang.CharSequence mCurrentLongitude;
    private com.kb.SkyCalendar.data.TodayData mTodayData;

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Dispatches by variable id: 1 is the address, 2 latitude, 3 longitude, 5 the 24-hour flag and
     * 6 TodayData. Any other id returns false to signal the variable was not handled. A value of
     * the wrong type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                setCurrentAddress((java.lang.String) variable);
                return true;
            case 2 :
                setCurrentLatitude((java.lang.CharSequence) variable);
                return true;
            case 6 :
                setTodayData((com.kb.SkyCalendar.data.TodayData) variable);
                return true;
            case 5 :
                setIs24HourFormat((java.lang.Boolean) variable);
                return true;
            case 3 :
                setCurrentLongitude((java.lang.CharSequence) variable);
                return true;
        }
        return false;
    }

    public void setCurrentAddress(String CurrentAddress) {
        this.mCurrentAddress = CurrentAddress;
        synchronized(this) {
            // Bit 0x2 marks the address. executeBindings tests it with mask 0x22 and rewrites only
            // mboundView4.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that property 1 changed. The id matches this
        // setter's case in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public String getCurrentAddress() {
        return mCurrentAddress;
    }
    public void setCurrentLatitude(CharSequence CurrentLatitude) {
        this.mCurrentLatitude = CurrentLatitude;
        synchronized(this) {
            // Bit 0x4 marks latitude. A latitude change alone gives flags 0x4: 0x4 & 0x21 is 0, so
            // the summary block is skipped, while 0x4 & 0x24 is non-zero, so only mboundView5 is
            // rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public CharSequence getCurrentLatitude() {
        return mCurrentLatitude;
    }
    public void setTodayData(TodayData TodayData) {
        // Moves the slot-0 observation from any previous object to this one, so later
        // notifications from it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, TodayData);
        this.mTodayData = TodayData;
        synchronized(this) {
            // Bit 0x1 selects the large TodayData block in executeBindings, which is tested with
            // mask 0x21.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public TodayData getTodayData() {
        return mTodayData;
    }
    public void setIs24HourFormat(Boolean Is24HourFormat) {
        this.mIs24HourFormat = Is24HourFormat;
    }
    public Boolean getIs24HourFormat() {
        return mIs24HourFormat;
    }
    public void setCurrentLongitude(CharSequence CurrentLongitude) {
        this.mCurrentLongitude = CurrentLongitude;
        synchronized(this) {
            // Longitude uses bit 0x10, which executeBindings tests with mask 0x30 before writing
            // mboundView6.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public CharSequence getCurrentLongitude() {
        return mCurrentLongitude;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings, so a full invalidation
                // refreshes all views, including the positionTitle drawables that only this bit
                // triggers. Assigning the value instead of OR-ing it loses no pending work,
                // because 0x20 alone matches every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public FragmentTodayBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument is the number of observed-object slots. It matches the single slot 0
        // that setTodayData registers.
        super(bindingComponent, root, 1);
        // Resolves 13 slots. Slots 1 to 9 are located by their binding tags, and slots 10 to 12 by
        // the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.RelativeLayout) bindings[12];
        this.datePicker = (android.widget.Button) bindings[8];
        // Each setTag(null) clears the lookup tag from a tagged view once it is resolved. The
        // id-only views bottom, position and positionCard get no such call.
        this.datePicker.setTag(null);
        this.lunarSummary = (com.kb.SkyCalendar.widgets.PlanetSummaryView) bindings[2];
        this.lunarSummary.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.navBack = (android.widget.ImageButton) bindings[7];
        this.navBack.setTag(null);
        this.navNext = (android.widget.ImageButton) bindings[9];
        this.navNext.setTag(null);
        this.position = (android.widget.LinearLayout) bindings[11];
        this.positionCard = (android.support.v7.widget.CardView) bindings[10];
        this.positionTitle = (android.widget.TextView) bindings[3];
        this.positionTitle.setTag(null);
        this.solarSummary = (com.kb.SkyCalendar.widgets.PlanetSummaryView) bindings[1];
        this.solarSummary.setTag(null);
        setRootTag(root);
        // Flags start at 0x20, so the first pass fills every view even if no setter has run. With
        // all variables still null, the views receive null text and no listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTodayData((com.kb.SkyCalendar.data.TodayData) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for whole-object notifications, after setting bit 0x1 so the next pass
     * re-reads TodayData. Notifications for a single property id return false and leave the views
     * unchanged.
     */
    private boolean onChangeTodayData(com.kb.SkyCalendar.data.TodayData TodayData, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // sets its bit again and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence solarSummaryEventDropText = null;
        com.kb.SkyCalendar.data.PlanetSummaryData lunarSummarySummaryData = null;
        java.lang.String todayDataFormatDateGetRootGetContext = null;
        // Each field is read once into a local, outside the lock, and only those locals are used
        // for the rest of the pass.
        java.lang.String currentAddress = mCurrentAddress;
        com.kb.SkyCalendar.data.TodayData todayData = mTodayData;
        java.lang.CharSequence currentLatitude = mCurrentLatitude;
        List<Pair<Double, String>> lunarSummaryLunarPhases = null;
        java.lang.CharSequence lunarSummaryTitleText = null;
        java.lang.CharSequence solarSummaryTitleText = null;
        java.lang.CharSequence solarSummaryEventTransitText = null;
        com.kb.SkyCalendar.data.PlanetSummaryData solarSummarySummaryData = null;
        java.lang.CharSequence lunarSummaryEventDropText = null;
        java.lang.CharSequence lunarSummaryEventRiseText = null;
        java.lang.CharSequence lunarSummaryElevation = null;
        java.lang.CharSequence lunarSummaryEventTransitText = null;
        Location todayDataLocation = null;
        Map solarSummaryTwilight = null;
        java.lang.CharSequence currentLongitude = mCurrentLongitude;
        Map lunarSummaryTwilight = null;
        com.kb.SkyCalendar.databinding.FragmentTodayBinding.OnClickListenerImpl todayDataOnShowDatePickerDialogAndroidViewViewOnClickListener = null;
        java.lang.CharSequence solarSummaryEventRiseText = null;
        java.lang.CharSequence solarSummaryAzimuth = null;
        java.lang.CharSequence solarSummaryElevation = null;
        com.kb.SkyCalendar.databinding.FragmentTodayBinding.OnClickListenerImpl1 todayDataOnClickNavNextAndroidViewViewOnClickListener = null;
        // Stays 0.0 when todayData is null, so the lunar view is then given phase 0.0.
        double todayDataLunarPhase = 0.0;
        com.kb.SkyCalendar.databinding.FragmentTodayBinding.OnClickListenerImpl2 todayDataOnClickNavBackAndroidViewViewOnClickListener = null;
        java.lang.CharSequence lunarSummaryAzimuth = null;

        // Mask 0x21 matches when TodayData changed (0x1) or on full invalidation (0x20).
        if ((dirtyFlags & 0x21L) != 0) {



                // When todayData is null, nothing here is read. Every local keeps its null or 0.0
                // default, so the write block below clears the summaries and removes all three
                // click listeners.
                if (todayData != null) {
                    // read todayData.location
                    todayDataLocation = todayData.getLocation();
                    // read todayData.solarData
                    solarSummarySummaryData = todayData.getSolarData();
                    // read todayData.lunarPhase
                    todayDataLunarPhase = todayData.getLunarPhase();
                    // read todayData.solarElevation
                    solarSummaryElevation = todayData.getSolarElevation();
                    // The listener is created the first time and reused on later passes.
                    if (mTodayDataOnShowDatePickerDialogAndroidViewViewOnClickListener == null) {
                        mTodayDataOnShowDatePickerDialogAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Inside this branch todayData is non-null, so setValue returns the cached
                    // listener itself, now pointing at the current TodayData.
                    todayDataOnShowDatePickerDialogAndroidViewViewOnClickListener = mTodayDataOnShowDatePickerDialogAndroidViewViewOnClickListener.setValue(todayData);
                    if (mTodayDataOnClickNavNextAndroidViewViewOnClickListener == null) {
                        mTodayDataOnClickNavNextAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    todayDataOnClickNavNextAndroidViewViewOnClickListener = mTodayDataOnClickNavNextAndroidViewViewOnClickListener.setValue(todayData);
                    // read todayData.lunarElevation
                    lunarSummaryElevation = todayData.getLunarElevation();
                    // read todayData.solarAzimuth
                    solarSummaryAzimuth = todayData.getSolarAzimuth();
                    if (mTodayDataOnClickNavBackAndroidViewViewOnClickListener == null) {
                        mTodayDataOnClickNavBackAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    todayDataOnClickNavBackAndroidViewViewOnClickListener = mTodayDataOnClickNavBackAndroidViewViewOnClickListener.setValue(todayData);
                    // read todayData.lunarPhases
                    lunarSummaryLunarPhases = todayData.getLunarPhases();
                    // read todayData.lunarAzimuth
                    lunarSummaryAzimuth = todayData.getLunarAzimuth();
                    // read todayData.lunarData
                    lunarSummarySummaryData = todayData.getLunarData();
                    // read todayData.formatDate(getRoot().getContext())
                    todayDataFormatDateGetRootGetContext = todayData.formatDate(getRoot().getContext());
                }


                // The solar title, event texts and twilight come only from solarData. If solarData
                // is null they stay null, while solar azimuth and elevation still come from
                // TodayData directly.
                if (solarSummarySummaryData != null) {
                    // read todayData.solarData.eventDrop
                    solarSummaryEventDropText = solarSummarySummaryData.eventDrop;
                    // read todayData.solarData.eventRise
                    solarSummaryEventRiseText = solarSummarySummaryData.eventRise;
                    // read todayData.solarData.twilight
                    solarSummaryTwilight = solarSummarySummaryData.twilight;
                    // read todayData.solarData.eventTransit
                    solarSummaryEventTransitText = solarSummarySummaryData.eventTransit;
                    // read todayData.solarData.title
                    solarSummaryTitleText = solarSummarySummaryData.title;
                }


                // The same rule applies to the lunar view: a null lunarData leaves its title,
                // events and twilight null, but the lunar azimuth, elevation, phase and phase list
                // are still set.
                if (lunarSummarySummaryData != null) {
                    // read todayData.lunarData.eventDrop
                    lunarSummaryEventDropText = lunarSummarySummaryData.eventDrop;
                    // read todayData.lunarData.eventRise
                    lunarSummaryEventRiseText = lunarSummarySummaryData.eventRise;
                    // read todayData.lunarData.twilight
                    lunarSummaryTwilight = lunarSummarySummaryData.twilight;
                    // read todayData.lunarData.eventTransit
                    lunarSummaryEventTransitText = lunarSummarySummaryData.eventTransit;
                    // read todayData.lunarData.title
                    lunarSummaryTitleText = lunarSummarySummaryData.title;
                }

        }
        // Uses the same mask as the read block, so these views are written exactly when their
        // values were recomputed, including nulls when TodayData is absent.
        if ((dirtyFlags & 0x21L) != 0) {

            this.datePicker.setOnClickListener(todayDataOnShowDatePickerDialogAndroidViewViewOnClickListener);
            // The button text is TodayData.formatDate called with the root view's context.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.datePicker, todayDataFormatDateGetRootGetContext);
            this.lunarSummary.setAzimuth(lunarSummaryAzimuth);
            this.lunarSummary.setElevation(lunarSummaryElevation);
            this.lunarSummary.setEventDropText(lunarSummaryEventDropText);
            this.lunarSummary.setEventRiseText(lunarSummaryEventRiseText);
            this.lunarSummary.setEventTransitText(lunarSummaryEventTransitText);
            // Location, the current phase and the phase list go only to the lunar summary. The
            // solar summary receives none of these.
            this.lunarSummary.setLocation(todayDataLocation);
            this.lunarSummary.setLunarPhase(todayDataLunarPhase);
            this.lunarSummary.setLunarPhases(lunarSummaryLunarPhases);
            this.lunarSummary.setTitleText(lunarSummaryTitleText);
            this.lunarSummary.setTwilight(lunarSummaryTwilight);
            this.navBack.setOnClickListener(todayDataOnClickNavBackAndroidViewViewOnClickListener);
            this.navNext.setOnClickListener(todayDataOnClickNavNextAndroidViewViewOnClickListener);
            this.solarSummary.setAzimuth(solarSummaryAzimuth);
            this.solarSummary.setElevation(solarSummaryElevation);
            this.solarSummary.setEventDropText(solarSummaryEventDropText);
            this.solarSummary.setEventRiseText(solarSummaryEventRiseText);
            this.solarSummary.setEventTransitText(solarSummaryEventTransitText);
            this.solarSummary.setTitleText(solarSummaryTitleText);
            this.solarSummary.setTwilight(solarSummaryTwilight);
        }
        // The address text is refreshed on its own bit 0x2 or on full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, currentAddress);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, currentLatitude);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, currentLongitude);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The marker icon is a fixed resource, so it is applied only on full invalidation
            // (0x20), never because a variable changed. Both the left and start drawables are set,
            // so the icon shows whichever side the layout direction uses.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.positionTitle, getDrawableFromResource(this.positionTitle, R.drawable.ic_map_marker_tint));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.positionTitle, getDrawableFromResource(this.positionTitle, R.drawable.ic_map_marker_tint));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.kb.SkyCalendar.data.TodayData value;
        /**
         * Retargets the listener at value and returns it, or returns null when value is null.
         * Because of this, executeBindings never gives a view a listener that holds a null
         * TodayData.
         */
        public OnClickListenerImpl setValue(com.kb.SkyCalendar.data.TodayData value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, together with the clicked view, to the TodayData that setValue
            // last stored.
            this.value.onShowDatePickerDialog(view); 
        }
    }
    /**
     * Follows the same retargeting pattern as OnClickListenerImpl and is attached to navNext.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.kb.SkyCalendar.data.TodayData value;
        public OnClickListenerImpl1 setValue(com.kb.SkyCalendar.data.TodayData value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the stored TodayData's next-navigation handler.
            this.value.onClickNavNext(view); 
        }
    }
    /**
     * Also retargeted through setValue, and attached to navBack.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.kb.SkyCalendar.data.TodayData value;
        public OnClickListenerImpl2 setValue(com.kb.SkyCalendar.data.TodayData value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the stored TodayData's back-navigation handler.
            this.value.onClickNavBack(view); 
        }
    }

    public static FragmentTodayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTodayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, honouring attachToRoot, and returns the
        // FragmentTodayBinding created for it.
        return (FragmentTodayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_today, root, attachToRoot, bindingComponent);
    }
    public static FragmentTodayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTodayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply, then hands the new root
        // to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_today, null, false), bindingComponent);
    }
    public static FragmentTodayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTodayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a freshly inflated fragment_today root carries this tag. Any other view, or a root
        // already bound (its tag was cleared by the constructor), throws a RuntimeException.
        if (!"layout/fragment_today_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTodayBinding(bindingComponent, view);
    }
}
