/*
 * Binds the edit-mobile screen, where txtISD is an EditText alongside edtMobile and edtPassword,
 * plus an app bar, an update button, a logo and a toolbar. Both inflate overloads end in bind,
 * which looks up seven ids one after another and only then calls the private constructor. A single
 * missing id stops the process with an exception carrying its resource name.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

public final class ActivityEditParentMobileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarMobileEdit;

    @NonNull
    public final Button btnUpdateMobile;

    @NonNull
    public final EditText edtMobile;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Toolbar toolBarEditMobile;

    @NonNull
    public final EditText txtISD;

    /**
     * Stores the root and the seven checked views as given; reachable only through bind.
     */
    private ActivityEditParentMobileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarMobileEdit, @NonNull Button btnUpdateMobile,
            @NonNull EditText edtMobile, @NonNull EditText edtPassword, @NonNull ImageView logo,
            @NonNull Toolbar toolBarEditMobile, @NonNull EditText txtISD) {
        this.rootView = rootView;
        this.appBarMobileEdit = appBarMobileEdit;
        this.btnUpdateMobile = btnUpdateMobile;
        this.edtMobile = edtMobile;
        this.edtPassword = edtPassword;
        this.logo = logo;
        this.toolBarEditMobile = toolBarEditMobile;
        this.txtISD = txtISD;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditParentMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditParentMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; the parent only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_edit_parent_mobile, parent, false);
        // Attaching by hand needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all seven ids; the root must also be a
     * CoordinatorLayout, since it is cast when the binding is built.
     */
    @NonNull
    public static ActivityEditParentMobileBinding bind(@NonNull View rootView) {
        // Breaks out to the exception below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.appBarMobileEdit;
            AppBarLayout appBarMobileEdit = ViewBindings.findChildViewById(rootView, id);
            if (appBarMobileEdit == null) {
                break missingId;
            }

            id = R.id.btnUpdateMobile;
            Button btnUpdateMobile = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateMobile == null) {
                break missingId;
            }

            id = R.id.edtMobile;
            EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
            if (edtMobile == null) {
                break missingId;
            }

            id = R.id.edtPassword;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.toolBarEditMobile;
            Toolbar toolBarEditMobile = ViewBindings.findChildViewById(rootView, id);
            if (toolBarEditMobile == null) {
                break missingId;
            }

            // txtISD is checked last, so a layout missing only it passes six lookups before
            // failing here.
            id = R.id.txtISD;
            EditText txtISD = ViewBindings.findChildViewById(rootView, id);
            if (txtISD == null) {
                break missingId;
            }

            // The cast comes only after all lookups succeed, so a wrong root type shows as
            // ClassCastException, never as the missing-view message.
            return new ActivityEditParentMobileBinding((CoordinatorLayout) rootView,
                    appBarMobileEdit, btnUpdateMobile, edtMobile, edtPassword, logo,
                    toolBarEditMobile, txtISD);
        }
        // Builds the message from the id left over from the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
