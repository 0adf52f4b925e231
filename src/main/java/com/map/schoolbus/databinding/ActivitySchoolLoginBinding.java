/*
 * Binds the school login layout, whose root is a LinearLayout, exposing username and password
 * fields, a login button, a forgot-password text and a biometric group made of a layout, an image
 * and a text. inflate creates the view tree and passes it to bind. bind resolves the seven
 * children in a fixed order and builds the binding only if all are present, so every public field
 * is non-null once an instance exists. The references are final and fixed for the life of the
 * binding.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

public final class ActivitySchoolLoginBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout rather than a CoordinatorLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, while llBiometric is the LinearLayout in this layout. A view of a
   * different type under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView btnBiometric;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btntxtBiometric;

  @NonNull
  public final EditText edtPassWord;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final LinearLayout llBiometric;

  @NonNull
  public final TextView txtForgotPassword;

  /**
   * Private, so bind is the only caller. edtPassWord and edtUserName share a type and sit next to
   * each other, so the argument order in bind must match these parameters.
   */
  private ActivitySchoolLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBiometric, @NonNull Button btnLogin, @NonNull TextView btntxtBiometric,
      @NonNull EditText edtPassWord, @NonNull EditText edtUserName,
      @NonNull LinearLayout llBiometric, @NonNull TextView txtForgotPassword) {
    this.rootView = rootView;
    this.btnBiometric = btnBiometric;
    this.btnLogin = btnLogin;
    this.btntxtBiometric = btntxtBiometric;
    this.edtPassWord = edtPassWord;
    this.edtUserName = edtUserName;
    this.llBiometric = llBiometric;
    this.txtForgotPassword = txtForgotPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached; the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which is what bind casts
    // and searches.
    View root = inflater.inflate(R.layout.activity_school_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is set, so a break leaves id naming the view that was not found. Only
    // the first gap is reported: if edtPassWord is missing, the username, biometric-layout and
    // forgot-password lookups never run.
    missingId: {
      id = R.id.btnBiometric;
      ImageView btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btntxtBiometric;
      TextView btntxtBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btntxtBiometric == null) {
        break missingId;
      }

      id = R.id.edtPassWord;
      EditText edtPassWord = ViewBindings.findChildViewById(rootView, id);
      if (edtPassWord == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.llBiometric;
      LinearLayout llBiometric = ViewBindings.findChildViewById(rootView, id);
      if (llBiometric == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all seven
      // children were found.
      return new ActivitySchoolLoginBinding((LinearLayout) rootView, btnBiometric, btnLogin,
          btntxtBiometric, edtPassWord, edtUserName, llBiometric, txtForgotPassword);
    }
    // Runs only after a break. The id is resolved to its resource name so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
