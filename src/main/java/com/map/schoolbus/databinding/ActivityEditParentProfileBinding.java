/*
 * Binds the parent profile editing layout to one object, so callers reach each widget through a
 * typed final field instead of repeated id lookups. Both inflate methods end in bind, and bind can
 * also be handed an existing root directly. bind looks up ten child views in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name. The private
 * constructor runs only when all ten lookups succeed.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

/**
 * Instances are only built by bind after every lookup has returned a view, so each public field is
 * non-null for the object's whole life.
 */
public final class ActivityEditParentProfileBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the supplied view to CoordinatorLayout, so
   * a root of any other type fails with ClassCastException at that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarParentEditProfile;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imglogo;

  @NonNull
  public final TextView lbldesignation;

  @NonNull
  public final Toolbar toolbarParentedit;

  @NonNull
  public final EditText txtaddress;

  @NonNull
  public final EditText txtdesignation;

  @NonNull
  public final EditText txtfirstname;

  @NonNull
  public final EditText txtlastname;

  private ActivityEditParentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarParentEditProfile, @NonNull Button btnSave,
      @NonNull FrameLayout frame, @NonNull ImageView imglogo, @NonNull TextView lbldesignation,
      @NonNull Toolbar toolbarParentedit, @NonNull EditText txtaddress,
      @NonNull EditText txtdesignation, @NonNull EditText txtfirstname,
      @NonNull EditText txtlastname) {
    this.rootView = rootView;
    this.appBarParentEditProfile = appBarParentEditProfile;
    this.btnSave = btnSave;
    this.frame = frame;
    this.imglogo = imglogo;
    this.lbldesignation = lbldesignation;
    this.toolbarParentedit = toolbarParentedit;
    this.txtaddress = txtaddress;
    this.txtdesignation = txtdesignation;
    this.txtfirstname = txtfirstname;
    this.txtlastname = txtlastname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditParentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditParentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters that suit it. Attaching is
    // always left off here and done by hand below, because an attaching inflate returns the parent
    // rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_edit_parent_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditParentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the constructor call
    // entirely.
    missingId: {
      id = R.id.appBarParentEditProfile;
      AppBarLayout appBarParentEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarParentEditProfile == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imglogo;
      ImageView imglogo = ViewBindings.findChildViewById(rootView, id);
      if (imglogo == null) {
        break missingId;
      }

      id = R.id.lbldesignation;
      TextView lbldesignation = ViewBindings.findChildViewById(rootView, id);
      if (lbldesignation == null) {
        break missingId;
      }

      id = R.id.toolbar_parentedit;
      Toolbar toolbarParentedit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParentedit == null) {
        break missingId;
      }

      id = R.id.txtaddress;
      EditText txtaddress = ViewBindings.findChildViewById(rootView, id);
      if (txtaddress == null) {
        break missingId;
      }

      id = R.id.txtdesignation;
      EditText txtdesignation = ViewBindings.findChildViewById(rootView, id);
      if (txtdesignation == null) {
        break missingId;
      }

      id = R.id.txtfirstname;
      EditText txtfirstname = ViewBindings.findChildViewById(rootView, id);
      if (txtfirstname == null) {
        break missingId;
      }

      id = R.id.txtlastname;
      EditText txtlastname = ViewBindings.findChildViewById(rootView, id);
      if (txtlastname == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out; the cast of the root happens here,
      // after the child lookups.
      return new ActivityEditParentProfileBinding((CoordinatorLayout) rootView,
          appBarParentEditProfile, btnSave, frame, imglogo, lbldesignation, toolbarParentedit,
          txtaddress, txtdesignation, txtfirstname, txtlastname);
    }
    // Example: if the layout has no btnSave, id still holds R.id.btnSave when the break runs, so
    // the message ends with that id's full resource name, in the form package:id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
