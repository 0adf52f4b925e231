/*
 * Gives typed access to the views of the fragment_student_trip layout. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up five required
 * descendants by ID and stores them, with the root, in final fields of one holder. Both entry
 * points end in bind, so the same missing-view check covers a fresh tree and an existing one, and
 * getRoot hands back the top ConstraintLayout.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.map.schoolbus.R;

public final class FragmentStudentTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyStudentTrips;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final LinearLayout llDeliveryTasks;

  @NonNull
  public final RecyclerView recyclerViewStudentTrips;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private, so an instance only comes from bind, after every view in it has been found non-null.
   */
  private FragmentStudentTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyStudentTrips, @NonNull ImageView imgBlankSlate,
      @NonNull LinearLayout llDeliveryTasks, @NonNull RecyclerView recyclerViewStudentTrips,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.emptyStudentTrips = emptyStudentTrips;
    this.imgBlankSlate = imgBlankSlate;
    this.llDeliveryTasks = llDeliveryTasks;
    this.recyclerViewStudentTrips = recyclerViewStudentTrips;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root of the layout gets no layout params from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params for the root while the add is done separately below. Passing attachToParent true with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_student_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the ID of
    // the view that was missing. For example, if the RecyclerView is absent, id is
    // R.id.recyclerViewStudentTrips and the message names that view.
    missingId: {
      id = R.id.emptyStudentTrips;
      RelativeLayout emptyStudentTrips = ViewBindings.findChildViewById(rootView, id);
      if (emptyStudentTrips == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.llDeliveryTasks;
      LinearLayout llDeliveryTasks = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryTasks == null) {
        break missingId;
      }

      id = R.id.recyclerViewStudentTrips;
      RecyclerView recyclerViewStudentTrips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStudentTrips == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentStudentTripBinding((ConstraintLayout) rootView, emptyStudentTrips,
          imgBlankSlate, llDeliveryTasks, recyclerViewStudentTrips, shimmerViewContainer);
    }
    // Reached only through a break; converts the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
