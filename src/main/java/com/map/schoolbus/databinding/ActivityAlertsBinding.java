/*
 * Holds typed references to the views of the alerts screen layout, so callers reach them without
 * repeated lookups. Control runs from either inflate overload into bind, which looks up each
 * required child by id on the inflated root and only then builds the object through the private
 * constructor. The fields are final and assigned once, so each binding stays tied to the one view
 * tree it was bound to. A layout missing any looked-up id makes bind throw rather than return a
 * partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

public final class ActivityAlertsBinding implements ViewBinding {
    /**
     * Top of the bound tree; bind casts the passed view to CoordinatorLayout, so it is never
     * another kind of view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarAlerts;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final ImageView btnGoHome;

    @NonNull
    public final ImageView btnProfile;

    @NonNull
    public final RelativeLayout emptyStudentAlerts;

    @NonNull
    public final ImageView imgAnnouncement;

    @NonNull
    public final LinearLayout imgGoHomeLinlay;

    @NonNull
    public final LinearLayout imgProfileLinlay;

    @NonNull
    public final RecyclerView recyclerViewStudentAlerts;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final LinearLayout tabDetailAlerts2;

    @NonNull
    public final ImageView taskImg;

    @NonNull
    public final TextView taskTxt;

    /**
     * Refers to the same object as rootView: bind takes the root itself for this field instead of
     * looking it up by id, so it can never be missing.
     */
    @NonNull
    public final CoordinatorLayout taskdetailsMapMainColayout;

    @NonNull
    public final Toolbar toolbarAlerts;

    /**
     * Private, so instances only come from bind after every looked-up view has passed its null
     * check; the arguments are stored as given.
     */
    private ActivityAlertsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarAlerts, @NonNull LinearLayout bottomPanel,
            @NonNull ImageView btnGoHome, @NonNull ImageView btnProfile,
            @NonNull RelativeLayout emptyStudentAlerts, @NonNull ImageView imgAnnouncement,
            @NonNull LinearLayout imgGoHomeLinlay, @NonNull LinearLayout imgProfileLinlay,
            @NonNull RecyclerView recyclerViewStudentAlerts,
            @NonNull ShimmerFrameLayout shimmerViewContainer,
            @NonNull LinearLayout tabDetailAlerts2, @NonNull ImageView taskImg,
            @NonNull TextView taskTxt, @NonNull CoordinatorLayout taskdetailsMapMainColayout,
            @NonNull Toolbar toolbarAlerts) {
        this.rootView = rootView;
        this.appBarAlerts = appBarAlerts;
        this.bottomPanel = bottomPanel;
        this.btnGoHome = btnGoHome;
        this.btnProfile = btnProfile;
        this.emptyStudentAlerts = emptyStudentAlerts;
        this.imgAnnouncement = imgAnnouncement;
        this.imgGoHomeLinlay = imgGoHomeLinlay;
        this.imgProfileLinlay = imgProfileLinlay;
        this.recyclerViewStudentAlerts = recyclerViewStudentAlerts;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tabDetailAlerts2 = tabDetailAlerts2;
        this.taskImg = taskImg;
        this.taskTxt = taskTxt;
        this.taskdetailsMapMainColayout = taskdetailsMapMainColayout;
        this.toolbarAlerts = toolbarAlerts;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root comes back detached and without layout
     * params from a parent.
     */
    @NonNull
    public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below; the parent is still
        // given so the root's layout params are built for that parent's type.
        View root = inflater.inflate(R.layout.activity_alerts, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Checks one view per field in a fixed order, and the first missing id in that order is the
     * one reported; with both btnProfile and task_txt absent, the message names btnProfile.
     * ViewBindings.findChildViewById searches the root's descendants, so an id carried only by the
     * root itself is not found.
     */
    @NonNull
    public static ActivityAlertsBinding bind(@NonNull View rootView) {
        // Breaks out to the exception below as soon as a required view is missing.
        int id;
        // id is written just before each lookup, so on a break it still holds the id that failed.
        missingId: {
            id = R.id.appBarAlerts;
            AppBarLayout appBarAlerts = ViewBindings.findChildViewById(rootView, id);
            if (appBarAlerts == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.btnGoHome;
            ImageView btnGoHome = ViewBindings.findChildViewById(rootView, id);
            if (btnGoHome == null) {
                break missingId;
            }

            id = R.id.btnProfile;
            ImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnProfile == null) {
                break missingId;
            }

            id = R.id.emptyStudentAlerts;
            RelativeLayout emptyStudentAlerts = ViewBindings.findChildViewById(rootView, id);
            if (emptyStudentAlerts == null) {
                break missingId;
            }

            id = R.id.img_announcement;
            ImageView imgAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (imgAnnouncement == null) {
                break missingId;
            }

            id = R.id.img_go_home_linlay;
            LinearLayout imgGoHomeLinlay = ViewBindings.findChildViewById(rootView, id);
            if (imgGoHomeLinlay == null) {
                break missingId;
            }

            id = R.id.img_profile_linlay;
            LinearLayout imgProfileLinlay = ViewBindings.findChildViewById(rootView, id);
            if (imgProfileLinlay == null) {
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

            id = R.id.tab_detail_alerts2;
            LinearLayout tabDetailAlerts2 = ViewBindings.findChildViewById(rootView, id);
            if (tabDetailAlerts2 == null) {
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

            // No id check here: the root view itself serves as this field, cast to
            // CoordinatorLayout; a root of another type throws ClassCastException.
            CoordinatorLayout taskdetailsMapMainColayout = (CoordinatorLayout) rootView;

            id = R.id.toolbar_alerts;
            Toolbar toolbarAlerts = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAlerts == null) {
                break missingId;
            }

            // Reached only when all fourteen looked-up views are non-null; the root is passed
            // twice, once as rootView and once as taskdetailsMapMainColayout.
            return new ActivityAlertsBinding((CoordinatorLayout) rootView, appBarAlerts,
                    bottomPanel, btnGoHome, btnProfile, emptyStudentAlerts, imgAnnouncement,
                    imgGoHomeLinlay, imgProfileLinlay, recyclerViewStudentAlerts,
                    shimmerViewContainer, tabDetailAlerts2, taskImg, taskTxt,
                    taskdetailsMapMainColayout, toolbarAlerts);
        }
        // getResourceName turns the failed int id into its full resource name, so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without toolbar_alerts passes the other thirteen lookups and ends
        // here, with that name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
