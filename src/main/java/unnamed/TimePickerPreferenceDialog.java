/*
 * Dialog that edits a TimePickerPreference's time with a TimePicker. onCreateDialogView builds the
 * picker in the device's 12- or 24-hour style and keeps it in a field, and onBindDialogView loads
 * the persisted time into it. onDialogClosed writes the picked time back only when the dialog is
 * confirmed. Both later steps depend on the picker field set in the first.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.solvivex.toolkitx.view.preference.TimePickerPreference;

import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickerPreferenceDialog extends PreferenceDialogFragmentCompat {
    public TimePicker timePicker;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        DialogPreference preference = getPreference();
        preference.getClass();
        // A missing value falls back to "10:00", and the stored string must parse with
        // TimePickerPreference.timeFormatter or LocalTime.parse throws.
        LocalTime time = LocalTime.parse(((TimePickerPreference) preference).getPersistedString("10:00"), TimePickerPreference.timeFormatter);
        TimePicker timePickerWidget = this.timePicker;
        if (timePickerWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timepicker");
            throw null;
        }
        timePickerWidget.setCurrentHour(time.getHour());
        timePickerWidget.setCurrentMinute(time.getMinute());
    }

    @Override
    public final View onCreateDialogView(Context context) {
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        this.timePicker = timePicker;
        return timePicker;
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            DialogPreference preference = getPreference();
            preference.getClass();
            TimePickerPreference timePickerPreference = (TimePickerPreference) preference;
            TimePicker timePickerWidget = this.timePicker;
            if (timePickerWidget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timepicker");
                throw null;
            }
            int hour = timePickerWidget.getCurrentHour();
            int minute = timePickerWidget.getCurrentMinute();
            // Formats with the same formatter used for reading, so the next bind can parse the
            // value; notifyChanged then refreshes the preference's display.
            timePickerPreference.persistString(TimePickerPreference.timeFormatter.format(LocalTime.of(hour, minute)));
            timePickerPreference.notifyChanged();
        }
    }
}
