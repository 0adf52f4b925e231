/*
 * Binds the trip map layout to one object, giving typed fields for the map fragment container, the
 * trip detail text views, the call, bus and down images, and the surrounding layouts. Callers
 * inflate the layout with either inflate method, or pass an existing root to bind. bind looks up
 * fifteen child views in a fixed order, reuses the root itself for one more field, and throws
 * naming the first view it cannot find. Only a complete set of views reaches the private
 * constructor, so every field of a built instance refers to a real view.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

/**
 * There is no public constructor, so every instance comes from bind with all sixteen view fields
 * set.
 */
public final class ActivityMapViewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object as taskdetailsMapMainColayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgButtonDown;

  @NonNull
  public final ImageView imgMapTripBus;

  @NonNull
  public final ImageView imgMapTripCall;

  @NonNull
  public final LinearLayout mapOverlay;

  /**
   * A FragmentContainerView: the binding holds only the container, and any fragment shown inside
   * it is managed elsewhere, not through this class.
   */
  @NonNull
  public final FragmentContainerView mapTrip;

  @NonNull
  public final LinearLayout mapbottomtool;

  /**
   * Not found by a lookup: bind fills it by casting the root, so it and getRoot return the same
   * view.
   */
  @NonNull
  public final CoordinatorLayout taskdetailsMapMainColayout;

  @NonNull
  public final Toolbar toolbarMapview;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView txtMapTripBusname;

  @NonNull
  public final TextView txtMapTripDealy;

  @NonNull
  public final TextView txtMapTripDrivername;

  @NonNull
  public final TextView txtMapTripEta;

  @NonNull
  public final TextView txtMapTripScheduledTime;

  @NonNull
  public final TextView txtMapTripStoplocation;

  @NonNull
  public final TextView txtMapTripname;

  /**
   * Takes the root plus sixteen views in the same order bind finds them; swapping two arguments of
   * the same type, such as two TextViews, would compile but bind the wrong widgets.
   */
  private ActivityMapViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgButtonDown, @NonNull ImageView imgMapTripBus,
      @NonNull ImageView imgMapTripCall, @NonNull LinearLayout mapOverlay,
      @NonNull FragmentContainerView mapTrip, @NonNull LinearLayout mapbottomtool,
      @NonNull CoordinatorLayout taskdetailsMapMainColayout, @NonNull Toolbar toolbarMapview,
      @NonNull LinearLayout top, @NonNull TextView txtMapTripBusname,
      @NonNull TextView txtMapTripDealy, @NonNull TextView txtMapTripDrivername,
      @NonNull TextView txtMapTripEta, @NonNull TextView txtMapTripScheduledTime,
      @NonNull TextView txtMapTripStoplocation, @NonNull TextView txtMapTripname) {
    this.rootView = rootView;
    this.imgButtonDown = imgButtonDown;
    this.imgMapTripBus = imgMapTripBus;
    this.imgMapTripCall = imgMapTripCall;
    this.mapOverlay = mapOverlay;
    this.mapTrip = mapTrip;
    this.mapbottomtool = mapbottomtool;
    this.taskdetailsMapMainColayout = taskdetailsMapMainColayout;
    this.toolbarMapview = toolbarMapview;
    this.top = top;
    this.txtMapTripBusname = txtMapTripBusname;
    this.txtMapTripDealy = txtMapTripDealy;
    this.txtMapTripDrivername = txtMapTripDrivername;
    this.txtMapTripEta = txtMapTripEta;
    this.txtMapTripScheduledTime = txtMapTripScheduledTime;
    this.txtMapTripStoplocation = txtMapTripStoplocation;
    this.txtMapTripname = txtMapTripname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is always done by addView below,
    // since an attaching inflate would return the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.activity_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block, so later views
    // are not searched once one is missing.
    missingId: {
      id = R.id.img_button_down;
      ImageView imgButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonDown == null) {
        break missingId;
      }

      id = R.id.img_map_trip_bus;
      ImageView imgMapTripBus = ViewBindings.findChildViewById(rootView, id);
      if (imgMapTripBus == null) {
        break missingId;
      }

      id = R.id.img_map_trip_call;
      ImageView imgMapTripCall = ViewBindings.findChildViewById(rootView, id);
      if (imgMapTripCall == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      LinearLayout mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      // The lookup finds only the container view; it does not depend on any fragment having been
      // added to it yet.
      id = R.id.map_trip;
      FragmentContainerView mapTrip = ViewBindings.findChildViewById(rootView, id);
      if (mapTrip == null) {
        break missingId;
      }

      id = R.id.mapbottomtool;
      LinearLayout mapbottomtool = ViewBindings.findChildViewById(rootView, id);
      if (mapbottomtool == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, so this step has no null check, and a
      // non-CoordinatorLayout root fails with ClassCastException here.
      CoordinatorLayout taskdetailsMapMainColayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar_mapview;
      Toolbar toolbarMapview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMapview == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.txt_map_trip_busname;
      TextView txtMapTripBusname = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripBusname == null) {
        break missingId;
      }

      id = R.id.txt_map_trip_dealy;
      TextView txtMapTripDealy = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripDealy == null) {
        break missingId;
      }

      id = R.id.txt_map_trip_drivername;
      TextView txtMapTripDrivername = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripDrivername == null) {
        break missingId;
      }

      id = R.id.txt_map_trip_eta;
      TextView txtMapTripEta = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripEta == null) {
        break missingId;
      }

      id = R.id.txt_map_trip_scheduled_time;
      TextView txtMapTripScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripScheduledTime == null) {
        break missingId;
      }

      id = R.id.txt_map_trip_stoplocation;
      TextView txtMapTripStoplocation = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripStoplocation == null) {
        break missingId;
      }

      id = R.id.txt_map_tripname;
      TextView txtMapTripname = ViewBindings.findChildViewById(rootView, id);
      if (txtMapTripname == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; rootView and
      // taskdetailsMapMainColayout are passed as the same object.
      return new ActivityMapViewBinding((CoordinatorLayout) rootView, imgButtonDown, imgMapTripBus,
          imgMapTripCall, mapOverlay, mapTrip, mapbottomtool, taskdetailsMapMainColayout,
          toolbarMapview, top, txtMapTripBusname, txtMapTripDealy, txtMapTripDrivername,
          txtMapTripEta, txtMapTripScheduledTime, txtMapTripStoplocation, txtMapTripname);
    }
    // id holds the last value assigned before the break. For example, if txt_map_trip_eta is
    // absent, the earlier lookups have already succeeded, id is R.id.txt_map_trip_eta, and the
    // message names that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
