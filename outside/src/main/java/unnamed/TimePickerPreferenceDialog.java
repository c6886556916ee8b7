package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.preference.DialogPreference;

import com.solvivex.toolkitx.view.preference.TimePickerPreference;

import j$.time.LocalTime;

public final class TimePickerPreferenceDialog extends TimePickerDialogBase {
    public TimePickerWidget timePicker;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        DialogPreference preference = getPreference();
        preference.getClass();
        LocalTime parse = LocalTime.parse(((TimePickerPreference) preference).d("10:00"), TimePickerPreference.TIME_FORMAT);
        parse.getClass();
        TimePickerWidget timePickerWidget = this.timePicker;
        if (timePickerWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timepicker");
            throw null;
        }
        timePickerWidget.setCurrentHour(Integer.valueOf(parse.getHour()));
        TimePickerWidget timePickerWidget2 = this.timePicker;
        if (timePickerWidget2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timepicker");
            throw null;
        }
        timePickerWidget2.setCurrentMinute(Integer.valueOf(parse.getMinute()));
    }

    @Override
    public final View onCreateDialogView(Context context) {
        TimePickerWidget timePicker = new TimePickerWidget(context);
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
            TimePickerWidget timePickerWidget = this.timePicker;
            if (timePickerWidget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timepicker");
                throw null;
            }
            Number currentHour = timePickerWidget.getCurrentHour();
            currentHour.getClass();
            int intValue = currentHour.intValue();
            TimePickerWidget timePickerWidget2 = this.timePicker;
            if (timePickerWidget2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timepicker");
                throw null;
            }
            Number currentMinute = timePickerWidget2.getCurrentMinute();
            currentMinute.getClass();
            timePickerPreference.s(TimePickerPreference.TIME_FORMAT.format(LocalTime.of(intValue, currentMinute.intValue())));
            timePickerPreference.g();
        }
    }
}
