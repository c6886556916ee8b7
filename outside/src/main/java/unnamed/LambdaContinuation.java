/*
 * Packs many unrelated one-argument callbacks into one Function1, selecting the body by a kind
 * byte and two captured arguments. Each invoke casts the incoming value to what that kind expects.
 * The kinds cover passing failures on to pending results or scopes, spinner and time-slider
 * updates, table inserts, single-column workspec updates, coroutine launches, and forwarding to
 * external helpers. Kind 15 returns a changed-row count and the forwarding kinds return their
 * helper's result; the other branches return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.slider.Slider;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZonedDateTime;
import j$.time.temporal.ChronoField;

import java.util.List;

public final class LambdaContinuation implements Function1 {
    public final byte kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Parameters arrive as (arg2, arg1), so callers pass the second captured value first.
     */
    public LambdaContinuation(Object arg2, Object arg1, byte kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    /**
     * Shorthand for kind 1, with arg1 and arg2 in their natural order.
     */
    public LambdaContinuation(PendingResult first, PendingResult second) {
        this.kind = 1;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (this.kind) {
                case 1: {
                    PendingResult first = (PendingResult)this.arg1;
                    PendingResult second = (PendingResult)this.arg2;
                    Throwable cause = (Throwable)value;
                    // Only a non-null cause fails the results, and both receive the same cause; a
                    // null value leaves them untouched.
                    if (cause != null) {
                        first.fail(cause);
                        second.fail(cause);
                    }

                    return UnitValue.INSTANCE;
                }
                case 0: {
                    TaskScope scope = (TaskScope)this.arg2;
                    PendingResult result = (PendingResult)this.arg1;
                    Throwable cause = (Throwable)value;
                    // The scope is cancelled before the pending result, both with the same cause.
                    if (cause != null) {
                        Cancellation.cancel(scope, cause);
                        Cancellation.cancel(result, cause);
                    }

                    return UnitValue.INSTANCE;
                }
                case 2: {
                    SpinnerHost host = (SpinnerHost)this.arg2;
                    SpinnerBinding binding = (SpinnerBinding)this.arg1;
                    ZoneHolder selected = (ZoneHolder)value;
                    AdapterView hostSpinner = host.optionSpinner;
                    // The host's spinner may be absent, but the binding's spinner is set to the
                    // same ordinal unconditionally.
                    if (hostSpinner != null) {
                        hostSpinner.setSelection(selected.ordinal());
                    }

                    AdapterView spinner = binding.spinner;
                    ItemListView list = binding.optionList;
                    spinner.setSelection(selected.ordinal());
                    if (list.getAdapter() != null) {
                        ItemAdapter adapter = list.getAdapter();
                        OptionAdapter optionAdapter = (OptionAdapter)adapter;
                    }

                    return UnitValue.INSTANCE;
                }
                case 3: {
                    TimeBinding binding = (TimeBinding)this.arg2;
                    TimeFragment fragment = (TimeFragment)this.arg1;
                    ZonedDateTime changed = (ZonedDateTime)value;
                    // The label is refreshed from the fragment's selection and time model before
                    // the slider is repositioned.
                    binding.timeLabel.setText(TimeFormats.format(fragment.getSelection(), fragment.getTimeModel()));
                    ZonedDateTime time = (ZonedDateTime)fragment.getTimeModel().selectedTime.getCurrent();
                    // Falls back to the current time when no time has been selected yet.
                    if (time == null) {
                        time = ZonedDateTime.now();
                    }

                    Slider slider = binding.timeSlider;
                    float hour = time.getHour();
                    // Converts to fractional hours rounded to one decimal: 14:45 gives (0.75 + 14)
                    // * 10 = 147.5, rint rounds half to even giving 148, so the slider shows 14.8.
                    slider.setValue((float)Math.rint((time.getMinute() / 60.0F + hour) * 10.0F) / 10.0F);
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    DependencyEntry entry = (DependencyEntry)this.arg1;
                    DependencyTable table = (DependencyTable)this.arg2;
                    SqlDatabase db = (SqlDatabase)value;
                    // getClass() throws NullPointerException for a null database before any insert
                    // is attempted; the other table branches use the same guard.
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    WorkNameEntry entry = (WorkNameEntry)this.arg1;
                    WorkNameTable table = (WorkNameTable)this.arg2;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    WorkSpecEntry entry = (WorkSpecEntry)this.arg1;
                    WorkSpecTable table = (WorkSpecTable)this.arg2;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    WorkTagEntry entry = (WorkTagEntry)this.arg1;
                    WorkTagTable table = (WorkTagTable)this.arg2;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    ZonedDateTime base = (ZonedDateTime)this.arg1;
                    MutableValue target = (MutableValueImpl)this.arg2;
                    Long millis = (Long)value;
                    millis.getClass();
                    ZoneId zone = base.getZone();
                    // Keeps the picked date in the base zone but takes hour, minute and second
                    // from LocalDateTime.now(), each set through a .b call with its ChronoField.
                    target.setValue(Instant.ofEpochMilli(millis).atZone(zone)
                            .b(ChronoField.HOUR_OF_DAY, (long)LocalDateTime.now().getHour())
                            .b(ChronoField.MINUTE_OF_HOUR, (long)LocalDateTime.now().getMinute())
                            .b(ChronoField.SECOND_OF_MINUTE, (long)LocalDateTime.now().getSecond()));
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    WorkProgressEntry entry = (WorkProgressEntry)this.arg1;
                    WorkProgressTable table = (WorkProgressTable)this.arg2;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    Function1 first = (Function1)this.arg2;
                    Function1 second = (Function1)this.arg1;
                    // The first function is optional, while the second is invoked on every call,
                    // after the first.
                    if (first != null) {
                        first.invoke(value);
                    }

                    second.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 20:
                    return yads.bq.b((yads.rw0)this.arg2, (yads.dt)this.arg1, (View)value);
                case 27:
                    return yads.ka5.a((yads.ka5)this.arg2, (yads.ra5)this.arg1, (String)value);
                case 19:
                    return com.monetization.ads.mediation.appopenad.b.a((yads.g62)this.arg2,
                            (com.monetization.ads.mediation.appopenad.b)this.arg1, (yads.ge3)value);
                case 22:
                    return yads.d75.a((AdLoadCallback)this.arg2, (yads.c75)this.arg1, (yads.ia5)value);
                case 21:
                    return com.monetization.ads.mediation.interstitial.c.a((yads.g62)this.arg2,
                            (com.monetization.ads.mediation.interstitial.c)this.arg1, (yads.ge3)value);
                case 24:
                    return yads.et0.a((yads.xo0)this.arg2, (Function1)this.arg1, (yads.ia5)value);
                case 15: {
                    WorkState state = (WorkState)this.arg2;
                    String id = (String)this.arg1;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    // Statement parameters are 1-based: the state code goes to the first
                    // placeholder and the id to the second.
                    SqlStatement statement = db.compileStatement("UPDATE workspec SET state=? WHERE id=?");

                    int changedRows;
                    try {
                        statement.bindLong(1, ChangeListener.toStateCode(state));
                        statement.bindString(2, id);
                        statement.executeUpdateDelete();
                        // The count is read after executing but before the finally closes the
                        // statement; the finally also closes it if binding or execution throws.
                        changedRows = SqlHelpers.changedRowCount(db);
                    } finally {
                        statement.close();
                    }

                    return changedRows;
                }
                case 23:
                    return yads.dt0.a((Integer)this.arg2, this.arg1, (List)value);
                case 25:
                    return yads.fw.a((yads.iw)this.arg2, (yads.fw)this.arg1, (Throwable)value);
                case 28:
                    return yads.m13.a((Context)this.arg2, (String)this.arg1, (String)value);
                case 26:
                    return yads.h51.a((yads.h51)this.arg2, (yads.u51)this.arg1, (yads.s51)value);
                case 17: {
                    WorkData data = (WorkData)this.arg2;
                    String id = (String)this.arg1;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("UPDATE workspec SET output=? WHERE id=?");

                    try {
                        WorkData empty = WorkData.EMPTY;
                        // The work data is serialized to bytes so it can be stored in the blob
                        // column.
                        byte[] bytes = DataSerializer.toByteArray(data);
                        statement.bindBlob(1, bytes);
                        statement.bindString(2, id);
                        statement.executeUpdateDelete();
                    } finally {
                        statement.close();
                    }

                    return UnitValue.INSTANCE;
                }
                case 6: {
                    CrashExceptionTask task = (CrashExceptionTask)this.arg1;
                    CallbackScheduler scheduler = (CallbackScheduler)this.arg2;
                    Throwable cause = (Throwable)value;
                    // Only removes the pending task from the handler; the throwable itself is
                    // ignored.
                    scheduler.handler.removeCallbacks(task);
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    QueryViewModel model = (QueryViewModel)this.arg2;
                    QueryAction action = (QueryAction)this.arg1;
                    String text = (String)value;
                    // Runs the query for the entered text as a QueryTask in the view model's
                    // scope.
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(model), null, null, new QueryTask(action, text, model, null, (byte)3), 3);
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    SystemIdTable table = (SystemIdTable)this.arg2;
                    SystemIdEntry entry = (SystemIdEntry)this.arg1;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    PreferenceTable table = (PreferenceTable)this.arg2;
                    PreferenceEntry entry = (PreferenceEntry)this.arg1;
                    SqlDatabase db = (SqlDatabase)value;
                    db.getClass();
                    table.insertAdapter.insert(db, entry);
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    TimeFragment fragment = (TimeFragment)this.arg2;
                    AnnotationLayerManager manager = (AnnotationLayerManager)this.arg1;
                    List list = (List)value;
                    // Starts a LayerListTask for the received list in the fragment's scope.
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, null, new LayerListTask(fragment, manager, list, null, (byte)1), 3);
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    CancellableJob job = (JobHandle)this.arg2;
                    ResultSink sink = (ResultSink)this.arg1;
                    CallResult result = (CallResult)value;
                    // The job is cancelled before the sink is completed with the result.
                    job.cancel(null);
                    ((ResultSinkImpl)sink).complete(result);
                    return UnitValue.INSTANCE;
                }
                default:
                    // Kinds 0 to 28 all have cases above, so only values outside that range reach
                    // this forwarding call.
                    return yads.ob3.a((yads.g62)this.arg2, (yads.ob3)this.arg1, (yads.ge3)value);
            }
        } catch (Throwable thrown) {
            // Checked throwables pass through unwrapped instead of being wrapped in a new
            // exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at run time and any throwable passes; the
        // RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
