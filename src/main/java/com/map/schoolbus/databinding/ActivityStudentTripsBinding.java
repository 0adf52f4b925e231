/*
 * Binds the student-trips activity layout, whose root is a DrawerLayout, to typed fields for its
 * toolbar, tabs, pager, list, navigation panel and containers. The two inflate overloads create
 * the tree and delegate to bind; bind looks up each child id in order and builds the object only
 * if all are found. Otherwise it throws, naming the first id that was not found.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.map.schoolbus.R;

public final class ActivityStudentTripsBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with mDrawerLayout; bind hands the same cast rootView to both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView btnProfile;

  @NonNull
  public final LinearLayout llProfile;

  /**
   * Holds the root DrawerLayout itself rather than a child found by id.
   */
  @NonNull
  public final DrawerLayout mDrawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView recyclerViewStudents;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout trackliveborder;

  @NonNull
  public final LinearLayout tripsMapMainRelativelayout;

  @NonNull
  public final LinearLayout tripsMapMainRelativelayout2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind once every child view is in hand, so no field is ever null; all fields
   * are final and stay bound to one inflated tree.
   */
  private ActivityStudentTripsBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ImageView btnProfile, @NonNull LinearLayout llProfile,
      @NonNull DrawerLayout mDrawerLayout, @NonNull NavigationView navigationView,
      @NonNull RecyclerView recyclerViewStudents, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout top,
      @NonNull LinearLayout trackliveborder, @NonNull LinearLayout tripsMapMainRelativelayout,
      @NonNull LinearLayout tripsMapMainRelativelayout2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnProfile = btnProfile;
    this.llProfile = llProfile;
    this.mDrawerLayout = mDrawerLayout;
    this.navigationView = navigationView;
    this.recyclerViewStudents = recyclerViewStudents;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.top = top;
    this.trackliveborder = trackliveborder;
    this.tripsMapMainRelativelayout = tripsMapMainRelativelayout;
    this.tripsMapMainRelativelayout2 = tripsMapMainRelativelayout2;
    this.viewPager = viewPager;
  }

  /**
   * Gives the DrawerLayout root typed as such, so callers need no cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; placing the root is left to the caller.
   */
  @NonNull
  public static ActivityStudentTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root gets matching layout params, with
   * attaching always off there; adding to the parent is done by the explicit addView instead.
   * Passing true with a null parent fails at that addView.
   */
  @NonNull
  public static ActivityStudentTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout; if it is another type, a ClassCastException is raised at the
   * cast even though some child lookups have already run.
   */
  @NonNull
  public static ActivityStudentTripsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the first one that is missing.
    int id;
    // Breaking out of this labeled block jumps over the return to the exception code after it.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      ImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      // The root fills the drawer field by a cast rather than a lookup, so this step never reaches
      // the missing-view exit and leaves id unchanged.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.recyclerViewStudents;
      RecyclerView recyclerViewStudents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStudents == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.trackliveborder;
      LinearLayout trackliveborder = ViewBindings.findChildViewById(rootView, id);
      if (trackliveborder == null) {
        break missingId;
      }

      id = R.id.trips_map_main_relativelayout;
      LinearLayout tripsMapMainRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (tripsMapMainRelativelayout == null) {
        break missingId;
      }

      id = R.id.trips_map_main_relativelayout2;
      LinearLayout tripsMapMainRelativelayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tripsMapMainRelativelayout2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast once more for the private field; it and drawerLayout are the same object.
      return new ActivityStudentTripsBinding((DrawerLayout) rootView, bottom, btnProfile, llProfile,
          drawerLayout, navigationView, recyclerViewStudents, shimmerViewContainer, tabLayout,
          toolbar, top, trackliveborder, tripsMapMainRelativelayout, tripsMapMainRelativelayout2,
          viewPager);
    }
    // The lookup order decides what is reported: if both toolbar and top were absent, the toolbar
    // lookup fails first, so only id/toolbar appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
