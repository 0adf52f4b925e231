/*
 * Binds the country list screen, whose ConstraintLayout root holds an app bar, a list, an
 * empty-state layout with an image, a shimmer container and a toolbar. Both inflate overloads end
 * in bind, which looks up six views by id below the root, reuses the root itself as baseLayout,
 * and then calls the private constructor. A missing id stops bind with an exception naming the
 * first absent one in lookup order.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

public final class ActivityCountryListBinding implements ViewBinding {
    /**
     * Always a ConstraintLayout, since bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarViewNotes;

    /**
     * Same object as rootView and as getRoot's result; bind takes it straight from the root.
     */
    @NonNull
    public final ConstraintLayout baseLayout;

    @NonNull
    public final RelativeLayout emptyCountryList;

    @NonNull
    public final ImageView imgBlankSlate;

    @NonNull
    public final ListView lstCountry;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final Toolbar toolbarCountryList;

    private ActivityCountryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarViewNotes, @NonNull ConstraintLayout baseLayout,
            @NonNull RelativeLayout emptyCountryList, @NonNull ImageView imgBlankSlate,
            @NonNull ListView lstCountry, @NonNull ShimmerFrameLayout shimmerViewContainer,
            @NonNull Toolbar toolbarCountryList) {
        this.rootView = rootView;
        this.appbarViewNotes = appbarViewNotes;
        this.baseLayout = baseLayout;
        this.emptyCountryList = emptyCountryList;
        this.imgBlankSlate = imgBlankSlate;
        this.lstCountry = lstCountry;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toolbarCountryList = toolbarCountryList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the root only takes layout
        // params suited to that parent; the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_country_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a root from any source, not just inflate; it must be a ConstraintLayout with all six
     * ids among its descendants.
     */
    @NonNull
    public static ActivityCountryListBinding bind(@NonNull View rootView) {
        // Breaks out to the exception below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.appbarViewNotes;
            AppBarLayout appbarViewNotes = ViewBindings.findChildViewById(rootView, id);
            if (appbarViewNotes == null) {
                break missingId;
            }

            // No id check for baseLayout; a root of another class fails here with
            // ClassCastException rather than the missing-view exception.
            ConstraintLayout baseLayout = (ConstraintLayout) rootView;

            id = R.id.emptyCountryList;
            RelativeLayout emptyCountryList = ViewBindings.findChildViewById(rootView, id);
            if (emptyCountryList == null) {
                break missingId;
            }

            id = R.id.imgBlankSlate;
            ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
            if (imgBlankSlate == null) {
                break missingId;
            }

            id = R.id.lstCountry;
            ListView lstCountry = ViewBindings.findChildViewById(rootView, id);
            if (lstCountry == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.toolbarCountryList;
            Toolbar toolbarCountryList = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCountryList == null) {
                break missingId;
            }

            // Reached only after all six lookups return views, so no field of the binding is null.
            return new ActivityCountryListBinding((ConstraintLayout) rootView, appbarViewNotes,
                    baseLayout, emptyCountryList, imgBlankSlate, lstCountry, shimmerViewContainer,
                    toolbarCountryList);
        }
        // Reports the id from the failed step as its resource name; a layout lacking lstCountry,
        // for instance, yields a message ending in that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
