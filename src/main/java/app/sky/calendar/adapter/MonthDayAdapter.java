/*
 * Binds each cell of a month grid to a CalendarDayData entry. A cell's date is the first grid day
 * plus its position, and the same position indexes items, so items must be in grid order starting
 * at that day. Every bind resets the cell to a loading state. Text and a lunar phase drawing
 * appear only once the matching entry exists and is no longer loading. A click reports the cell's
 * date to the listener.
 */
package app.sky.calendar.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import app.calendar.data.CalendarDayData;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.widgets.LunarPhaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class MonthDayAdapter extends app.month.ui.MonthDayAdapter {

	/**
	 * Receives the date of a tapped cell.
	 */
	public final Function1<LocalDate, Unit> dayClickListener;
	/**
	 * Public and mutable; a replaced list shows only on cells bound after the change.
	 */
	public List<CalendarDayData> items;

	public MonthDayAdapter(LocalDate monthDate, List<CalendarDayData> items, Function1<? super LocalDate, Unit> listener) {
		super(monthDate);
		if (monthDate == null) {
			Intrinsics.checkNotNullParameter(null, "dateTime");
			throw null;
		}
		if (items == null) {
			Intrinsics.checkNotNullParameter(null, "items");
			throw null;
		}
		if (listener == null) {
			Intrinsics.checkNotNullParameter(null, "listener");
			throw null;
		}
		this.items = items;
		// The cast only narrows the wildcard type; the listener is only ever called with LocalDate
		// values.
		dayClickListener = (Function1<LocalDate, Unit>) listener;
	}

	@Override
	public void onBindViewHolder(final DayViewHolder holder, final int position) {
		if (holder == null) {
			Intrinsics.checkNotNullParameter(null, "holder");
			throw null;
		}
		// The superclass bind runs first; this method then overrides the click listener,
		// background and child views.
		super.onBindViewHolder(holder, position);

		final LocalDate currentDay = getFirstDay().plusDays((long) position);
		final Resources resources = holder.getContainerView().getResources();

		// Each bind sets a new listener that captures this cell's date, replacing the one a
		// recycled holder kept from its earlier position.
		holder.getContainerView().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				Function1<LocalDate, Unit> listener = dayClickListener;
				Intrinsics.checkNotNullExpressionValue(currentDay, "currentDay");
				listener.invoke(currentDay);
			}
		});

		ContentLoadingProgressBar pbProgress = holder.getContainerView().findViewById(R.id.loading);
		AppCompatTextView textView = holder.getContainerView().findViewById(R.id.text);
		LunarPhaseView ivPhase = holder.getContainerView().findViewById(R.id.lunarPhase);

		// Today's colour takes precedence over the weekend colour; otherwise the background is
		// cleared so that recycled cells drop an old colour. isEqual compares against the device's
		// current date.
		if (currentDay.isEqual(LocalDate.now())) {
			holder.getContainerView().setBackgroundColor(ResourcesCompat.getColor(resources, R.color.monthview_today, null));
		} else {
			Intrinsics.checkNotNullExpressionValue(currentDay, "currentDay");
			if (currentDay.getDayOfWeek() == DayOfWeek.SUNDAY || currentDay.getDayOfWeek() == DayOfWeek.SATURDAY) {
				holder.getContainerView().setBackgroundColor(ResourcesCompat.getColor(resources, R.color.monthview_weekends, null));
			} else {
				holder.getContainerView().setBackground(null);
			}
		}
		// Every bind starts in the loading state. The branches below only make views visible and
		// never hide them, so this reset is what clears recycled content.
		pbProgress.show();
		Intrinsics.checkNotNullExpressionValue(textView, "textView");
		textView.setVisibility(View.INVISIBLE);
		Intrinsics.checkNotNullExpressionValue(ivPhase, "lunarPhaseView");
		ivPhase.setVisibility(View.INVISIBLE);

		List<CalendarDayData> dayItems = items;
		if (dayItems == null) {
			Intrinsics.checkNotNullParameter(null, "$this$getOrNull");
			throw null;
		}
		// Positions outside the list give null and leave the spinner showing, for example when
		// items holds fewer entries than the grid.
		final CalendarDayData data = position >= 0 && position <= dayItems.size() - 1 ? dayItems.get(position) : null;
		if (data != null && !data.loading) {
			pbProgress.hide();

			// With empty text, the text view stays hidden.
			if (data.text.length() > 0) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(data.text);
			}

			Number phase = data.phase;
			if (phase != null) {
				float cycle = phase.floatValue();
				ivPhase.setVisibility(View.VISIBLE);
				ivPhase.setLunarPhase(cycle);
				Float angle = data.angle;
				ivPhase.setLunarAngle(angle != null ? angle.floatValue() : 0.0F);
				// Tags the phase view with the date in ISO yyyy-MM-dd form.
				ivPhase.setTag(data.date.format(DateTimeFormatter.ISO_LOCAL_DATE));
			}
		}
	}
}
