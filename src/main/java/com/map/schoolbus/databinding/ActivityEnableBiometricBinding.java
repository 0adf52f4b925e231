/*
 * Binds the biometric opt-in layout to one object whose final fields give typed access to its
 * widgets, including two Switch toggles and several LinearLayout and TextView items. Callers
 * inflate the layout through either inflate method or pass an existing root to bind. bind looks up
 * eleven child views in a fixed order, throws on the first one it cannot find, and calls the
 * private constructor only when all are present.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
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
 * The constructor is private, so bind is the only way to build an instance, and it never passes a
 * null view.
 */
public final class ActivityEnableBiometricBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarParentProfile;

  /**
   * Declared as a LinearLayout, so callers get layout methods here, not Button ones.
   */
  @NonNull
  public final LinearLayout btnFace;

  /**
   * Declared as a TextView, so callers can only reach it through TextView methods.
   */
  @NonNull
  public final TextView btnLater;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btnTouch;

  @NonNull
  public final TextView btnTxtTouch;

  /**
   * Switch widgets: callers read or change their checked state through these fields.
   */
  @NonNull
  public final Switch chkFace;

  @NonNull
  public final Switch chkTouch;

  @NonNull
  public final LinearLayout editProfLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Toolbar toolbarBiometric;

  private ActivityEnableBiometricBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarParentProfile, @NonNull LinearLayout btnFace,
      @NonNull TextView btnLater, @NonNull Button btnSave, @NonNull LinearLayout btnTouch,
      @NonNull TextView btnTxtTouch, @NonNull Switch chkFace, @NonNull Switch chkTouch,
      @NonNull LinearLayout editProfLayout, @NonNull FrameLayout frame,
      @NonNull Toolbar toolbarBiometric) {
    this.rootView = rootView;
    this.appBarParentProfile = appBarParentProfile;
    this.btnFace = btnFace;
    this.btnLater = btnLater;
    this.btnSave = btnSave;
    this.btnTouch = btnTouch;
    this.btnTxtTouch = btnTxtTouch;
    this.chkFace = chkFace;
    this.chkTouch = chkTouch;
    this.editProfLayout = editProfLayout;
    this.frame = frame;
    this.toolbarBiometric = toolbarBiometric;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent-derived layout parameters are applied and the view is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView call below, so the value passed to bind is the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_enable_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableBiometricBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block turns every failed lookup into a jump to the shared throw, so each step
    // needs only a null check and a break.
    missingId: {
      id = R.id.appBarParentProfile;
      AppBarLayout appBarParentProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarParentProfile == null) {
        break missingId;
      }

      id = R.id.btnFace;
      LinearLayout btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTouch;
      LinearLayout btnTouch = ViewBindings.findChildViewById(rootView, id);
      if (btnTouch == null) {
        break missingId;
      }

      id = R.id.btnTxtTouch;
      TextView btnTxtTouch = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtTouch == null) {
        break missingId;
      }

      id = R.id.chkFace;
      Switch chkFace = ViewBindings.findChildViewById(rootView, id);
      if (chkFace == null) {
        break missingId;
      }

      id = R.id.chkTouch;
      Switch chkTouch = ViewBindings.findChildViewById(rootView, id);
      if (chkTouch == null) {
        break missingId;
      }

      id = R.id.editProfLayout;
      LinearLayout editProfLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.toolbarBiometric;
      Toolbar toolbarBiometric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBiometric == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views.
      return new ActivityEnableBiometricBinding((CoordinatorLayout) rootView, appBarParentProfile,
          btnFace, btnLater, btnSave, btnTouch, btnTxtTouch, chkFace, chkTouch, editProfLayout,
          frame, toolbarBiometric);
    }
    // id holds the id of the first lookup that failed, since later assignments never run after the
    // break; for example a missing chkFace yields a message naming the chkFace id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
