/*
 * Wraps the placeholder_country layout, whose RelativeLayout root is the only view it keeps.
 * inflate creates the tree and hands it to bind, which checks the root and wraps it without
 * looking up any children.
 */
package com.map.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.map.schoolbus.R;

public final class PlaceholderCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PlaceholderCountryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachment is done after inflation; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.placeholder_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCountryBinding bind(@NonNull View rootView) {
    // With no child views to find, the only checks are this null test and the cast below, which
    // throws ClassCastException for any root other than a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderCountryBinding((RelativeLayout) rootView);
  }
}
