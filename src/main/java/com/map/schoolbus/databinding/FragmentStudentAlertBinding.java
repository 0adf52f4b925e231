/*
 * Binds the student-alerts fragment layout, whose root is a ConstraintLayout, to typed final
 * fields covering its date-option buttons, text labels, alert list, shimmer container and layout
 * groups. A fragment can enter through either inflate overload, which creates the tree and passes
 * it to bind, or call bind on a root it already has. Bind checks each child id in a fixed
 * sequence, recording the current id before each lookup. Only a complete set produces an instance;
 * otherwise the recorded id is turned into a readable name and thrown, so a half-bound object
 * never reaches the caller.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.map.schoolbus.R;

public final class FragmentStudentAlertBinding implements ViewBinding {
  /**
   * The ConstraintLayout handed to bind, kept privately and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Photostxt;

  @NonNull
  public final ImageView btnCloseDateOpt;

  @NonNull
  public final ImageView btnLastSevenAlerts;

  @NonNull
  public final ImageView btnLastThirtyAlerts;

  @NonNull
  public final ImageView btnSelectDate;

  @NonNull
  public final ImageView btnYesterday;

  @NonNull
  public final ImageView btntodayAlerts;

  @NonNull
  public final TextView commentstxt;

  @NonNull
  public final TextView donetxt;

  @NonNull
  public final RelativeLayout emptyStudentAlerts;

  @NonNull
  public final RelativeLayout layoutDatebuttons;

  @NonNull
  public final TextView movetxt;

  @NonNull
  public final RecyclerView recyclerViewStudentAlerts;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout tabDetailAlerts;

  @NonNull
  public final LinearLayout tabDetailAlertsDateSelect;

  @NonNull
  public final RelativeLayout taskCreateRelLayout21;

  @NonNull
  public final ImageView taskImg;

  @NonNull
  public final TextView taskTxt;

  @NonNull
  public final TextView txtSelectDate;

  /**
   * Private so that the only path to an instance is bind, which supplies a view for every
   * parameter after checking each one for null.
   */
  private FragmentStudentAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Photostxt, @NonNull ImageView btnCloseDateOpt,
      @NonNull ImageView btnLastSevenAlerts, @NonNull ImageView btnLastThirtyAlerts,
      @NonNull ImageView btnSelectDate, @NonNull ImageView btnYesterday,
      @NonNull ImageView btntodayAlerts, @NonNull TextView commentstxt, @NonNull TextView donetxt,
      @NonNull RelativeLayout emptyStudentAlerts, @NonNull RelativeLayout layoutDatebuttons,
      @NonNull TextView movetxt, @NonNull RecyclerView recyclerViewStudentAlerts,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull LinearLayout tabDetailAlerts,
      @NonNull LinearLayout tabDetailAlertsDateSelect,
      @NonNull RelativeLayout taskCreateRelLayout21, @NonNull ImageView taskImg,
      @NonNull TextView taskTxt, @NonNull TextView txtSelectDate) {
    this.rootView = rootView;
    this.Photostxt = Photostxt;
    this.btnCloseDateOpt = btnCloseDateOpt;
    this.btnLastSevenAlerts = btnLastSevenAlerts;
    this.btnLastThirtyAlerts = btnLastThirtyAlerts;
    this.btnSelectDate = btnSelectDate;
    this.btnYesterday = btnYesterday;
    this.btntodayAlerts = btntodayAlerts;
    this.commentstxt = commentstxt;
    this.donetxt = donetxt;
    this.emptyStudentAlerts = emptyStudentAlerts;
    this.layoutDatebuttons = layoutDatebuttons;
    this.movetxt = movetxt;
    this.recyclerViewStudentAlerts = recyclerViewStudentAlerts;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabDetailAlerts = tabDetailAlerts;
    this.tabDetailAlertsDateSelect = tabDetailAlertsDateSelect;
    this.taskCreateRelLayout21 = taskCreateRelLayout21;
    this.taskImg = taskImg;
    this.taskTxt = taskTxt;
    this.txtSelectDate = txtSelectDate;
  }

  /**
   * Returns the root as a ConstraintLayout, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the returned root is not yet in any hierarchy.
   */
  @NonNull
  public static FragmentStudentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, with the parent used only to build fitting layout
   * params; when attachToParent is true the root is added by addView, which requires a non-null
   * parent. With false, parent is ignored for attaching and may be null.
   */
  @NonNull
  public static FragmentStudentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_student_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from inflate or from an existing tree, but it must be a ConstraintLayout,
   * since the cast at the return throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentStudentAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the first one that is missing.
    int id;
    // A break from this labeled block skips the return and runs the exception code after it; only
    // a lookup that finds nothing breaks out.
    missingId: {
      // If this first view is absent, id is still R.id.Photostxt when the block is left, so the
      // message names it even when other views are missing too.
      id = R.id.Photostxt;
      TextView Photostxt = ViewBindings.findChildViewById(rootView, id);
      if (Photostxt == null) {
        break missingId;
      }

      id = R.id.btnCloseDateOpt;
      ImageView btnCloseDateOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDateOpt == null) {
        break missingId;
      }

      id = R.id.btn_last_seven_alerts;
      ImageView btnLastSevenAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnLastSevenAlerts == null) {
        break missingId;
      }

      id = R.id.btn_last_thirty_alerts;
      ImageView btnLastThirtyAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnLastThirtyAlerts == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      ImageView btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      // Worked case: with every view present except this one, the six lookups before it pass, id
      // is left at R.id.btn_yesterday, and the break sends control to the throw, whose message
      // ends in id/btn_yesterday.
      id = R.id.btn_yesterday;
      ImageView btnYesterday = ViewBindings.findChildViewById(rootView, id);
      if (btnYesterday == null) {
        break missingId;
      }

      id = R.id.btntoday_alerts;
      ImageView btntodayAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btntodayAlerts == null) {
        break missingId;
      }

      id = R.id.commentstxt;
      TextView commentstxt = ViewBindings.findChildViewById(rootView, id);
      if (commentstxt == null) {
        break missingId;
      }

      id = R.id.donetxt;
      TextView donetxt = ViewBindings.findChildViewById(rootView, id);
      if (donetxt == null) {
        break missingId;
      }

      id = R.id.emptyStudentAlerts;
      RelativeLayout emptyStudentAlerts = ViewBindings.findChildViewById(rootView, id);
      if (emptyStudentAlerts == null) {
        break missingId;
      }

      id = R.id.layoutDatebuttons;
      RelativeLayout layoutDatebuttons = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatebuttons == null) {
        break missingId;
      }

      id = R.id.movetxt;
      TextView movetxt = ViewBindings.findChildViewById(rootView, id);
      if (movetxt == null) {
        break missingId;
      }

      id = R.id.recyclerViewStudentAlerts;
      RecyclerView recyclerViewStudentAlerts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStudentAlerts == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_detail_alerts;
      LinearLayout tabDetailAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailAlerts == null) {
        break missingId;
      }

      id = R.id.tab_detail_alerts_date_select;
      LinearLayout tabDetailAlertsDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabDetailAlertsDateSelect == null) {
        break missingId;
      }

      id = R.id.task_create_rel_layout_2_1;
      RelativeLayout taskCreateRelLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (taskCreateRelLayout21 == null) {
        break missingId;
      }

      id = R.id.task_img;
      ImageView taskImg = ViewBindings.findChildViewById(rootView, id);
      if (taskImg == null) {
        break missingId;
      }

      id = R.id.task_txt;
      TextView taskTxt = ViewBindings.findChildViewById(rootView, id);
      if (taskTxt == null) {
        break missingId;
      }

      id = R.id.txtSelectDate;
      TextView txtSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDate == null) {
        break missingId;
      }

      // Unlike the activity bindings, no field here holds the root; the cast is used only for the
      // private root returned by getRoot.
      return new FragmentStudentAlertBinding((ConstraintLayout) rootView, Photostxt,
          btnCloseDateOpt, btnLastSevenAlerts, btnLastThirtyAlerts, btnSelectDate, btnYesterday,
          btntodayAlerts, commentstxt, donetxt, emptyStudentAlerts, layoutDatebuttons, movetxt,
          recyclerViewStudentAlerts, shimmerViewContainer, tabDetailAlerts,
          tabDetailAlertsDateSelect, taskCreateRelLayout21, taskImg, taskTxt, txtSelectDate);
    }
    // getResourceName maps the numeric id to its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time, so a layout without a required view fails at once rather than on a
    // later null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
