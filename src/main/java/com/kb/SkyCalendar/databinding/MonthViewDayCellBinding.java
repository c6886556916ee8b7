/*
 * Binds the month_view_day_cell layout. inflate builds the tree from the resource and passes its
 * RelativeLayout root to bind, which fetches the day, loading, lunarPhase and text children by ID
 * in that order. Each lookup records its ID before searching, so the first child found missing is
 * the one named in the thrown NullPointerException. The finished holder keeps the root and the
 * four children as final fields.
 */
package com.kb.SkyCalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.widgets.LunarPhaseView;

import androidx.viewbinding.ViewBindings;

public final class MonthViewDayCellBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final LunarPhaseView lunarPhase;

  @NonNull
  public final AppCompatTextView text;

  private MonthViewDayCellBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView day,
      @NonNull ContentLoadingProgressBar loading, @NonNull LunarPhaseView lunarPhase,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.day = day;
    this.loading = loading;
    this.lunarPhase = lunarPhase;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthViewDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthViewDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach. Attachment
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.month_view_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthViewDayCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.day;
      // The result's type comes from this assignment. A view that has this ID but a different
      // class therefore fails here with a ClassCastException instead of returning null.
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lunarPhase;
      LunarPhaseView lunarPhase = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhase == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MonthViewDayCellBinding((RelativeLayout) rootView, day, loading, lunarPhase, text);
    }
    // Turns the recorded numeric ID into its full resource name, so the error names a layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
