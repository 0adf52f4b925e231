/*
 * Binds the placeholder_student layout, a LinearLayout root with one required ImageView. inflate
 * builds the tree and defers to bind. bind finds the image by ID and returns it with the root, or
 * throws a NullPointerException naming the missing view.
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

public final class PlaceholderStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStudentPhoto;

  private PlaceholderStudentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStudentPhoto) {
    this.rootView = rootView;
    this.imgStudentPhoto = imgStudentPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only imgStudentPhoto is looked up, so a break always reports that ID.
    missingId: {
      id = R.id.imgStudentPhoto;
      ImageView imgStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new PlaceholderStudentBinding((LinearLayout) rootView, imgStudentPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
