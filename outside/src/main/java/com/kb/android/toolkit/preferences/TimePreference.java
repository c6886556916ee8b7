/*
 * A dialog preference that holds a time as an "hours:minutes" string, persists it and shows it as
 * the summary using the device's time format. The constructors fill in OK and Cancel button text
 * when the XML leaves them unset. The initial value comes from the persisted string or the XML
 * default, and setTime both stores and persists it.
 */
package com.kb.android.toolkit.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.kb.android.toolkit.R;

import java.util.Calendar;

public class TimePreference extends DialogPreference {

	private int dialogLayoutResId = R.layout.preference_dialog_time;

	String time;

	/**
	 * For "07:30", hour 7 and minute 30 are set on the current date; null input, a missing colon
	 * or a non-numeric part throws and is caught, giving null.
	 */
	private static Calendar parseTime(String src) {
		Calendar result = null;
		try {
			String[] split = src.split(":");
			int hours = Integer.parseInt(split[0]);
			int minutes = Integer.parseInt(split[1]);
			result = Calendar.getInstance();
			result.set(Calendar.HOUR_OF_DAY, hours);
			result.set(Calendar.MINUTE, minutes);
		} catch (Exception e) {
			// Do nothing
		}
		return result;
	}

	public TimePreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.preferenceStyle);
	}

	public TimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		// The style attribute is reused as the default style resource.
		this(context, attrs, defStyleAttr, defStyleAttr);
	}

	private TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		if (this.getPositiveButtonText() == null) {
			this.setPositiveButtonText(this.getContext().getString(android.R.string.ok));
		}
		if (this.getNegativeButtonText() == null) {
			this.setNegativeButtonText(this.getContext().getString(android.R.string.cancel));
		}
	}

	public void setTime(String t) {
		this.time = t;
		this.persistString(t);
	}

	@Override
	public CharSequence getSummary() {
		Calendar calendar = parseTime(this.time);
		// An unparsable or unset time yields an empty summary instead of an error.
		return calendar == null ? "" : DateFormat.getTimeFormat(this.getContext()).format(calendar.getTime());
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a,
			int index) {
		return a.getString(index);
	}

	@Override
	public int getDialogLayoutResource() {
		return dialogLayoutResId;
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// When restoring, the current field value is the fallback if nothing has been persisted;
		// otherwise the XML default string is applied and persisted.
		this.setTime(restoreValue ? this.getPersistedString(this.time) : (String) defaultValue);
	}

	@Override
	protected void f() {
		super.f();
	}

}
