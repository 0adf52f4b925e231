/*
 * Binds the nav_header_main layout to typed fields. inflate builds the tree and passes its root to
 * bind. bind finds the image and text views by ID and returns them together with the root. The
 * LinearLayout field for the image container is the root view itself rather than a looked-up
 * child, so that field and getRoot return the same object.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNavNavimage;

  @NonNull
  public final LinearLayout linlayImgNavNavimage;

  @NonNull
  public final TextView txtNavHeaderJoinedPersonnel;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNavNavimage,
      @NonNull LinearLayout linlayImgNavNavimage,
      @NonNull TextView txtNavHeaderJoinedPersonnel) {
    this.rootView = rootView;
    this.imgNavNavimage = imgNavNavimage;
    this.linlayImgNavNavimage = linlayImgNavNavimage;
    this.txtNavHeaderJoinedPersonnel = txtNavHeaderJoinedPersonnel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, so the result is still a binding for
    // the layout's root and not for the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first view not found stops the search, and only its ID is reported, even if later views
    // are missing too.
    missingId: {
      id = R.id.img_nav_navimage;
      ImageView imgNavNavimage = ViewBindings.findChildViewById(rootView, id);
      if (imgNavNavimage == null) {
        break missingId;
      }

      // No lookup here because the root itself carries this ID: the cast root is reused and id is
      // left unchanged. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout linlayImgNavNavimage = (LinearLayout) rootView;

      id = R.id.txt_nav_header_joined_personnel;
      TextView txtNavHeaderJoinedPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (txtNavHeaderJoinedPersonnel == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, imgNavNavimage,
          linlayImgNavNavimage, txtNavHeaderJoinedPersonnel);
    }
    // id still holds the last ID tried, which is the missing one, and is turned into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
