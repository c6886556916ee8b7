/*
 * Binds the view_planet_events layout, a TableLayout root with three groups of children: rise,
 * drop and transit. Each group is made of one AppCompatImageView and two AppCompatTextView fields.
 * inflate creates the tree and hands its root to bind, which resolves the nine children by ID in
 * alphabetical field order: drop first, then rise, then transit. The first lookup that returns
 * null ends the labeled block and its ID goes into the NullPointerException message; otherwise the
 * root is cast and all views are stored as final fields.
 */
package com.kb.SkyCalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPlanetEventsBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final AppCompatTextView dropAzimuth;

  @NonNull
  public final AppCompatImageView dropDrawable;

  @NonNull
  public final AppCompatTextView dropTime;

  @NonNull
  public final AppCompatTextView riseAzimuth;

  @NonNull
  public final AppCompatImageView riseDrawable;

  @NonNull
  public final AppCompatTextView riseTime;

  /**
   * The rise and drop groups each pair an azimuth text and a time text with an image, while the
   * transit group has an elevation text in place of an azimuth.
   */
  @NonNull
  public final AppCompatImageView transitDrawable;

  @NonNull
  public final AppCompatTextView transitElevation;

  @NonNull
  public final AppCompatTextView transitTime;

  private ViewPlanetEventsBinding(@NonNull TableLayout rootView,
      @NonNull AppCompatTextView dropAzimuth, @NonNull AppCompatImageView dropDrawable,
      @NonNull AppCompatTextView dropTime, @NonNull AppCompatTextView riseAzimuth,
      @NonNull AppCompatImageView riseDrawable, @NonNull AppCompatTextView riseTime,
      @NonNull AppCompatImageView transitDrawable, @NonNull AppCompatTextView transitElevation,
      @NonNull AppCompatTextView transitTime) {
    this.rootView = rootView;
    this.dropAzimuth = dropAzimuth;
    this.dropDrawable = dropDrawable;
    this.dropTime = dropTime;
    this.riseAzimuth = riseAzimuth;
    this.riseDrawable = riseDrawable;
    this.riseTime = riseTime;
    this.transitDrawable = transitDrawable;
    this.transitElevation = transitElevation;
    this.transitTime = transitTime;
  }

  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no container to derive layout params from
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanetEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself because false is passed here. The addView call below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_planet_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanetEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before its lookup. So a layout missing only drop_time reaches the
      // throw with id equal to R.id.drop_time, and the rise and transit lookups are skipped.
      id = R.id.drop_azimuth;
      AppCompatTextView dropAzimuth = ViewBindings.findChildViewById(rootView, id);
      if (dropAzimuth == null) {
        break missingId;
      }

      id = R.id.drop_drawable;
      AppCompatImageView dropDrawable = ViewBindings.findChildViewById(rootView, id);
      if (dropDrawable == null) {
        break missingId;
      }

      id = R.id.drop_time;
      AppCompatTextView dropTime = ViewBindings.findChildViewById(rootView, id);
      if (dropTime == null) {
        break missingId;
      }

      id = R.id.rise_azimuth;
      AppCompatTextView riseAzimuth = ViewBindings.findChildViewById(rootView, id);
      if (riseAzimuth == null) {
        break missingId;
      }

      id = R.id.rise_drawable;
      AppCompatImageView riseDrawable = ViewBindings.findChildViewById(rootView, id);
      if (riseDrawable == null) {
        break missingId;
      }

      id = R.id.rise_time;
      AppCompatTextView riseTime = ViewBindings.findChildViewById(rootView, id);
      if (riseTime == null) {
        break missingId;
      }

      id = R.id.transit_drawable;
      AppCompatImageView transitDrawable = ViewBindings.findChildViewById(rootView, id);
      if (transitDrawable == null) {
        break missingId;
      }

      id = R.id.transit_elevation;
      AppCompatTextView transitElevation = ViewBindings.findChildViewById(rootView, id);
      if (transitElevation == null) {
        break missingId;
      }

      id = R.id.transit_time;
      AppCompatTextView transitTime = ViewBindings.findChildViewById(rootView, id);
      if (transitTime == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a TableLayout throws
      // ClassCastException after all nine lookups pass.
      return new ViewPlanetEventsBinding((TableLayout) rootView, dropAzimuth, dropDrawable,
          dropTime, riseAzimuth, riseDrawable, riseTime, transitDrawable, transitElevation,
          transitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
