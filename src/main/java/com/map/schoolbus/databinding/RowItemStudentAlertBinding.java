/*
 * Binds the row_item_student_alert layout: one ImageView and two TextViews under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up the three children in
 * turn and returns them in final fields with the root, or stops at the first one missing and
 * throws naming it.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

public final class RowItemStudentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStudentAlert;

  @NonNull
  public final TextView txtStudentAlertDatestring;

  @NonNull
  public final TextView txtStudentAlertMsg;

  private RowItemStudentAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStudentAlert, @NonNull TextView txtStudentAlertDatestring,
      @NonNull TextView txtStudentAlertMsg) {
    this.rootView = rootView;
    this.imgStudentAlert = imgStudentAlert;
    this.txtStudentAlertDatestring = txtStudentAlertDatestring;
    this.txtStudentAlertMsg = txtStudentAlertMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemStudentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemStudentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the explicit addView below runs
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_student_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemStudentAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of lookups is image, date text, message text. id is updated before each search, so
    // after a break it names the view that was not found.
    missingId: {
      id = R.id.img_student_alert;
      ImageView imgStudentAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentAlert == null) {
        break missingId;
      }

      id = R.id.txt_student_alert_datestring;
      TextView txtStudentAlertDatestring = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentAlertDatestring == null) {
        break missingId;
      }

      id = R.id.txt_student_alert_msg;
      TextView txtStudentAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentAlertMsg == null) {
        break missingId;
      }

      // All three children have been found here; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new RowItemStudentAlertBinding((LinearLayout) rootView, imgStudentAlert,
          txtStudentAlertDatestring, txtStudentAlertMsg);
    }
    // For example, if only txt_student_alert_msg is absent, the image and date lookups succeed and
    // this message names txt_student_alert_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
