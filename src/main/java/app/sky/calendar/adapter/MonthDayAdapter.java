package app.sky.calendar.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.month.view.core.ui.BaseMonthDayAdapter;
import app.calendar.data.CalendarDayData;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.widgets.LunarPhaseView;

import h.b.k.w;

import java.util.List;

import l.m_2;
import l.r.b.b_2;
import l.r.c.g_2;

import m.a.a.c;
import m.a.a.f;

/**
 * Binds the day cells of one month. Cell content comes from items by position.
 */
public final class MonthDayAdapter extends BaseMonthDayAdapter {

	public final b_2<f, m_2> dayClickListener;
	public List<CalendarDayData> items;

	public MonthDayAdapter(f monthDate, List<CalendarDayData> items, b_2<? super f, m_2> listener) {
		super(monthDate);
		if (monthDate == null) {
			g_2.a("dateTime");
			throw null;
		}
		if (items == null) {
			g_2.a("items");
			throw null;
		}
		if (listener == null) {
			g_2.a("listener");
			throw null;
		}
		this.items = items;
		dayClickListener = (b_2<f, m_2>) listener;
	}

	@Override
	public void onBindViewHolder(final DayViewHolder holder, final int position) {
		if (holder == null) {
			g_2.a("holder");
			throw null;
		}
		super.onBindViewHolder(holder, position);

		// Each cell's day is firstDay advanced by its position, so items must follow the same
		// order as the cells.
		final f currentDay = firstDay.c((long) position);
		final Resources resources = holder.containerView.getResources();

		// The listener captures currentDay, so a recycled holder reports the day it was last bound
		// to.
		holder.containerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				b_2<f, m_2> listener = dayClickListener;
				g_2.a(currentDay, "currentDay");
				listener.a(currentDay);
			}
		});

		ContentLoadingProgressBar pbProgress = holder.containerView.findViewById(R.id.loading);
		AppCompatTextView textView = holder.containerView.findViewById(R.id.text);
		LunarPhaseView ivPhase = holder.containerView.findViewById(R.id.lunarPhase);

		// Today's color wins over the weekend color. Other days clear the background so a recycled
		// cell does not keep an old color.
		if (currentDay.c(f.m())) {
			holder.containerView.setBackgroundColor(w.a(resources, R.color.monthview_today, null));
		} else {
			g_2.a(currentDay, "currentDay");
			if (currentDay.e() == c.SUNDAY || currentDay.e() == c.SATURDAY) {
				holder.containerView.setBackgroundColor(w.a(resources, R.color.monthview_weekends, null));
			} else {
				holder.containerView.setBackground(null);
			}
		}
		// Every bind starts in the loading state with text and phase hidden, so a recycled cell
		// never shows another day's content.
		pbProgress.b();
		g_2.a(textView, "textView");
		textView.setVisibility(View.INVISIBLE);
		g_2.a(ivPhase, "lunarPhaseView");
		ivPhase.setVisibility(View.INVISIBLE);

		List<CalendarDayData> dayItems = items;
		if (dayItems == null) {
			g_2.a("$this$getOrNull");
			throw null;
		}
		// A position outside items yields null and the cell stays in the loading state. Items may
		// be shorter than the number of cells.
		final CalendarDayData data = position >= 0 && position <= dayItems.size() - 1 ? dayItems.get(position) : null;
		if (data != null && !data.loading) {
			pbProgress.a();

			// Empty text leaves the text view hidden.
			if (data.text.length() > 0) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(data.text);
			}

			Number phase = data.phase;
			// Without a phase the phase view stays hidden and its tag is not updated.
			if (phase != null) {
				float cycle = phase.floatValue();
				ivPhase.setVisibility(View.VISIBLE);
				ivPhase.setLunarPhase(cycle);
				Float angle = data.angle;
				// A missing angle is drawn as 0.
				ivPhase.setLunarAngle(angle != null ? angle.floatValue() : 0.0F);
				ivPhase.setTag(data.date.a(m.a.a.u.b_2.i));
			}
		}
	}
}
