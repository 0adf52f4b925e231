/*
 * Binds the placeholder_alert layout, whose LinearLayout root holds a single required ImageView.
 * inflate creates the tree and passes its root to bind. bind finds the image by ID and returns it
 * with the root, or throws if it is absent.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

public final class PlaceholderAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStudentAlert;

  private PlaceholderAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStudentAlert) {
    this.rootView = rootView;
    this.imgStudentAlert = imgStudentAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachToParent alone controls whether the root is added to
    // the parent; a null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.placeholder_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean img_student_alert was not found.
    missingId: {
      id = R.id.img_student_alert;
      ImageView imgStudentAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentAlert == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PlaceholderAlertBinding((LinearLayout) rootView, imgStudentAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
