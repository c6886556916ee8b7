/*
 * Binds the month_view_title layout, a LinearLayout root holding month and year text views.
 * inflate creates the tree and hands it to bind, which looks up month before year. If either
 * lookup returns null, the block is left and a NullPointerException names the missing ID, so a
 * built binding always has both views.
 */
package com.kb.SkyCalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import androidx.viewbinding.ViewBindings;

public final class MonthViewTitleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView year;

  private MonthViewTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView month,
      @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.month = month;
    this.year = year;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_view_title, parent, false);
    // With attachToParent true, parent is used directly and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthViewTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after both children were found.
      return new MonthViewTitleBinding((LinearLayout) rootView, month, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
