/*
 * Ties each child view of the row_item_student_trip layout to a typed field, so callers can use
 * the trip row's views without repeated lookups. The inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind finds each required child by ID under that root
 * and hands them all to the private constructor. If any required child is absent, bind throws
 * instead of returning a partly filled object, and the final fields tie each instance to a single
 * view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

/**
 * One instance corresponds to one inflated row. All public fields are final and set once in the
 * constructor, so reuse means keeping the instance rather than binding the same root again.
 */
public final class RowItemStudentTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMobile;

  @NonNull
  public final ImageView btnTrackLive;

  @NonNull
  public final LinearLayout linlayTripTrackliveDummy;

  @NonNull
  public final LinearLayout linlayborderBeforeTracklive;

  @NonNull
  public final LinearLayout llTripEtaDelay;

  @NonNull
  public final LinearLayout llTripSheduledarrivaldepart;

  @NonNull
  public final LinearLayout trackliveborder;

  @NonNull
  public final TextView txtTrackLive;

  @NonNull
  public final TextView txtTripBuslocationName;

  @NonNull
  public final TextView txtTripBusname;

  @NonNull
  public final TextView txtTripDelay;

  @NonNull
  public final TextView txtTripDriver;

  @NonNull
  public final TextView txtTripDrivername;

  @NonNull
  public final TextView txtTripEta;

  @NonNull
  public final TextView txtTripSheduledarrivaldepart;

  @NonNull
  public final TextView txtTripStudentstoplocation;

  @NonNull
  public final TextView txtTripStudentstoplocationname;

  @NonNull
  public final TextView txtTripTrackliveDummy;

  @NonNull
  public final TextView txtTripTripname;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter
   * after checking each lookup result.
   */
  private RowItemStudentTripBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMobile,
      @NonNull ImageView btnTrackLive, @NonNull LinearLayout linlayTripTrackliveDummy,
      @NonNull LinearLayout linlayborderBeforeTracklive, @NonNull LinearLayout llTripEtaDelay,
      @NonNull LinearLayout llTripSheduledarrivaldepart, @NonNull LinearLayout trackliveborder,
      @NonNull TextView txtTrackLive, @NonNull TextView txtTripBuslocationName,
      @NonNull TextView txtTripBusname, @NonNull TextView txtTripDelay,
      @NonNull TextView txtTripDriver, @NonNull TextView txtTripDrivername,
      @NonNull TextView txtTripEta, @NonNull TextView txtTripSheduledarrivaldepart,
      @NonNull TextView txtTripStudentstoplocation,
      @NonNull TextView txtTripStudentstoplocationname, @NonNull TextView txtTripTrackliveDummy,
      @NonNull TextView txtTripTripname) {
    this.rootView = rootView;
    this.btnMobile = btnMobile;
    this.btnTrackLive = btnTrackLive;
    this.linlayTripTrackliveDummy = linlayTripTrackliveDummy;
    this.linlayborderBeforeTracklive = linlayborderBeforeTracklive;
    this.llTripEtaDelay = llTripEtaDelay;
    this.llTripSheduledarrivaldepart = llTripSheduledarrivaldepart;
    this.trackliveborder = trackliveborder;
    this.txtTrackLive = txtTrackLive;
    this.txtTripBuslocationName = txtTripBuslocationName;
    this.txtTripBusname = txtTripBusname;
    this.txtTripDelay = txtTripDelay;
    this.txtTripDriver = txtTripDriver;
    this.txtTripDrivername = txtTripDrivername;
    this.txtTripEta = txtTripEta;
    this.txtTripSheduledarrivaldepart = txtTripSheduledarrivaldepart;
    this.txtTripStudentstoplocation = txtTripStudentstoplocation;
    this.txtTripStudentstoplocationname = txtTripStudentstoplocationname;
    this.txtTripTrackliveDummy = txtTripTrackliveDummy;
    this.txtTripTripname = txtTripTripname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy, so changes made through it affect
    // the displayed row.
    return rootView;
  }

  @NonNull
  public static RowItemStudentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is created detached and gets no layout
    // parameters derived from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemStudentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so inflate returns the layout's own root rather than
    // the parent. The parent is still used to build suitable layout parameters for the root.
    View root = inflater.inflate(R.layout.row_item_student_trip, parent, false);
    // Attaching manually keeps the returned binding rooted at the row, not the container. A true
    // flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemStudentTripBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // A labeled block lets every failed lookup jump past the successful return straight to the
    // throw, so the error handling is written only once.
    missingId: {
      id = R.id.btnMobile;
      // Searches the descendants of rootView for the ID and yields null when no such view exists,
      // which is the case each check below handles.
      ImageView btnMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMobile == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, if btnMobile is
      // found but btnTrackLive is not, id equals R.id.btnTrackLive at the break and the exception
      // names that view.
      id = R.id.btnTrackLive;
      ImageView btnTrackLive = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackLive == null) {
        break missingId;
      }

      id = R.id.linlay_trip_tracklive_dummy;
      LinearLayout linlayTripTrackliveDummy = ViewBindings.findChildViewById(rootView, id);
      if (linlayTripTrackliveDummy == null) {
        break missingId;
      }

      id = R.id.linlayborder_before_tracklive;
      LinearLayout linlayborderBeforeTracklive = ViewBindings.findChildViewById(rootView, id);
      if (linlayborderBeforeTracklive == null) {
        break missingId;
      }

      id = R.id.ll_trip_eta_delay;
      LinearLayout llTripEtaDelay = ViewBindings.findChildViewById(rootView, id);
      if (llTripEtaDelay == null) {
        break missingId;
      }

      id = R.id.ll_trip_sheduledarrivaldepart;
      LinearLayout llTripSheduledarrivaldepart = ViewBindings.findChildViewById(rootView, id);
      if (llTripSheduledarrivaldepart == null) {
        break missingId;
      }

      id = R.id.trackliveborder;
      LinearLayout trackliveborder = ViewBindings.findChildViewById(rootView, id);
      if (trackliveborder == null) {
        break missingId;
      }

      id = R.id.txtTrackLive;
      TextView txtTrackLive = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackLive == null) {
        break missingId;
      }

      id = R.id.txt_trip_buslocation_name;
      TextView txtTripBuslocationName = ViewBindings.findChildViewById(rootView, id);
      if (txtTripBuslocationName == null) {
        break missingId;
      }

      id = R.id.txt_trip_busname;
      TextView txtTripBusname = ViewBindings.findChildViewById(rootView, id);
      if (txtTripBusname == null) {
        break missingId;
      }

      id = R.id.txt_trip_delay;
      TextView txtTripDelay = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDelay == null) {
        break missingId;
      }

      id = R.id.txt_trip_driver;
      TextView txtTripDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDriver == null) {
        break missingId;
      }

      id = R.id.txt_trip_drivername;
      TextView txtTripDrivername = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDrivername == null) {
        break missingId;
      }

      id = R.id.txt_trip_eta;
      TextView txtTripEta = ViewBindings.findChildViewById(rootView, id);
      if (txtTripEta == null) {
        break missingId;
      }

      id = R.id.txt_trip_sheduledarrivaldepart;
      TextView txtTripSheduledarrivaldepart = ViewBindings.findChildViewById(rootView, id);
      if (txtTripSheduledarrivaldepart == null) {
        break missingId;
      }

      id = R.id.txt_trip_studentstoplocation;
      TextView txtTripStudentstoplocation = ViewBindings.findChildViewById(rootView, id);
      if (txtTripStudentstoplocation == null) {
        break missingId;
      }

      id = R.id.txt_trip_studentstoplocationname;
      TextView txtTripStudentstoplocationname = ViewBindings.findChildViewById(rootView, id);
      if (txtTripStudentstoplocationname == null) {
        break missingId;
      }

      id = R.id.txt_trip_tracklive_dummy;
      TextView txtTripTrackliveDummy = ViewBindings.findChildViewById(rootView, id);
      if (txtTripTrackliveDummy == null) {
        break missingId;
      }

      id = R.id.txt_trip_tripname;
      TextView txtTripTripname = ViewBindings.findChildViewById(rootView, id);
      if (txtTripTripname == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found. The cast assumes the root view is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new RowItemStudentTripBinding((LinearLayout) rootView, btnMobile, btnTrackLive,
          linlayTripTrackliveDummy, linlayborderBeforeTracklive, llTripEtaDelay,
          llTripSheduledarrivaldepart, trackliveborder, txtTrackLive, txtTripBuslocationName,
          txtTripBusname, txtTripDelay, txtTripDriver, txtTripDrivername, txtTripEta,
          txtTripSheduledarrivaldepart, txtTripStudentstoplocation, txtTripStudentstoplocationname,
          txtTripTrackliveDummy, txtTripTripname);
    }
    // Converts the numeric ID into its resource name in the form package:type/entry, so the
    // message identifies which view is missing rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to signal a layout that lacks a required view. Callers catching
    // it can read the missing name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
