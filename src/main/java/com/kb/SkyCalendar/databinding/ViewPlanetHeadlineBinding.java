/*
 * Binds the view_planet_headline layout, a TableLayout root with a title, two subtitles, azimuth
 * and elevation text views, an image view and a LunarPhaseView. inflate builds the tree from the
 * resource and passes it to bind, which resolves the seven children by ID in a fixed order and
 * stores them as final fields. Each step records its ID before looking it up, so when one is
 * missing the thrown NullPointerException names exactly that view.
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
import com.solvivex.skycalendar.widgets.LunarPhaseView;

import androidx.viewbinding.ViewBindings;

public final class ViewPlanetHeadlineBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final AppCompatTextView azimuth;

  @NonNull
  public final AppCompatImageView drawable;

  @NonNull
  public final AppCompatTextView elevation;

  /**
   * Looked up with R.id.lunarPhase, the same ID name that MonthViewDayCellBinding uses for its
   * LunarPhaseView.
   */
  @NonNull
  public final LunarPhaseView lunarPhase;

  @NonNull
  public final AppCompatTextView subtitle1;

  @NonNull
  public final AppCompatTextView subtitle2;

  @NonNull
  public final AppCompatTextView title;

  private ViewPlanetHeadlineBinding(@NonNull TableLayout rootView,
      @NonNull AppCompatTextView azimuth, @NonNull AppCompatImageView drawable,
      @NonNull AppCompatTextView elevation, @NonNull LunarPhaseView lunarPhase,
      @NonNull AppCompatTextView subtitle1, @NonNull AppCompatTextView subtitle2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.azimuth = azimuth;
    this.drawable = drawable;
    this.elevation = elevation;
    this.lunarPhase = lunarPhase;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title = title;
  }

  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanetHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params. Attaching is left to addView below, which
    // dereferences parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_planet_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanetHeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.azimuth;
      AppCompatTextView azimuth = ViewBindings.findChildViewById(rootView, id);
      if (azimuth == null) {
        break missingId;
      }

      // The generic lookup takes its type from this variable. A view with this ID that is not an
      // AppCompatImageView therefore throws ClassCastException rather than yielding null.
      id = R.id.drawable;
      AppCompatImageView drawable = ViewBindings.findChildViewById(rootView, id);
      if (drawable == null) {
        break missingId;
      }

      id = R.id.elevation;
      AppCompatTextView elevation = ViewBindings.findChildViewById(rootView, id);
      if (elevation == null) {
        break missingId;
      }

      id = R.id.lunarPhase;
      LunarPhaseView lunarPhase = ViewBindings.findChildViewById(rootView, id);
      if (lunarPhase == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      AppCompatTextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      AppCompatTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast here, so a root that is
      // not a TableLayout fails with ClassCastException.
      return new ViewPlanetHeadlineBinding((TableLayout) rootView, azimuth, drawable, elevation,
          lunarPhase, subtitle1, subtitle2, title);
    }
    // Reached by a break from the first failed lookup. getResourceName gives a readable name for
    // the ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
