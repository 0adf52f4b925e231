/*
 * Wraps the inflated OTP verification layout and gives typed references to its app bar, toolbar,
 * message and resend texts, verify button and four OTP entry fields. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from bind on a tree that already
 * exists. bind resolves every required child once and hands them to the private constructor, so a
 * binding only exists when all nine views were found. The fields are final and never change
 * afterwards, so the references stay valid as long as the view tree does.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.map.schoolbus.R;

public final class ActivityOtpverificationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type matches the cast bind applies to the root
   * it is given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarOTPVerify;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Toolbar toolBarOTPVerify;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtmessage;

  @NonNull
  public final EditText txtotp0;

  @NonNull
  public final EditText txtotp1;

  @NonNull
  public final EditText txtotp2;

  @NonNull
  public final EditText txtotp3;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views it
   * has already checked.
   */
  private ActivityOtpverificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarOTPVerify, @NonNull Button btnVerify,
      @NonNull Toolbar toolBarOTPVerify, @NonNull TextView txtResend, @NonNull TextView txtmessage,
      @NonNull EditText txtotp0, @NonNull EditText txtotp1, @NonNull EditText txtotp2,
      @NonNull EditText txtotp3) {
    this.rootView = rootView;
    this.appBarOTPVerify = appBarOTPVerify;
    this.btnVerify = btnVerify;
    this.toolBarOTPVerify = toolBarOTPVerify;
    this.txtResend = txtResend;
    this.txtmessage = txtmessage;
    this.txtotp0 = txtotp0;
    this.txtotp1 = txtotp1;
    this.txtotp2 = txtotp2;
    this.txtotp3 = txtotp3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is left unattached, so the
    // caller must attach getRoot(), for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params. Attaching happens separately below,
    // so bind always gets the layout's own root rather than the parent that inflating with attach
    // set to true would return.
    View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing. Lookups run in a fixed order and stop at the first gap: if txtResend is absent, the
    // four txtotp lookups never run and the error names txtResend.
    missingId: {
      id = R.id.appBarOTPVerify;
      AppBarLayout appBarOTPVerify = ViewBindings.findChildViewById(rootView, id);
      if (appBarOTPVerify == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.toolBarOTPVerify;
      Toolbar toolBarOTPVerify = ViewBindings.findChildViewById(rootView, id);
      if (toolBarOTPVerify == null) {
        break missingId;
      }

      id = R.id.txtResend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txtmessage;
      TextView txtmessage = ViewBindings.findChildViewById(rootView, id);
      if (txtmessage == null) {
        break missingId;
      }

      id = R.id.txtotp0;
      EditText txtotp0 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp0 == null) {
        break missingId;
      }

      id = R.id.txtotp1;
      EditText txtotp1 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp1 == null) {
        break missingId;
      }

      id = R.id.txtotp2;
      EditText txtotp2 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp2 == null) {
        break missingId;
      }

      id = R.id.txtotp3;
      EditText txtotp3 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp3 == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityOtpverificationBinding((CoordinatorLayout) rootView, appBarOTPVerify,
          btnVerify, toolBarOTPVerify, txtResend, txtmessage, txtotp0, txtotp1, txtotp2, txtotp3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and the exception reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
