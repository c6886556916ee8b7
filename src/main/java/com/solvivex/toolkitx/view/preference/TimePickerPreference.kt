/*
 * A dialog preference that stores a time of day as an "HH:mm" string and summarises it in the
 * locale's short time style, with the persistence methods opened to the dialog.
 */
package com.solvivex.toolkitx.view.preference

import android.content.Context
import android.util.AttributeSet

import androidx.preference.DialogPreference

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TimePickerPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    /**
     * Falls back to 10:00 when nothing is stored, and throws if the stored text is not in HH:mm
     * form.
     */
    private val date: LocalTime
        get() = LocalTime.parse(getPersistedString("10:00"), timeFormatter)


    override fun onSetInitialValue(defaultValue: Any?) {
        if (defaultValue != null) {
            // Parsing fails early on a default value that is not in HH:mm form
            val value = timeFormatter.format(timeFormatter.parse(defaultValue as String))
            // An already stored time wins: with "07:30" stored and a default of "09:00", "07:30"
            // is written back.
            persistString(getPersistedString(value))
        }
    }

    override fun getSummary(): CharSequence {
        val time: LocalTime = date
        // The summary is formatted per locale, so 14:05 may read "2:05 PM" or "14:05".
        return localizedTimeFormatter.format(time)
    }

    // Public for the dialog, which reads and stores the time from another package.
    public override fun getPersistedString(defaultReturnValue: String?): String? = super.getPersistedString(defaultReturnValue)

    public override fun persistString(value: String?): Boolean = super.persistString(value)

    public override fun notifyChanged() = super.notifyChanged()

    companion object {
        @JvmField
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        private val localizedTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }
}
