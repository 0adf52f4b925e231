/*
 * Binds the change-password screen's views: inflate builds the tree and hands it to bind, which
 * looks up the button, three edit fields and the toolbar by id below the root and then fills the
 * private constructor. The root doubles as taskdetailsMapMainColayout, so both fields point at one
 * CoordinatorLayout. A missing id ends in an exception naming it rather than a binding with a null
 * field.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnchangepassword;

    @NonNull
    public final EditText edtcurrentpassword;

    @NonNull
    public final EditText edtnewpassword;

    @NonNull
    public final EditText edtretypepassowrd;

    /**
     * Same object as rootView; set from the root in bind, with no id lookup.
     */
    @NonNull
    public final CoordinatorLayout taskdetailsMapMainColayout;

    @NonNull
    public final Toolbar toolbarChangepassword;

    /**
     * Only bind calls this, and only once all five looked-up views are non-null.
     */
    private ActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button btnchangepassword, @NonNull EditText edtcurrentpassword,
            @NonNull EditText edtnewpassword, @NonNull EditText edtretypepassowrd,
            @NonNull CoordinatorLayout taskdetailsMapMainColayout,
            @NonNull Toolbar toolbarChangepassword) {
        this.rootView = rootView;
        this.btnchangepassword = btnchangepassword;
        this.edtcurrentpassword = edtcurrentpassword;
        this.edtnewpassword = edtnewpassword;
        this.edtretypepassowrd = edtretypepassowrd;
        this.taskdetailsMapMainColayout = taskdetailsMapMainColayout;
        this.toolbarChangepassword = toolbarChangepassword;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here; attaching happens just
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        // Breaks out to the exception below as soon as a required view is missing.
        int id;
        missingId: {
            // The order of checks decides what is reported: if both edtnewpassword and
            // toolbar_changepassword are missing, the message names edtnewpassword because it is
            // checked first.
            id = R.id.btnchangepassword;
            Button btnchangepassword = ViewBindings.findChildViewById(rootView, id);
            if (btnchangepassword == null) {
                break missingId;
            }

            id = R.id.edtcurrentpassword;
            EditText edtcurrentpassword = ViewBindings.findChildViewById(rootView, id);
            if (edtcurrentpassword == null) {
                break missingId;
            }

            id = R.id.edtnewpassword;
            EditText edtnewpassword = ViewBindings.findChildViewById(rootView, id);
            if (edtnewpassword == null) {
                break missingId;
            }

            id = R.id.edtretypepassowrd;
            EditText edtretypepassowrd = ViewBindings.findChildViewById(rootView, id);
            if (edtretypepassowrd == null) {
                break missingId;
            }

            // Cast rather than lookup; the root must be a CoordinatorLayout or this throws
            // ClassCastException instead of the missing-view exception.
            CoordinatorLayout taskdetailsMapMainColayout = (CoordinatorLayout) rootView;

            id = R.id.toolbar_changepassword;
            Toolbar toolbarChangepassword = ViewBindings.findChildViewById(rootView, id);
            if (toolbarChangepassword == null) {
                break missingId;
            }

            return new ActivityChangePasswordBinding((CoordinatorLayout) rootView,
                    btnchangepassword, edtcurrentpassword, edtnewpassword, edtretypepassowrd,
                    taskdetailsMapMainColayout, toolbarChangepassword);
        }
        // id still holds the last id tried, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
