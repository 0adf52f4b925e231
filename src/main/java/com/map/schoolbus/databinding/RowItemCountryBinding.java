/*
 * Binds the row_item_country layout: a LinearLayout root holding one required TextView. inflate
 * creates the tree from the layout resource, optionally adds it to a parent, and then calls bind.
 * bind finds the label by ID and returns it with the root, or throws naming the missing view.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.map.schoolbus.R;

public final class RowItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCountryName;

  private RowItemCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView lblCountryName) {
    this.rootView = rootView;
    this.lblCountryName = lblCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is the returned view; attaching happens only on request, and
    // then the parent must not be null.
    View root = inflater.inflate(R.layout.row_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup is lblCountryName, so a break always reports that view.
    missingId: {
      id = R.id.lblCountryName;
      TextView lblCountryName = ViewBindings.findChildViewById(rootView, id);
      if (lblCountryName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new RowItemCountryBinding((LinearLayout) rootView, lblCountryName);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
