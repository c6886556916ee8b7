/*
 * Binds the view_lunar_phases layout, a TableLayout holding four LunarPhaseView children and four
 * AppCompatTextView titles numbered 1 to 4. inflate produces the tree from the resource and sends
 * its root to bind, and bind can also wrap a tree inflated elsewhere. bind fetches the four phase
 * views first and then the four titles, stopping at the first null lookup and throwing a
 * NullPointerException that names the missing ID. Only after all eight lookups succeed is the root
 * cast and the holder built, with every field final.
 */
package com.kb.SkyCalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.widgets.LunarPhaseView;

import androidx.viewbinding.ViewBindings;

public final class ViewLunarPhasesBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final LunarPhaseView lunarPhase1;

  @NonNull
  public final LunarPhaseView lunarPhase2;

  @NonNull
  public final LunarPhaseView lunarPhase3;

  @NonNull
  public final LunarPhaseView lunarPhase4;

  @NonNull
  public final AppCompatTextView lunarPhaseTitle1;

  @NonNull
  public final AppCompatTextView lunarPhaseTitle2;

  @NonNull
  public final AppCompatTextView lunarPhaseTitle3;

  @NonNull
  public final AppCompatTextView lunarPhaseTitle4;

  /**
   * Not a child lookup. This is the root TableLayout itself, exposed a second time beside getRoot.
   */
  @NonNull
  public final TableLayout lunarPhases;

  private ViewLunarPhasesBinding(@NonNull TableLayout rootView,
      @NonNull LunarPhaseView lunarPhase1, @NonNull LunarPhaseView lunarPhase2,
      @NonNull LunarPhaseView lunarPhase3, @NonNull LunarPhaseView lunarPhase4,
      @NonNull AppCompatTextView lunarPhaseTitle1, @NonNull AppCompatTextView lunarPhaseTitle2,
      @NonNull AppCompatTextView lunarPhaseTitle3, @NonNull AppCompatTextView lunarPhaseTitle4,
      @NonNull TableLayout lunarPhases) {
    this.rootView = rootView;
    this.lunarPhase1 = lunarPhase1;
    this.lunarPhase2 = lunarPhase2;
    this.lunarPhase3 = lunarPhase3;
    this.lunarPhase4 = lunarPhase4;
    this.lunarPhaseTitle1 = lunarPhaseTitle1;
    this.lunarPhaseTitle2 = lunarPhaseTitle2;
    this.lunarPhaseTitle3 = lunarPhaseTitle3;
    this.lunarPhaseTitle4 = lunarPhaseTitle4;
    this.lunarPhases = lunarPhases;
  }

  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLunarPhasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLunarPhasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // attaching, if asked, goes through addView with a parent that must then be non-null.
    View root = inflater.inflate(R.layout.view_lunar_phases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLunarPhasesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // For example, if lunarPhase3 is absent, id still holds R.id.lunarPhase3 when the block is
      // left. The message then names that view, and the title lookups never run.
      id = R.id.lunarPhase1;
      LunarPhaseView lunarPhase1 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhase1 == null) {
        break missingId;
      }

      id = R.id.lunarPhase2;
      LunarPhaseView lunarPhase2 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhase2 == null) {
        break missingId;
      }

      id = R.id.lunarPhase3;
      LunarPhaseView lunarPhase3 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhase3 == null) {
        break missingId;
      }

      id = R.id.lunarPhase4;
      LunarPhaseView lunarPhase4 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhase4 == null) {
        break missingId;
      }

      id = R.id.lunarPhaseTitle1;
      AppCompatTextView lunarPhaseTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhaseTitle1 == null) {
        break missingId;
      }

      id = R.id.lunarPhaseTitle2;
      AppCompatTextView lunarPhaseTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhaseTitle2 == null) {
        break missingId;
      }

      id = R.id.lunarPhaseTitle3;
      AppCompatTextView lunarPhaseTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhaseTitle3 == null) {
        break missingId;
      }

      id = R.id.lunarPhaseTitle4;
      AppCompatTextView lunarPhaseTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhaseTitle4 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after all eight children were
      // already found.
      TableLayout lunarPhases = (TableLayout) rootView;

      return new ViewLunarPhasesBinding((TableLayout) rootView, lunarPhase1, lunarPhase2,
          lunarPhase3, lunarPhase4, lunarPhaseTitle1, lunarPhaseTitle2, lunarPhaseTitle3,
          lunarPhaseTitle4, lunarPhases);
    }
    // getResourceName turns the ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
