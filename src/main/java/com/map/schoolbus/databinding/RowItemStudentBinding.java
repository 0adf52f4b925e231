/*
 * Binds the row_item_student layout: a FrameLayout, two ImageViews and three TextViews, all
 * required, under a LinearLayout root. inflate builds the view tree from the layout resource and
 * then calls bind. bind looks up the six children by ID in a fixed order and returns them in final
 * fields alongside the root. A missing child stops binding with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

public final class RowItemStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgStudentPhoto;

  @NonNull
  public final ImageView imgStudentPhotob;

  @NonNull
  public final TextView txtStudentClass;

  @NonNull
  public final TextView txtStudentID;

  @NonNull
  public final TextView txtStudentName;

  private RowItemStudentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView imgStudentPhoto, @NonNull ImageView imgStudentPhotob,
      @NonNull TextView txtStudentClass, @NonNull TextView txtStudentID,
      @NonNull TextView txtStudentName) {
    this.rootView = rootView;
    this.frame = frame;
    this.imgStudentPhoto = imgStudentPhoto;
    this.imgStudentPhotob = imgStudentPhotob;
    this.txtStudentClass = txtStudentClass;
    this.txtStudentID = txtStudentID;
    this.txtStudentName = txtStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_item_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in order: frame, imgStudentPhoto, imgStudentPhotob, txtStudentClass,
    // txtStudentID, txtStudentName. id is set before each one, so a break leaves it holding the
    // first ID not found, and any later ones are not checked.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgStudentPhoto;
      ImageView imgStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPhoto == null) {
        break missingId;
      }

      id = R.id.imgStudentPhotob;
      ImageView imgStudentPhotob = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPhotob == null) {
        break missingId;
      }

      id = R.id.txtStudentClass;
      TextView txtStudentClass = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentClass == null) {
        break missingId;
      }

      id = R.id.txtStudentID;
      TextView txtStudentID = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentID == null) {
        break missingId;
      }

      id = R.id.txtStudentName;
      TextView txtStudentName = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentName == null) {
        break missingId;
      }

      // Every child has been found here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new RowItemStudentBinding((LinearLayout) rootView, frame, imgStudentPhoto,
          imgStudentPhotob, txtStudentClass, txtStudentID, txtStudentName);
    }
    // For example, if frame and txtStudentName are both absent, the search stops at frame, so only
    // frame is named and the missing txtStudentName is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
