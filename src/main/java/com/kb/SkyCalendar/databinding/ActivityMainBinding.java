/*
 * Binds the views of the activity_main layout. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up each required child by ID and packs them
 * with the root into one holder of final fields. bind can also be called directly on a tree
 * inflated elsewhere. Lookups run in a fixed order, and the first one that returns null aborts
 * construction with a NullPointerException naming that ID, so a binding exists only when every
 * view is present.
 */
package com.kb.SkyCalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.kb.SkyCalendar.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adMobBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout fragment;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adMobBanner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawer,
      @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.adMobBanner = adMobBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.drawer = drawer;
    this.fragment = fragment;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no container to take layout params from
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is done
    // separately below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adMobBanner;
      FrameLayout adMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (adMobBanner == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root itself serves as the drawer. A root of any other type fails this cast with a
      // ClassCastException.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, adMobBanner, coordinatorLayout,
          drawer, fragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
