/*
 * Gives typed access to the views of the view_planet_twilight layout: two tables and five rows
 * (astronomical, blue hours, civil, golden hours, nautical), each row with a Rise and a Drop text
 * view. Both inflate methods inflate the layout and pass its root to bind. bind looks up every
 * child by id and builds the object only when all seventeen are found. A single missing view stops
 * the lookup at that id and throws a NullPointerException naming it, so a layout edit that removes
 * or renames any of these ids fails at bind time rather than later.
 */
package com.kb.SkyCalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.kb.SkyCalendar.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPlanetTwilightBinding {
  /**
   * The inflated root, returned by getRoot; every public field is a view found under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout specialHours;

  @NonNull
  public final TableLayout twilight;

  /**
   * Each of the five rows is a separate field from its Drop and Rise text views, so a caller can
   * reach the row and each text directly.
   */
  @NonNull
  public final TableRow twilightAstronomical;

  @NonNull
  public final AppCompatTextView twilightAstronomicalDrop;

  @NonNull
  public final AppCompatTextView twilightAstronomicalRise;

  @NonNull
  public final TableRow twilightBlueHours;

  @NonNull
  public final AppCompatTextView twilightBlueHoursDrop;

  @NonNull
  public final AppCompatTextView twilightBlueHoursRise;

  @NonNull
  public final TableRow twilightCivil;

  @NonNull
  public final AppCompatTextView twilightCivilDrop;

  @NonNull
  public final AppCompatTextView twilightCivilRise;

  @NonNull
  public final TableRow twilightGoldenHours;

  @NonNull
  public final AppCompatTextView twilightGoldenHoursDrop;

  @NonNull
  public final AppCompatTextView twilightGoldenHoursRise;

  @NonNull
  public final TableRow twilightNautical;

  @NonNull
  public final AppCompatTextView twilightNauticalDrop;

  @NonNull
  public final AppCompatTextView twilightNauticalRise;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewPlanetTwilightBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout specialHours, @NonNull TableLayout twilight,
      @NonNull TableRow twilightAstronomical, @NonNull AppCompatTextView twilightAstronomicalDrop,
      @NonNull AppCompatTextView twilightAstronomicalRise, @NonNull TableRow twilightBlueHours,
      @NonNull AppCompatTextView twilightBlueHoursDrop,
      @NonNull AppCompatTextView twilightBlueHoursRise, @NonNull TableRow twilightCivil,
      @NonNull AppCompatTextView twilightCivilDrop, @NonNull AppCompatTextView twilightCivilRise,
      @NonNull TableRow twilightGoldenHours, @NonNull AppCompatTextView twilightGoldenHoursDrop,
      @NonNull AppCompatTextView twilightGoldenHoursRise, @NonNull TableRow twilightNautical,
      @NonNull AppCompatTextView twilightNauticalDrop,
      @NonNull AppCompatTextView twilightNauticalRise) {
    this.rootView = rootView;
    this.specialHours = specialHours;
    this.twilight = twilight;
    this.twilightAstronomical = twilightAstronomical;
    this.twilightAstronomicalDrop = twilightAstronomicalDrop;
    this.twilightAstronomicalRise = twilightAstronomicalRise;
    this.twilightBlueHours = twilightBlueHours;
    this.twilightBlueHoursDrop = twilightBlueHoursDrop;
    this.twilightBlueHoursRise = twilightBlueHoursRise;
    this.twilightCivil = twilightCivil;
    this.twilightCivilDrop = twilightCivilDrop;
    this.twilightCivilRise = twilightCivilRise;
    this.twilightGoldenHours = twilightGoldenHours;
    this.twilightGoldenHoursDrop = twilightGoldenHoursDrop;
    this.twilightGoldenHoursRise = twilightGoldenHoursRise;
    this.twilightNautical = twilightNautical;
    this.twilightNauticalDrop = twilightNauticalDrop;
    this.twilightNauticalRise = twilightNauticalRise;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetTwilightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanetTwilightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so root is the layout's
    // own root view for bind rather than the parent; the root is then added by hand. Passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_planet_twilight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanetTwilightBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if
    // twilightBlueHours is absent, the five earlier lookups succeed, id is R.id.twilightBlueHours,
    // and no later view is searched.
    missingId: {
      id = R.id.specialHours;
      // The cast assumes the view with this id is a TableLayout; a view of another type throws
      // ClassCastException instead of reaching the missing-id path.
      TableLayout specialHours = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (specialHours == null) {
        break missingId;
      }

      id = R.id.twilight;
      TableLayout twilight = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (twilight == null) {
        break missingId;
      }

      id = R.id.twilightAstronomical;
      TableRow twilightAstronomical = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (twilightAstronomical == null) {
        break missingId;
      }

      id = R.id.twilightAstronomicalDrop;
      AppCompatTextView twilightAstronomicalDrop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightAstronomicalDrop == null) {
        break missingId;
      }

      id = R.id.twilightAstronomicalRise;
      AppCompatTextView twilightAstronomicalRise = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightAstronomicalRise == null) {
        break missingId;
      }

      id = R.id.twilightBlueHours;
      TableRow twilightBlueHours = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (twilightBlueHours == null) {
        break missingId;
      }

      id = R.id.twilightBlueHoursDrop;
      AppCompatTextView twilightBlueHoursDrop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightBlueHoursDrop == null) {
        break missingId;
      }

      id = R.id.twilightBlueHoursRise;
      AppCompatTextView twilightBlueHoursRise = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightBlueHoursRise == null) {
        break missingId;
      }

      id = R.id.twilightCivil;
      TableRow twilightCivil = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (twilightCivil == null) {
        break missingId;
      }

      id = R.id.twilightCivilDrop;
      AppCompatTextView twilightCivilDrop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightCivilDrop == null) {
        break missingId;
      }

      id = R.id.twilightCivilRise;
      AppCompatTextView twilightCivilRise = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightCivilRise == null) {
        break missingId;
      }

      id = R.id.twilightGoldenHours;
      TableRow twilightGoldenHours = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (twilightGoldenHours == null) {
        break missingId;
      }

      id = R.id.twilightGoldenHoursDrop;
      AppCompatTextView twilightGoldenHoursDrop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightGoldenHoursDrop == null) {
        break missingId;
      }

      id = R.id.twilightGoldenHoursRise;
      AppCompatTextView twilightGoldenHoursRise = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightGoldenHoursRise == null) {
        break missingId;
      }

      id = R.id.twilightNautical;
      TableRow twilightNautical = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (twilightNautical == null) {
        break missingId;
      }

      id = R.id.twilightNauticalDrop;
      AppCompatTextView twilightNauticalDrop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightNauticalDrop == null) {
        break missingId;
      }

      id = R.id.twilightNauticalRise;
      AppCompatTextView twilightNauticalRise = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (twilightNauticalRise == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView itself must be a LinearLayout
      // or the cast throws.
      return new ViewPlanetTwilightBinding((LinearLayout) rootView, specialHours, twilight,
          twilightAstronomical, twilightAstronomicalDrop, twilightAstronomicalRise,
          twilightBlueHours, twilightBlueHoursDrop, twilightBlueHoursRise, twilightCivil,
          twilightCivilDrop, twilightCivilRise, twilightGoldenHours, twilightGoldenHoursDrop,
          twilightGoldenHoursRise, twilightNautical, twilightNauticalDrop, twilightNauticalRise);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
