/*
 * Shows up to four moon phases, each a LunarPhaseView paired with an AppCompatTextView, inside a
 * container from R.layout.view_lunar_phases. Each child view is reached through its own jy2
 * delegate, built with a ViewInitializer and a distinct byte, and the getters cast the delegate's
 * getValue(). The constructor reads four phase/title pairs from XML and passes them to setPhases,
 * which is also the public way to change the display.
 */
package com.solvivex.skycalendar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import java.util.List;

import unnamed.Styleables;
import unnamed.ViewInitializer;
import unnamed.jy2;
import unnamed.u42;
import unnamed.vx;

public final class LunarPhasesView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public final jy2 lunarPhase1View$delegate = new jy2(new ViewInitializer(this, (byte) 1));
    public final jy2 lunarPhase2View$delegate = new jy2(new ViewInitializer(this, (byte) 3));
    public final jy2 lunarPhase3View$delegate = new jy2(new ViewInitializer(this, (byte) 5));
    public final jy2 lunarPhase4View$delegate = new jy2(new ViewInitializer(this, (byte) 7));
    public final jy2 lunarPhaseTitle1View$delegate = new jy2(new ViewInitializer(this, (byte) 2));
    public final jy2 lunarPhaseTitle2View$delegate = new jy2(new ViewInitializer(this, (byte) 4));
    public final jy2 lunarPhaseTitle3View$delegate = new jy2(new ViewInitializer(this, (byte) 6));
    public final jy2 lunarPhaseTitle4View$delegate = new jy2(new ViewInitializer(this, (byte) 8));
    public final jy2 phasesContainer$delegate = new jy2(new ViewInitializer(this, (byte) 0));

    public LunarPhasesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object systemService = context.getSystemService("layout_inflater");
        // Inflating with a null root means the layout's own layout_* attributes are not applied.
        // addView then gives it this FrameLayout's default layout parameters.
        addView(((LayoutInflater) systemService).inflate(R.layout.view_lunar_phases, null, false));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.LUNAR_PHASES_VIEW, 0, 0);
        // The pairs come from attribute indices 2/1, 5/4, 8/7 and 11/10: a phase float defaulting
        // to 0, then a title string that is null when unset. vx.K turns the four u42 values into
        // the list. Because the title decides whether a slot is filled, a slot with no title
        // attribute keeps the layout's defaults even if its phase is set.
        setPhases(vx.K(new u42[]{new u42((double) obtainStyledAttributes.getFloat(2, 0.0f), obtainStyledAttributes.getString(1)), new u42((double) obtainStyledAttributes.getFloat(5, 0.0f), obtainStyledAttributes.getString(4)), new u42((double) obtainStyledAttributes.getFloat(8, 0.0f), obtainStyledAttributes.getString(7)), new u42((double) obtainStyledAttributes.getFloat(11, 0.0f), obtainStyledAttributes.getString(10))}));
        obtainStyledAttributes.recycle();
    }

    private final LunarPhaseView getMLunarPhase1View() {
        return (LunarPhaseView) this.lunarPhase1View$delegate.getValue();
    }

    private final LunarPhaseView getMLunarPhase2View() {
        return (LunarPhaseView) this.lunarPhase2View$delegate.getValue();
    }

    private final LunarPhaseView getMLunarPhase3View() {
        return (LunarPhaseView) this.lunarPhase3View$delegate.getValue();
    }

    private final LunarPhaseView getMLunarPhase4View() {
        return (LunarPhaseView) this.lunarPhase4View$delegate.getValue();
    }

    private final AppCompatTextView getMLunarPhaseTitle1View() {
        return (AppCompatTextView) this.lunarPhaseTitle1View$delegate.getValue();
    }

    private final AppCompatTextView getMLunarPhaseTitle2View() {
        return (AppCompatTextView) this.lunarPhaseTitle2View$delegate.getValue();
    }

    private final AppCompatTextView getMLunarPhaseTitle3View() {
        return (AppCompatTextView) this.lunarPhaseTitle3View$delegate.getValue();
    }

    private final AppCompatTextView getMLunarPhaseTitle4View() {
        return (AppCompatTextView) this.lunarPhaseTitle4View$delegate.getValue();
    }

    private final View getMLunarPhasesContainerView() {
        return (View) this.phasesContainer$delegate.getValue();
    }

    /**
     * A non-empty list must hold at least four entries, because indices 1 to 3 are read without a
     * size check and List.get throws IndexOutOfBoundsException past the end. Each entry's b is
     * read as the title String and its a as a Number turned into a double phase.
     */
    public final void setPhases(List<? extends u42> list) {
        if (list != null && !list.isEmpty()) {
            // Visibility is set on every non-empty call, because an earlier empty call may have
            // hidden the container.
            getMLunarPhasesContainerView().setVisibility(View.VISIBLE);
            String title1 = (String) list.get(0).b;
            // A null or empty title leaves this slot exactly as it was, keeping its earlier phase
            // and text.
            if (title1 != null && title1.length() > 0) {
                // setLunarPhase invalidates that LunarPhaseView, so the disc redraws with the new
                // value.
                getMLunarPhase1View().setLunarPhase(((Number) list.get(0).a).doubleValue());
                getMLunarPhaseTitle1View().setText((CharSequence) list.get(0).b);
            }
            String title2 = (String) list.get(1).b;
            if (title2 != null && title2.length() > 0) {
                getMLunarPhase2View().setLunarPhase(((Number) list.get(1).a).doubleValue());
                getMLunarPhaseTitle2View().setText((CharSequence) list.get(1).b);
            }
            String title3 = (String) list.get(2).b;
            if (title3 != null && title3.length() > 0) {
                getMLunarPhase3View().setLunarPhase(((Number) list.get(2).a).doubleValue());
                getMLunarPhaseTitle3View().setText((CharSequence) list.get(2).b);
            }
            String title4 = (String) list.get(3).b;
            if (title4 != null && title4.length() > 0) {
                getMLunarPhase4View().setLunarPhase(((Number) list.get(3).a).doubleValue());
                getMLunarPhaseTitle4View().setText((CharSequence) list.get(3).b);
            }
            return;
        }
        // A null or empty list hides the whole container with GONE, so it takes no layout space
        // until a later non-empty call.
        getMLunarPhasesContainerView().setVisibility(View.GONE);
    }
}
