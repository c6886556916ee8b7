/*
 * Pushes values from a LocationEphemerisViewModel into a screen of text views and sun and moon
 * widgets, and recomputes only the parts whose source changed. Eleven observable sources in the
 * view model each own one bit in mDirtyFlags. onFieldChange and the onChange handlers set that bit
 * when a source reports a change. executeBindings takes and clears the bits under the object lock,
 * re-registers the sources it reads, derives display values and calls only the setters whose mask
 * matches. The constructor must end by marking a full rebind, because every mask includes the
 * 0x1000 bit and that first pass is what fills every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;
import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.widgets.LunarPhasesView;
import com.solvivex.skycalendar.widgets.PlanetEventsView;
import com.solvivex.skycalendar.widgets.PlanetHeadlineView;
import com.solvivex.skycalendar.widgets.PlanetTwilightView;

import j$.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class PlanetDetailBinding extends DataBindingBase {

    /**
     * Maps the layout ids of views that carry no bound value to fixed slots 13 to 19 of the array
     * filled by bindViews. The constructor reads those same indices, so a slot changed here must
     * be changed there too.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Read once at the start of executeBindings. When it is null every source read there is null,
     * so each bound text becomes null, the widgets are handed nulls and the lunar phase gets 0.0.
     * It is set through setViewModel, which schedules the rebind.
     */
    private LocationEphemerisViewModel viewModel;
    public final AppCompatButton datePicker;
    public final AppCompatImageButton navBackButton;
    public final AppCompatImageButton navNextButton;
    public final MaterialTextView noticeText;
    public final CardView positionCard;
    public final AppCompatTextView positionTitle;
    // One bit per observed source (0x1 .. 0x400), 0x800 for the view model, 0x1000 for a full rebind.
    public long mDirtyFlags;
    public final AppCompatTextView timeZoneText;
    public final AppCompatTextView statusOneText;
    public final AppCompatTextView statusTwoText;
    public final PlanetHeadlineView solarHeadline;
    public final PlanetEventsView solarEvents;
    public final PlanetTwilightView solarTwilight;
    public final AppCompatTextView solarTitle;
    public final PlanetHeadlineView lunarHeadline;
    public final PlanetEventsView lunarEvents;
    public final LunarPhasesView lunarPhases;

    static {
        // Slots 13 to 19 follow the root at slot 0 and the bound views at slots 1 to 12, so the
        // 20-element array in bindViews covers every index the constructor reads.
        sViewsWithIds.put(R.id.positionCard, 13);
        sViewsWithIds.put(R.id.positionTitle, 14);
        sViewsWithIds.put(R.id.position, 15);
        sViewsWithIds.put(R.id.bottom, 16);
        sViewsWithIds.put(R.id.navBack, 17);
        sViewsWithIds.put(R.id.datePicker, 18);
        sViewsWithIds.put(R.id.navNext, 19);
    }

    public PlanetDetailBinding(View view) {
        // Calls bindViews inside the this(...) argument because Java allows no statements before a
        // delegating constructor call, and the array has to exist before the final view fields are
        // assigned.
        this(view, bindViews(view));
    }

    private PlanetDetailBinding(View view, Object[] bindings) {
        // The 11 matches the registration slots 0 to 10 that executeBindings passes to
        // updateRegistration and that onFieldChange switches on.
        super(view, 11, null);
        RelativeLayout bottomLayout = (RelativeLayout) bindings[16];
        this.datePicker = (AppCompatButton) bindings[18];
        this.navBackButton = (AppCompatImageButton) bindings[17];
        this.navNextButton = (AppCompatImageButton) bindings[19];
        this.noticeText = (MaterialTextView) bindings[1];
        LinearLayout positionLayout = (LinearLayout) bindings[15];
        this.positionCard = (CardView) bindings[13];
        this.positionTitle = (AppCompatTextView) bindings[9];
        AppCompatTextView positionTitleLabel = (AppCompatTextView) bindings[14];
        // Overwritten below with only the full-rebind bit once the views are tagged.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.timeZoneText = (AppCompatTextView) bindings[10];
        this.timeZoneText.setTag(null);
        this.statusOneText = (AppCompatTextView) bindings[11];
        this.statusOneText.setTag(null);
        this.statusTwoText = (AppCompatTextView) bindings[12];
        this.statusTwoText.setTag(null);
        this.solarHeadline = (PlanetHeadlineView) bindings[2];
        // solarHeadline and lunarHeadline are the only views given a non-null tag, "solar" and
        // "lunar". Every other bound view has its tag cleared.
        this.solarHeadline.setTag("solar");
        this.solarEvents = (PlanetEventsView) bindings[3];
        this.solarEvents.setTag(null);
        this.solarTwilight = (PlanetTwilightView) bindings[4];
        this.solarTwilight.setTag(null);
        this.solarTitle = (AppCompatTextView) bindings[5];
        this.solarTitle.setTag(null);
        this.lunarHeadline = (PlanetHeadlineView) bindings[6];
        this.lunarHeadline.setTag("lunar");
        this.lunarEvents = (PlanetEventsView) bindings[7];
        this.lunarEvents.setTag(null);
        this.lunarPhases = (LunarPhasesView) bindings[8];
        this.lunarPhases.setTag(null);
        this.noticeText.setTag(null);
        this.positionTitle.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be found
        // again from the view.
        view.setTag(R.id.dataBinding, this);
        // Setting exactly 0x1000 (4096) under the lock and then requesting a rebind makes the
        // first executeBindings pass match every mask. That pass sets up all views and all source
        // registrations once.
        synchronized(this) {
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    // Collects the layout's views before the base constructor runs.
    private static Object[] bindViews(View view) {
        Object[] bindings = new Object[20];
        DataBindingBase.mapBindings(view, bindings, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A source that changes while this pass
        // runs sets a fresh bit in mDirtyFlags for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A local copy, so the whole pass reads from one view model even if the field is
        // reassigned meanwhile.
        LocationEphemerisViewModel viewModel = this.viewModel;
        double moonPhase;
        int noSunshine;
        int noVisibleSize;
        int noIllumination;
        String sunRiseTime;
        Double sunAzimuth;
        String sunSetTime;
        Double moonAzimuth;
        Double moonTransitElevation;
        String positionText;
        Double moonRiseAzimuth;
        ArrayList moonPhases;
        String moonTransitTime;
        String moonSetTime;
        String moonRiseTime;
        Double moonElevation;
        String lunarSubtitle2;
        Double sunElevation;
        String dateTimeText;
        String sunshineDuration;
        String illumination;
        String visibleSize;
        String solarSubtitle2;
        String lunarSubtitle1;
        ZonedDateTime moonRise;
        Double sunRiseAzimuth;
        ZonedDateTime sunTransit;
        ZonedDateTime moonTransit;
        Double moonSetAzimuth;
        String statusTwo;
        ZonedDateTime sunRise;
        String solarSubtitle3;
        ZonedDateTime sunSet;
        Double sunSetAzimuth;
        String titleText;
        ZonedDateTime moonSet;
        String statusOne;
        Map twilight;
        String sunTransitTime;
        Double sunTransitElevation;
        // 0x1fff covers all thirteen bits: the eleven sources, the view model and the full rebind.
        // When none is set, every value is null or zero and no setter below runs.
        if((0x1fffL & dirtyFlags) != 0L) {
            // Every mask pairs one source bit with 0x1800, so a new view model (0x800) or a full
            // rebind (0x1000) re-reads every source. Example: a title change alone sets 0x1, and
            // 0x1 & 0x1801 is nonzero, so only the title is recomputed and set.
            if((dirtyFlags & 0x1801L) != 0L) {
                ObservableValue titleSource = viewModel == null ? null : viewModel.titleText;
                // Re-registers slot 0 against whatever object the current view model holds. Later
                // change reports for that object then reach onFieldChange as localFieldId 0.
                this.updateRegistration(0, titleSource);
                titleText = titleSource == null ? null : ((String)titleSource.getValue());
            }
            else {
                titleText = null;
            }
            // The time zone (bit 0x2, slot 1) and the date time (bit 0x100, slot 8) share one mask
            // because both feed the single string from ZoneFormats.format. A change to either, for
            // example flags 0x100, recomputes the text from both current values, and either value
            // may be passed as null.
            if((dirtyFlags & 0x1902L) != 0L) {
                ObservableReference timeZoneSource = viewModel == null ? null : viewModel.timeZone;
                ObservableValue dateTimeSource = viewModel == null ? null : viewModel.dateTime;
                this.updateRegistration(1, timeZoneSource);
                this.updateRegistration(8, dateTimeSource);
                dateTimeText = ZoneFormats.format((timeZoneSource == null ? null : ((TimeZone)timeZoneSource.getValue())), (dateTimeSource == null ? null : ((ZonedDateTime)dateTimeSource.getValue())));
            }
            else {
                dateTimeText = null;
            }
            // Bit 0x4 and slot 2 carry lunarSubtitle2, which later goes to
            // lunarHeadline.setSubtitle2.
            if((dirtyFlags & 0x1804L) != 0L) {
                ObservableValue lunarSubtitle2Source = viewModel == null ? null : viewModel.lunarSubtitle2;
                this.updateRegistration(2, lunarSubtitle2Source);
                lunarSubtitle2 = lunarSubtitle2Source == null ? null : ((String)lunarSubtitle2Source.getValue());
            }
            else {
                lunarSubtitle2 = null;
            }
            // The todayData bit 0x8 drives every sun and moon widget value at once. The same mask
            // guards the widget setter block below.
            long todayFlags = dirtyFlags & 0x1808L;
            if(todayFlags != 0L) {
                ObservableReference todaySource = viewModel == null ? null : viewModel.todayData;
                this.updateRegistration(3, todaySource);
                TodayData todayData = todaySource == null ? null : ((TodayData)todaySource.getValue());
                // A null TodayData yields null for every value and 0.0 for the phase. The setters
                // below still receive them, so the widgets are handed nulls instead of being
                // skipped.
                if(todayData != null) {
                    moonRiseAzimuth = todayData.moonRiseAzimuth;
                    moonTransit = todayData.moonTransit;
                    moonSetAzimuth = todayData.moonSetAzimuth;
                    sunshineDuration = todayData.sunshineDuration;
                    moonPhases = todayData.moonPhases;
                    visibleSize = todayData.visibleSize;
                    illumination = todayData.illumination;
                    moonSet = todayData.moonSet;
                    sunSetAzimuth = todayData.sunSetAzimuth;
                    moonTransitElevation = todayData.moonTransitElevation;
                    sunTransitElevation = todayData.sunTransitElevation;
                    LinkedHashMap twilightTimes = todayData.twilightTimes;
                    // Builds one TwilightPair per twilightTimes entry, in the map's insertion
                    // order. Each entry's value maps RISE and DROP to arrays of times. A missing
                    // array gives a null start or end, which is still passed to formatTime and
                    // Formats.join.
                    ArrayList twilightRows = new ArrayList<>(twilightTimes.size());
                    for(Map.Entry entry : (Set<Map.Entry>)twilightTimes.entrySet()) {
                        Object key = entry.getKey();
                        Map value = (Map)entry.getValue();
                        RiseSetType rise = RiseSetType.RISE;
                        ZonedDateTime[] riseTimes = (ZonedDateTime[])value.get(rise);
                        // The rise range takes its start from ArrayUtils.first and its end from
                        // ArrayUtils.last of the RISE array, with " - " between them. The drop
                        // range is built the same way from the DROP array.
                        String riseStart = todayData.formatTime(riseTimes == null ? null : ((ZonedDateTime)ArrayUtils.first(riseTimes)));
                        ZonedDateTime[] riseEndTimes = (ZonedDateTime[])((Map)entry.getValue()).get(rise);
                        String riseRange = Formats.join(riseStart, " - ", todayData.formatTime(riseEndTimes == null ? null : ((ZonedDateTime)ArrayUtils.last(riseEndTimes))));
                        Map dropValue = (Map)entry.getValue();
                        RiseSetType drop = RiseSetType.DROP;
                        ZonedDateTime[] dropTimes = (ZonedDateTime[])dropValue.get(drop);
                        String dropStart = todayData.formatTime(dropTimes == null ? null : ((ZonedDateTime)ArrayUtils.first(dropTimes)));
                        ZonedDateTime[] dropEndTimes = (ZonedDateTime[])((Map)entry.getValue()).get(drop);
                        // Each pair's value is a two-element array, rise range first and drop
                        // range second. MapUtils.toMap then turns the list into the map handed to
                        // solarTwilight.
                        String[] ranges = {riseRange,
                                Formats.join(dropStart, " - ", todayData.formatTime(dropEndTimes == null ? null : ((ZonedDateTime)ArrayUtils.last(dropEndTimes))))};
                        twilightRows.add(new TwilightPair(key, ranges));
                    }
                    twilight = MapUtils.toMap(twilightRows);
                    sunSet = todayData.sunSet;
                    sunElevation = todayData.sunElevation;
                    moonAzimuth = todayData.moonAzimuth;
                    sunRiseAzimuth = todayData.sunRiseAzimuth;
                    sunTransit = todayData.sunTransit;
                    sunAzimuth = todayData.sunAzimuth;
                    moonRise = todayData.moonRise;
                    sunRise = todayData.sunRise;
                    moonPhase = todayData.moonPhase;
                    moonElevation = todayData.moonElevation;
                }
                else {
                    moonSet = null;
                    moonRise = null;
                    sunRise = null;
                    moonElevation = null;
                    sunSet = null;
                    sunElevation = null;
                    moonAzimuth = null;
                    sunRiseAzimuth = null;
                    sunTransit = null;
                    sunAzimuth = null;
                    moonTransit = null;
                    sunTransitElevation = null;
                    sunSetAzimuth = null;
                    twilight = null;
                    sunshineDuration = null;
                    illumination = null;
                    visibleSize = null;
                    moonRiseAzimuth = null;
                    moonPhases = null;
                    // moonPhase is a primitive double, so its absent value is 0.0 rather than
                    // null.
                    moonPhase = 0.0;
                    moonSetAzimuth = null;
                    moonTransitElevation = null;
                }
                // Times are formatted only after the null check because formatTime is called on
                // the TodayData instance. With no data every time string is null.
                if(todayData != null) {
                    moonTransitTime = todayData.formatTime(moonTransit);
                    moonSetTime = todayData.formatTime(moonSet);
                    sunSetTime = todayData.formatTime(sunSet);
                    sunTransitTime = todayData.formatTime(sunTransit);
                    moonRiseTime = todayData.formatTime(moonRise);
                    sunRiseTime = todayData.formatTime(sunRise);
                }
                else {
                    sunRiseTime = null;
                    moonTransitTime = null;
                    moonSetTime = null;
                    sunSetTime = null;
                    sunTransitTime = null;
                    moonRiseTime = null;
                }
                // Each flag records a missing text so the formatting step below can print "--" in
                // its place. For example, visibleSize null gives noVisibleSize 1, and the lunar
                // line then shows "--" for the size.
                noSunshine = sunshineDuration == null ? 1 : 0;
                noVisibleSize = visibleSize == null ? 1 : 0;
                noIllumination = illumination == null ? 1 : 0;
                if(todayFlags != 0L) {
                    dirtyFlags |= noSunshine != 0 ? 262144L : 131072L;
                }
                if((dirtyFlags & 0x1808L) != 0L) {
                    dirtyFlags |= noVisibleSize != 0 ? 16384L : 8192L;
                }
                dirtyFlags = (dirtyFlags & 0x1808L) != 0L ? dirtyFlags | (noIllumination != 0 ? 65536L : 32768L) : dirtyFlags;
            }
            else {
                moonSet = null;
                moonRise = null;
                sunRiseTime = null;
                sunRise = null;
                moonElevation = null;
                sunSet = null;
                sunElevation = null;
                moonAzimuth = null;
                sunRiseAzimuth = null;
                sunTransit = null;
                sunAzimuth = null;
                sunTransitElevation = null;
                sunSetAzimuth = null;
                twilight = null;
                sunshineDuration = null;
                illumination = null;
                visibleSize = null;
                moonRiseAzimuth = null;
                moonPhases = null;
                moonTransitTime = null;
                moonSetTime = null;
                sunSetTime = null;
                sunTransitTime = null;
                moonRiseTime = null;
                moonPhase = 0.0;
                noSunshine = 0;
                noVisibleSize = 0;
                noIllumination = 0;
                moonTransit = null;
                moonSetAzimuth = null;
                moonTransitElevation = null;
            }
            // Bit 0x10 and slot 4 carry positionText, which is set on positionTitle.
            if((dirtyFlags & 0x1810L) != 0L) {
                ObservableReference positionSource = viewModel == null ? null : viewModel.positionText;
                this.updateRegistration(4, positionSource);
                positionText = positionSource == null ? null : ((String)positionSource.getValue());
            }
            else {
                positionText = null;
            }
            // Bit 0x20 and slot 5 carry solarSubtitle2. Bit 0x40 and slot 6 carry statusTwo below,
            // and bit 0x80 and slot 7 carry statusOne.
            if((dirtyFlags & 0x1820L) != 0L) {
                ObservableValue solarSubtitle2Source = viewModel == null ? null : viewModel.solarSubtitle2;
                this.updateRegistration(5, solarSubtitle2Source);
                solarSubtitle2 = solarSubtitle2Source == null ? null : ((String)solarSubtitle2Source.getValue());
            }
            else {
                solarSubtitle2 = null;
            }
            if((dirtyFlags & 0x1840L) != 0L) {
                ObservableReference statusTwoSource = viewModel == null ? null : viewModel.statusTwo;
                this.updateRegistration(6, statusTwoSource);
                statusTwo = statusTwoSource == null ? null : ((String)statusTwoSource.getValue());
            }
            else {
                statusTwo = null;
            }
            if((dirtyFlags & 0x1880L) != 0L) {
                ObservableValue statusOneSource = viewModel == null ? null : viewModel.statusOne;
                this.updateRegistration(7, statusOneSource);
                statusOne = statusOneSource == null ? null : ((String)statusOneSource.getValue());
            }
            else {
                statusOne = null;
            }
            // Bit 0x200 and slot 9 carry solarSubtitle3. Bit 0x400 and slot 10 carry
            // lunarSubtitle1.
            if((dirtyFlags & 0x1A00L) != 0L) {
                ObservableValue solarSubtitle3Source = viewModel == null ? null : viewModel.solarSubtitle3;
                this.updateRegistration(9, solarSubtitle3Source);
                solarSubtitle3 = solarSubtitle3Source == null ? null : ((String)solarSubtitle3Source.getValue());
            }
            else {
                solarSubtitle3 = null;
            }
            if((dirtyFlags & 0x1C00L) != 0L) {
                ObservableValue lunarSubtitle1Source = viewModel == null ? null : viewModel.lunarSubtitle1;
                this.updateRegistration(10, lunarSubtitle1Source);
                lunarSubtitle1 = lunarSubtitle1Source == null ? null : ((String)lunarSubtitle1Source.getValue());
            }
            else {
                lunarSubtitle1 = null;
            }
        }
        else {
            // Reached only when no bit at all is set. Every local still gets a value so it is
            // definitely assigned, and every mask test below fails.
            sunRiseAzimuth = null;
            sunSet = null;
            sunTransitTime = null;
            statusOne = null;
            statusTwo = null;
            sunAzimuth = null;
            twilight = null;
            sunElevation = null;
            sunSetAzimuth = null;
            dateTimeText = null;
            sunTransitElevation = null;
            sunRiseTime = null;
            sunTransit = null;
            sunRise = null;
            sunSetTime = null;
            lunarSubtitle1 = null;
            titleText = null;
            solarSubtitle3 = null;
            solarSubtitle2 = null;
            moonTransit = null;
            moonRise = null;
            moonSet = null;
            moonSetAzimuth = null;
            sunshineDuration = null;
            illumination = null;
            visibleSize = null;
            moonElevation = null;
            moonAzimuth = null;
            moonTransitElevation = null;
            moonRiseAzimuth = null;
            moonPhases = null;
            moonTransitTime = null;
            moonSetTime = null;
            moonRiseTime = null;
            moonPhase = 0.0;
            noSunshine = 0;
            noVisibleSize = 0;
            noIllumination = 0;
            positionText = null;
            lunarSubtitle2 = null;
        }
        // The same mask as inside the block, recomputed on the local flags so it also holds when
        // the outer branch was skipped, where it is zero.
        long todayFlags = dirtyFlags & 0x1808L;
        String solarSubtitle1;
        String lunarSubtitle3;
        // The composite headline lines are built from format string resources with
        // label-then-value arguments, such as the illumination label followed by "--" when
        // illumination is null. They are resolved through the headline views' resources.
        if(todayFlags != 0L) {
            String visibleSizeText = noVisibleSize != 0 ? "--" : visibleSize;
            String illuminationText = noIllumination != 0 ? "--" : illumination;
            String sunshineText = noSunshine != 0 ? "--" : sunshineDuration;
            lunarSubtitle3 = this.lunarHeadline.getResources()
                    .getString(R.string.lunar_subtitle2_format, this.lunarHeadline.getResources().getString(R.string.illumination), illuminationText,
                    this.lunarHeadline.getResources().getString(R.string.size_visible), visibleSizeText);
            solarSubtitle1 = this.solarHeadline.getResources()
                    .getString(R.string.solar_day_time_format,
                    this.solarHeadline.getResources().getString(R.string.sunshine_duration), sunshineText);
        }
        else {
            solarSubtitle1 = null;
            lunarSubtitle3 = null;
        }
        // The setters run after all values are derived, each under the same mask that computed its
        // value. A view is touched only when its own source, the view model or the whole binding
        // changed.
        if((dirtyFlags & 0x1902L) != 0L) {
            TextViewBindings.setText(this.timeZoneText, dateTimeText);
        }
        if((dirtyFlags & 0x1880L) != 0L) {
            TextViewBindings.setText(this.statusOneText, statusOne);
        }
        if((dirtyFlags & 0x1840L) != 0L) {
            TextViewBindings.setText(this.statusTwoText, statusTwo);
        }
        // One todayData change updates every sun and moon widget value, including the nulls passed
        // when TodayData is absent.
        if(todayFlags != 0L) {
            this.solarHeadline.setPlanetAzimuth(sunAzimuth);
            this.solarHeadline.setPlanetElevation(sunElevation);
            this.solarHeadline.setSubtitle1(solarSubtitle1);
            this.solarEvents.setDropAzimuth(sunSetAzimuth);
            this.solarEvents.setDropDatetime(sunSet);
            this.solarEvents.setDropTime(sunSetTime);
            this.solarEvents.setRiseAzimuth(sunRiseAzimuth);
            this.solarEvents.setRiseDatetime(sunRise);
            this.solarEvents.setRiseTime(sunRiseTime);
            this.solarEvents.setTransitDatetime(sunTransit);
            this.solarEvents.setTransitElevation(sunTransitElevation);
            this.solarEvents.setTransitTime(sunTransitTime);
            this.solarTwilight.setTwilight(twilight);
            this.lunarHeadline.setLunarPhase(moonPhase);
            this.lunarHeadline.setPlanetAzimuth(moonAzimuth);
            this.lunarHeadline.setPlanetElevation(moonElevation);
            this.lunarHeadline.setSubtitle3(lunarSubtitle3);
            this.lunarEvents.setDropAzimuth(moonSetAzimuth);
            this.lunarEvents.setDropDatetime(moonSet);
            this.lunarEvents.setDropTime(moonSetTime);
            this.lunarEvents.setRiseAzimuth(moonRiseAzimuth);
            this.lunarEvents.setRiseDatetime(moonRise);
            this.lunarEvents.setRiseTime(moonRiseTime);
            this.lunarEvents.setTransitDatetime(moonTransit);
            this.lunarEvents.setTransitElevation(moonTransitElevation);
            this.lunarEvents.setTransitTime(moonTransitTime);
            // lunarPhases receives the list taken directly from TodayData.moonPhases.
            this.lunarPhases.setPhases(moonPhases);
        }
        if((dirtyFlags & 0x1820L) != 0L) {
            this.solarHeadline.setSubtitle2(solarSubtitle2);
        }
        if((dirtyFlags & 0x1A00L) != 0L) {
            this.solarHeadline.setSubtitle3(solarSubtitle3);
        }
        if((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindings.setText(this.solarTitle, titleText);
        }
        if((dirtyFlags & 0x1C00L) != 0L) {
            this.lunarHeadline.setSubtitle1(lunarSubtitle1);
        }
        if((dirtyFlags & 0x1804L) != 0L) {
            this.lunarHeadline.setSubtitle2(lunarSubtitle2);
        }
        // The notice depends on no source, so it is set only on a full rebind, from a resource
        // string after a fixed prefix.
        if((dirtyFlags & 0x1000L) != 0L) {
            TextViewBindings.setText(this.noticeText, "\u26A0\uFE0F " + this.noticeText.getResources().getString(R.string.text_notifications_enable));
        }
        if((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindings.setText(this.positionTitle, positionText);
        }
    }

    /**
     * Sets 0x800, the view-model bit, which lies in every source mask, so the next pass re-reads
     * and re-registers every source of the new model.
     */
    public final void setViewModel(LocationEphemerisViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the view-model and full-rebind bits. The read
            // uses the same lock that executeBindings takes.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object0) {
        // Dispatches by registration slot, the first argument given to updateRegistration. The
        // casts of the changed object only bind unused locals. Only fieldId 0 marks a slot dirty;
        // any other fieldId, or an unknown slot, returns false and sets nothing.
        switch(localFieldId) {
            // Slot n always sets bit 1 << n. For example, slot 5 calls onChangeSubtitle3, which
            // sets 0x20, the solarSubtitle2 bit.
            case 0: {
                ObservableValue observableValue = (ObservableValue)object0;
                return this.onChangeTitle(fieldId);
            }
            case 1: {
                ObservableReference observableReference = (ObservableReference)object0;
                return this.onChangeTimeZone(fieldId);
            }
            case 2: {
                ObservableValue observableValue = (ObservableValue)object0;
                return this.onChangeSubtitle2(fieldId);
            }
            case 3: {
                ObservableReference observableReference = (ObservableReference)object0;
                return this.onChangePlanetData(fieldId);
            }
            case 4: {
                ObservableReference observableReference = (ObservableReference)object0;
                return this.onChangeFootnote(fieldId);
            }
            case 5: {
                ObservableValue observableValue = (ObservableValue)object0;
                return this.onChangeSubtitle3(fieldId);
            }
            case 6: {
                ObservableReference observableReference = (ObservableReference)object0;
                return this.onChangeLunarDate(fieldId);
            }
            case 7: {
                ObservableValue observableValue = (ObservableValue)object0;
                return this.onChangeStatusOne(fieldId);
            }
            case 8: {
                ObservableValue observableValue = (ObservableValue)object0;
                return this.onChangePhases(fieldId);
            }
            case 9: {
                ObservableValue observableValue = (ObservableValue)object0;
                return this.onChangeSubtitle3Alt(fieldId);
            }
            case 10: {
                ObservableValue observableValue = (ObservableValue)object0;
                // Slot 10, the lunarSubtitle1 source, is handled inline and sets 0x400.
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x400L;
                        return true;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    /**
     * Sets 0x1, the bit for the solar title text (slot 0).
     */
    public final boolean onChangeTitle(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x200, the solarSubtitle3 bit (slot 9).
     */
    public final boolean onChangeSubtitle3Alt(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x100, the date-time bit (slot 8), which shares the 0x1902 mask with the time zone.
     */
    public final boolean onChangePhases(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4, the lunarSubtitle2 bit (slot 2).
     */
    public final boolean onChangeSubtitle2(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x10, the positionText bit (slot 4).
     */
    public final boolean onChangeFootnote(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x80, the statusOne bit (slot 7).
     */
    public final boolean onChangeStatusOne(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x40, the statusTwo bit (slot 6).
     */
    public final boolean onChangeLunarDate(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x20, the solarSubtitle2 bit (slot 5).
     */
    public final boolean onChangeSubtitle3(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2, the time zone bit (slot 1).
     */
    public final boolean onChangeTimeZone(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x8, the todayData bit (slot 3), whose mask refreshes every sun and moon widget.
     */
    public final boolean onChangePlanetData(int v) {
        if(v == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }
}
