/*
 * Binds the password edit layout, exposing its app bar, toolbar, new and confirm password fields
 * and update button as final, typed references. inflate builds the layout without attaching it
 * through the inflater and then calls bind. bind looks up the five children in order and
 * constructs the binding only when all of them exist; otherwise it throws, naming the first
 * missing id.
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

import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

public final class ActivityPasswordEditScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarPwdEdit;

  @NonNull
  public final Button btnUpdatePwd;

  @NonNull
  public final EditText edtConfirmPwd;

  @NonNull
  public final EditText edtNewPwd;

  @NonNull
  public final Toolbar toolBarEditPwd;

  /**
   * Private, so instances come only from bind. edtConfirmPwd and edtNewPwd are both EditText, so
   * their order here and at the call in bind must agree, or each field would point at the other
   * view.
   */
  private ActivityPasswordEditScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarPwdEdit, @NonNull Button btnUpdatePwd,
      @NonNull EditText edtConfirmPwd, @NonNull EditText edtNewPwd,
      @NonNull Toolbar toolBarEditPwd) {
    this.rootView = rootView;
    this.appBarPwdEdit = appBarPwdEdit;
    this.btnUpdatePwd = btnUpdatePwd;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtNewPwd = edtNewPwd;
    this.toolBarEditPwd = toolBarEditPwd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordEditScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind requires.
    // Any attaching happens below.
    View root = inflater.inflate(R.layout.activity_password_edit_screen, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordEditScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that, after a break, it names the view that could not be
    // found. For example, a missing edtNewPwd skips the toolbar lookup and the error names
    // edtNewPwd.
    missingId: {
      id = R.id.appBarPwdEdit;
      AppBarLayout appBarPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (appBarPwdEdit == null) {
        break missingId;
      }

      id = R.id.btnUpdatePwd;
      Button btnUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePwd == null) {
        break missingId;
      }

      id = R.id.edtConfirmPwd;
      EditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edtNewPwd;
      EditText edtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwd == null) {
        break missingId;
      }

      id = R.id.toolBarEditPwd;
      Toolbar toolBarEditPwd = ViewBindings.findChildViewById(rootView, id);
      if (toolBarEditPwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityPasswordEditScreenBinding((CoordinatorLayout) rootView, appBarPwdEdit,
          btnUpdatePwd, edtConfirmPwd, edtNewPwd, toolBarEditPwd);
    }
    // Reached only from a break. The numeric id is turned into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
