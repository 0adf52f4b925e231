/*
 * Binds the place_holder_trip layout: two ImageViews and two LinearLayouts, all found by ID under
 * a LinearLayout root. inflate creates the tree from the layout resource and, if asked, adds it to
 * a parent. It then calls bind, which either returns a holder with every field set or throws
 * naming the first view it could not find.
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

public final class PlaceHolderTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMobile;

  @NonNull
  public final ImageView btnTrackLive;

  @NonNull
  public final LinearLayout linlayborderBeforeTracklive;

  @NonNull
  public final LinearLayout trackliveborder;

  private PlaceHolderTripBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMobile,
      @NonNull ImageView btnTrackLive, @NonNull LinearLayout linlayborderBeforeTracklive,
      @NonNull LinearLayout trackliveborder) {
    this.rootView = rootView;
    this.btnMobile = btnMobile;
    this.btnTrackLive = btnTrackLive;
    this.linlayborderBeforeTracklive = linlayborderBeforeTracklive;
    this.trackliveborder = trackliveborder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceHolderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the new root; attachToParent decides
    // separately whether the root is added. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.place_holder_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: btnMobile, btnTrackLive, linlayborder_before_tracklive,
    // trackliveborder. The break jumps past the return, with id holding whichever of these was not
    // found.
    missingId: {
      id = R.id.btnMobile;
      ImageView btnMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMobile == null) {
        break missingId;
      }

      id = R.id.btnTrackLive;
      ImageView btnTrackLive = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackLive == null) {
        break missingId;
      }

      id = R.id.linlayborder_before_tracklive;
      LinearLayout linlayborderBeforeTracklive = ViewBindings.findChildViewById(rootView, id);
      if (linlayborderBeforeTracklive == null) {
        break missingId;
      }

      id = R.id.trackliveborder;
      LinearLayout trackliveborder = ViewBindings.findChildViewById(rootView, id);
      if (trackliveborder == null) {
        break missingId;
      }

      // All four children have been found here. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PlaceHolderTripBinding((LinearLayout) rootView, btnMobile, btnTrackLive,
          linlayborderBeforeTracklive, trackliveborder);
    }
    // For example, if only trackliveborder is absent, the first three lookups succeed and the
    // message names the trackliveborder resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
