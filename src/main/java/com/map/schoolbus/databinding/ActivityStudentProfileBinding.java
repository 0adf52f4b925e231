/*
 * Wraps the student-profile activity layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Callers enter through either inflate overload or through
 * bind. Inflate builds the view tree and hands it to bind, which resolves each required child id
 * in a fixed order and passes the views to the private constructor. If any child is missing, bind
 * throws rather than returning a partial object, so every public field is non-null once an
 * instance exists.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.map.schoolbus.R;

public final class ActivityStudentProfileBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind passes the same cast root object to
   * taskdetailsMapMainColayout as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarParentEditProfile;

  @NonNull
  public final Button btnCancelPhotoOpt;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextView btnFrmLibrary;

  @NonNull
  public final TextView btnTakePhoto;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgprofileimageBackground;

  @NonNull
  public final LinearLayout llPhotoOpt;

  @NonNull
  public final RelativeLayout rlChoices;

  /**
   * Not a separate child: bind fills this field by casting rootView instead of looking up an id,
   * so it is the root itself.
   */
  @NonNull
  public final CoordinatorLayout taskdetailsMapMainColayout;

  @NonNull
  public final Toolbar toolbarStudProfile;

  @NonNull
  public final EditText txtClass;

  @NonNull
  public final EditText txtDivision;

  @NonNull
  public final EditText txtParentName;

  @NonNull
  public final EditText txtStudentid;

  @NonNull
  public final EditText txtStudentname;

  @NonNull
  public final LinearLayout viewChoices;

  private ActivityStudentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarParentEditProfile, @NonNull Button btnCancelPhotoOpt,
      @NonNull FloatingActionButton btnDone, @NonNull TextView btnFrmLibrary,
      @NonNull TextView btnTakePhoto, @NonNull LinearLayout cont, @NonNull FrameLayout frame,
      @NonNull ImageView imgPic, @NonNull ImageView imgprofileimageBackground,
      @NonNull LinearLayout llPhotoOpt, @NonNull RelativeLayout rlChoices,
      @NonNull CoordinatorLayout taskdetailsMapMainColayout, @NonNull Toolbar toolbarStudProfile,
      @NonNull EditText txtClass, @NonNull EditText txtDivision, @NonNull EditText txtParentName,
      @NonNull EditText txtStudentid, @NonNull EditText txtStudentname,
      @NonNull LinearLayout viewChoices) {
    this.rootView = rootView;
    this.appBarParentEditProfile = appBarParentEditProfile;
    this.btnCancelPhotoOpt = btnCancelPhotoOpt;
    this.btnDone = btnDone;
    this.btnFrmLibrary = btnFrmLibrary;
    this.btnTakePhoto = btnTakePhoto;
    this.cont = cont;
    this.frame = frame;
    this.imgPic = imgPic;
    this.imgprofileimageBackground = imgprofileimageBackground;
    this.llPhotoOpt = llPhotoOpt;
    this.rlChoices = rlChoices;
    this.taskdetailsMapMainColayout = taskdetailsMapMainColayout;
    this.toolbarStudProfile = toolbarStudProfile;
    this.txtClass = txtClass;
    this.txtDivision = txtDivision;
    this.txtParentName = txtParentName;
    this.txtStudentid = txtStudentid;
    this.txtStudentname = txtStudentname;
    this.viewChoices = viewChoices;
  }

  /**
   * Returns the CoordinatorLayout that bind received, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must place the returned
   * root itself.
   */
  @NonNull
  public static ActivityStudentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching; the parent is passed only so the root receives
   * layout params suited to it, and attaching is then done by the explicit addView. When
   * attachToParent is true, parent must be non-null because it is dereferenced; when false, parent
   * may be null.
   */
  @NonNull
  public static ActivityStudentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, but rootView must be a CoordinatorLayout, or the casts
   * below throw ClassCastException even after all child lookups pass.
   */
  @NonNull
  public static ActivityStudentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the first one that is missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below;
    // reaching the return means every lookup found its view.
    missingId: {
      id = R.id.appBarParentEditProfile;
      AppBarLayout appBarParentEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarParentEditProfile == null) {
        break missingId;
      }

      id = R.id.btnCancelPhotoOpt;
      Button btnCancelPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPhotoOpt == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnFrmLibrary;
      TextView btnFrmLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnFrmLibrary == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgprofileimage_background;
      ImageView imgprofileimageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgprofileimageBackground == null) {
        break missingId;
      }

      id = R.id.llPhotoOpt;
      LinearLayout llPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoOpt == null) {
        break missingId;
      }

      id = R.id.rlChoices;
      RelativeLayout rlChoices = ViewBindings.findChildViewById(rootView, id);
      if (rlChoices == null) {
        break missingId;
      }

      // The root fills this field directly, so this step does no lookup and cannot take the
      // missing-view exit.
      CoordinatorLayout taskdetailsMapMainColayout = (CoordinatorLayout) rootView;

      id = R.id.toolbarStudProfile;
      Toolbar toolbarStudProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStudProfile == null) {
        break missingId;
      }

      id = R.id.txtClass;
      EditText txtClass = ViewBindings.findChildViewById(rootView, id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txtDivision;
      EditText txtDivision = ViewBindings.findChildViewById(rootView, id);
      if (txtDivision == null) {
        break missingId;
      }

      id = R.id.txtParentName;
      EditText txtParentName = ViewBindings.findChildViewById(rootView, id);
      if (txtParentName == null) {
        break missingId;
      }

      id = R.id.txtStudentid;
      EditText txtStudentid = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentid == null) {
        break missingId;
      }

      id = R.id.txtStudentname;
      EditText txtStudentname = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentname == null) {
        break missingId;
      }

      id = R.id.viewChoices;
      LinearLayout viewChoices = ViewBindings.findChildViewById(rootView, id);
      if (viewChoices == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts yield the same object as
      // taskdetailsMapMainColayout.
      return new ActivityStudentProfileBinding((CoordinatorLayout) rootView, appBarParentEditProfile,
          btnCancelPhotoOpt, btnDone, btnFrmLibrary, btnTakePhoto, cont, frame, imgPic,
          imgprofileimageBackground, llPhotoOpt, rlChoices, taskdetailsMapMainColayout,
          toolbarStudProfile, txtClass, txtDivision, txtParentName, txtStudentid, txtStudentname,
          viewChoices);
    }
    // getResourceName turns the numeric id of the first missing view into its full
    // package:type/entry name. For example, if only llPhotoOpt were absent, the first nine lookups
    // pass, id is left at R.id.llPhotoOpt, and the message ends in id/llPhotoOpt.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without any required child fail at bind time, not later on a
    // null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
