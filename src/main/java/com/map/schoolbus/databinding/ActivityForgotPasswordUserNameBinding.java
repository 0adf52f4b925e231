/*
 * Binds the layout that asks for a user name in the forgot-password flow, giving typed fields for
 * its verify button, toolbar and user name input. Both inflate methods end in bind. bind looks up
 * three child views, throws naming the first one it cannot find, and reuses the root itself for
 * one of the fields.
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

/**
 * Built only by bind, after each required child view has been found.
 */
public final class ActivityForgotPasswordUserNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnforgotpverify;

  /**
   * Always the same object as rootView, because bind casts the root to fill it rather than looking
   * it up among the children.
   */
  @NonNull
  public final CoordinatorLayout taskdetailsMapMainColayout;

  @NonNull
  public final Toolbar toolbarForgotp1;

  @NonNull
  public final EditText txtforgotpUsername;

  private ActivityForgotPasswordUserNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnforgotpverify, @NonNull CoordinatorLayout taskdetailsMapMainColayout,
      @NonNull Toolbar toolbarForgotp1, @NonNull EditText txtforgotpUsername) {
    this.rootView = rootView;
    this.btnforgotpverify = btnforgotpverify;
    this.taskdetailsMapMainColayout = taskdetailsMapMainColayout;
    this.toolbarForgotp1 = toolbarForgotp1;
    this.txtforgotpUsername = txtforgotpUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_forgot_password_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordUserNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnforgotpverify;
      Button btnforgotpverify = ViewBindings.findChildViewById(rootView, id);
      if (btnforgotpverify == null) {
        break missingId;
      }

      // Not looked up: the root is reused, so this step cannot break out, and a root that is not a
      // CoordinatorLayout fails with ClassCastException here.
      CoordinatorLayout taskdetailsMapMainColayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar_forgotp1;
      Toolbar toolbarForgotp1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForgotp1 == null) {
        break missingId;
      }

      id = R.id.txtforgotp_username;
      EditText txtforgotpUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtforgotpUsername == null) {
        break missingId;
      }

      return new ActivityForgotPasswordUserNameBinding((CoordinatorLayout) rootView,
          btnforgotpverify, taskdetailsMapMainColayout, toolbarForgotp1, txtforgotpUsername);
    }
    // id is that of the lookup that broke out; for example a missing toolbar_forgotp1 produces a
    // message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
