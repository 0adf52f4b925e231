/*
 * Binds the edit-email screen: an app bar, an update button, email and password fields, a logo
 * image and a toolbar under a CoordinatorLayout root. inflate produces the tree and bind checks
 * each of the six ids in turn before the private constructor stores them. Unlike
 * ActivityAlertsBinding, no public field aliases the root, so it is reachable only through
 * getRoot.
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

public final class ActivityEditParentEmailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarEmailEdit;

    @NonNull
    public final Button btnUpdateEmail;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Toolbar toolBarEditEmail;

    /**
     * Private; callers get instances from bind or inflate, so every field has been checked
     * non-null first.
     */
    private ActivityEditParentEmailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarEmailEdit, @NonNull Button btnUpdateEmail,
            @NonNull EditText edtEmail, @NonNull EditText edtPassword, @NonNull ImageView logo,
            @NonNull Toolbar toolBarEditEmail) {
        this.rootView = rootView;
        this.appBarEmailEdit = appBarEmailEdit;
        this.btnUpdateEmail = btnUpdateEmail;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.logo = logo;
        this.toolBarEditEmail = toolBarEditEmail;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditParentEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditParentEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument, when given, only supplies layout params; the root is attached below
        // only on request.
        View root = inflater.inflate(R.layout.activity_edit_parent_email, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditParentEmailBinding bind(@NonNull View rootView) {
        // Breaks out to the exception below as soon as a required view is missing.
        int id;
        missingId: {
            // Checks stop at the first miss, so only one missing id is reported per call even if
            // several are absent.
            id = R.id.appBarEmailEdit;
            AppBarLayout appBarEmailEdit = ViewBindings.findChildViewById(rootView, id);
            if (appBarEmailEdit == null) {
                break missingId;
            }

            id = R.id.btnUpdateEmail;
            Button btnUpdateEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateEmail == null) {
                break missingId;
            }

            id = R.id.edtEmail;
            EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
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

            id = R.id.toolBarEditEmail;
            Toolbar toolBarEditEmail = ViewBindings.findChildViewById(rootView, id);
            if (toolBarEditEmail == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after all six lookups; a root of
            // another type throws ClassCastException at this point.
            return new ActivityEditParentEmailBinding((CoordinatorLayout) rootView, appBarEmailEdit,
                    btnUpdateEmail, edtEmail, edtPassword, logo, toolBarEditEmail);
        }
        // id holds the one that failed; getResourceName gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
