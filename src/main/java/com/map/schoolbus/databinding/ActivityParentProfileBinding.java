/*
 * Gives typed access to the parent profile layout: a CoordinatorLayout root with app bar and
 * toolbar, a frame and profile image, texts for name, address, occupation, email and mobile,
 * verification icons and labels, layouts for editing the profile, email, mobile and password, and
 * a biometric row of layout, image and text. Callers get an instance from inflate, which builds
 * the layout and delegates to bind, or from bind on a tree inflated elsewhere. bind resolves all
 * twenty children in a fixed order and either returns a fully populated binding or throws before
 * any object is created. Every field is final and set exactly once in the private constructor.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

public final class ActivityParentProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to this type, so the layout's top-level
   * element must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarParentProfile;

  /**
   * Declared as a LinearLayout. If the view with this id in the layout has another type, the
   * assignment in bind throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout btnBiometric;

  @NonNull
  public final ImageView btnImgBiometric;

  @NonNull
  public final TextView btnTxtBiometric;

  @NonNull
  public final LinearLayout editProfLayout;

  @NonNull
  public final LinearLayout emailEditLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgEmailverification;

  @NonNull
  public final ImageView imgMobverification;

  @NonNull
  public final ImageView imgprofileimage;

  @NonNull
  public final LinearLayout mobEditlayout;

  @NonNull
  public final Toolbar toolbarParent;

  @NonNull
  public final TextView txtMobVerify;

  @NonNull
  public final TextView txtaddress;

  @NonNull
  public final TextView txtemail;

  @NonNull
  public final TextView txtemailVerify;

  @NonNull
  public final TextView txtmob;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final TextView txtoccupation;

  @NonNull
  public final LinearLayout updatePwdLayout;

  /**
   * Parameter order must match the call at the end of bind exactly. There are eight TextView
   * parameters and five LinearLayout ones, so swapping two of the same type still compiles but
   * silently wires a field to the wrong view.
   */
  private ActivityParentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarParentProfile, @NonNull LinearLayout btnBiometric,
      @NonNull ImageView btnImgBiometric, @NonNull TextView btnTxtBiometric,
      @NonNull LinearLayout editProfLayout, @NonNull LinearLayout emailEditLayout,
      @NonNull FrameLayout frame, @NonNull ImageView imgEmailverification,
      @NonNull ImageView imgMobverification, @NonNull ImageView imgprofileimage,
      @NonNull LinearLayout mobEditlayout, @NonNull Toolbar toolbarParent,
      @NonNull TextView txtMobVerify, @NonNull TextView txtaddress, @NonNull TextView txtemail,
      @NonNull TextView txtemailVerify, @NonNull TextView txtmob, @NonNull TextView txtname,
      @NonNull TextView txtoccupation, @NonNull LinearLayout updatePwdLayout) {
    this.rootView = rootView;
    this.appBarParentProfile = appBarParentProfile;
    this.btnBiometric = btnBiometric;
    this.btnImgBiometric = btnImgBiometric;
    this.btnTxtBiometric = btnTxtBiometric;
    this.editProfLayout = editProfLayout;
    this.emailEditLayout = emailEditLayout;
    this.frame = frame;
    this.imgEmailverification = imgEmailverification;
    this.imgMobverification = imgMobverification;
    this.imgprofileimage = imgprofileimage;
    this.mobEditlayout = mobEditlayout;
    this.toolbarParent = toolbarParent;
    this.txtMobVerify = txtMobVerify;
    this.txtaddress = txtaddress;
    this.txtemail = txtemail;
    this.txtemailVerify = txtemailVerify;
    this.txtmob = txtmob;
    this.txtname = txtname;
    this.txtoccupation = txtoccupation;
    this.updatePwdLayout = updatePwdLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is inflated without parent layout params and left detached
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the value returned is the layout's own root, which bind
    // needs. The parent, if any, only shapes layout params here.
    View root = inflater.inflate(R.layout.activity_parent_profile, parent, false);
    // Attaching is done by hand after inflation. This requires a non-null parent whenever
    // attachToParent is true, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below while id
    // still holds the id that failed. Only the first missing view is reported: if both frame and
    // txtname are absent, the message names frame, because it is looked up earlier.
    missingId: {
      id = R.id.appBarParentProfile;
      AppBarLayout appBarParentProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarParentProfile == null) {
        break missingId;
      }

      id = R.id.btnBiometric;
      LinearLayout btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btnImgBiometric;
      ImageView btnImgBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnImgBiometric == null) {
        break missingId;
      }

      id = R.id.btnTxtBiometric;
      TextView btnTxtBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtBiometric == null) {
        break missingId;
      }

      id = R.id.editProfLayout;
      LinearLayout editProfLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfLayout == null) {
        break missingId;
      }

      id = R.id.emailEditLayout;
      LinearLayout emailEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgEmailverification;
      ImageView imgEmailverification = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailverification == null) {
        break missingId;
      }

      id = R.id.imgMobverification;
      ImageView imgMobverification = ViewBindings.findChildViewById(rootView, id);
      if (imgMobverification == null) {
        break missingId;
      }

      id = R.id.imgprofileimage;
      ImageView imgprofileimage = ViewBindings.findChildViewById(rootView, id);
      if (imgprofileimage == null) {
        break missingId;
      }

      id = R.id.mobEditlayout;
      LinearLayout mobEditlayout = ViewBindings.findChildViewById(rootView, id);
      if (mobEditlayout == null) {
        break missingId;
      }

      // The one id in this layout whose name differs from its field: the layout uses
      // toolbar_parent, while the field is toolbarParent. A missing-view message for this step
      // shows toolbar_parent.
      id = R.id.toolbar_parent;
      Toolbar toolbarParent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParent == null) {
        break missingId;
      }

      id = R.id.txtMobVerify;
      TextView txtMobVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtMobVerify == null) {
        break missingId;
      }

      id = R.id.txtaddress;
      TextView txtaddress = ViewBindings.findChildViewById(rootView, id);
      if (txtaddress == null) {
        break missingId;
      }

      id = R.id.txtemail;
      TextView txtemail = ViewBindings.findChildViewById(rootView, id);
      if (txtemail == null) {
        break missingId;
      }

      id = R.id.txtemailVerify;
      TextView txtemailVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtemailVerify == null) {
        break missingId;
      }

      id = R.id.txtmob;
      TextView txtmob = ViewBindings.findChildViewById(rootView, id);
      if (txtmob == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtoccupation;
      TextView txtoccupation = ViewBindings.findChildViewById(rootView, id);
      if (txtoccupation == null) {
        break missingId;
      }

      id = R.id.updatePwdLayout;
      LinearLayout updatePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePwdLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast fails with
      // ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new ActivityParentProfileBinding((CoordinatorLayout) rootView, appBarParentProfile,
          btnBiometric, btnImgBiometric, btnTxtBiometric, editProfLayout, emailEditLayout, frame,
          imgEmailverification, imgMobverification, imgprofileimage, mobEditlayout, toolbarParent,
          txtMobVerify, txtaddress, txtemail, txtemailVerify, txtmob, txtname, txtoccupation,
          updatePwdLayout);
    }
    // Runs only after a break. The numeric id is turned into its resource name so the message says
    // which view the layout lacks, and the exception reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
