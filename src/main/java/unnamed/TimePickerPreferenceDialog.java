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
        LocalTime parse = LocalTime.parse(((TimePickerPreference) preference).getPersistedString("10:00"), TimePickerPreference.timeFormatter);
        parse.getClass();
        TimePicker timePickerWidget = this.timePicker;
        if (timePickerWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timepicker");
            throw null;
        }
        timePickerWidget.setCurrentHour(Integer.valueOf(parse.getHour()));
        TimePicker timePickerWidget2 = this.timePicker;
        if (timePickerWidget2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timepicker");
            throw null;
        }
        timePickerWidget2.setCurrentMinute(Integer.valueOf(parse.getMinute()));
    }

    @Override
    public final View onCreateDialogView(Context context) {
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(Boolean.valueOf(DateFormat.is24HourFormat(context)));
        this.timePicker = timePicker;
        return timePicker;
    }

    @Override
    public final void onDialogClosed(boolean z) {
        if (z) {
            DialogPreference preference = getPreference();
            preference.getClass();
            TimePickerPreference timePickerPreference = (TimePickerPreference) preference;
            TimePicker timePickerWidget = this.timePicker;
            if (timePickerWidget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timepicker");
                throw null;
            }
            Number currentHour = timePickerWidget.getCurrentHour();
            currentHour.getClass();
            int intValue = currentHour.intValue();
            TimePicker timePickerWidget2 = this.timePicker;
            if (timePickerWidget2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timepicker");
                throw null;
            }
            Number currentMinute = timePickerWidget2.getCurrentMinute();
            currentMinute.getClass();
            timePickerPreference.persistString(TimePickerPreference.timeFormatter.format(LocalTime.of(intValue, currentMinute.intValue())));
            timePickerPreference.notifyChanged();
        }
    }
}
