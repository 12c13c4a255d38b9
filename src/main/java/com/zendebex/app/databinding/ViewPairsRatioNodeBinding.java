/*
 * Holds the view_pairs_ratio_node layout: a FrameLayout root with one required text view. bind
 * exposes the root twice, through getRoot and as container. It throws an exception naming
 * ratioPriceTextView when that view cannot be found.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPairsRatioNodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView ratioPriceTextView;

  private ViewPairsRatioNodeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView ratioPriceTextView) {
    this.rootView = rootView;
    this.container = container;
    this.ratioPriceTextView = ratioPriceTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPairsRatioNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPairsRatioNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the node root is returned. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_pairs_ratio_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPairsRatioNodeBinding bind(@NonNull View rootView) {
    // container is the root itself, and this cast runs before the lookup. A root that is not a
    // FrameLayout therefore fails with ClassCastException before any missing-view check.
    FrameLayout container = (FrameLayout) rootView;

    // With a single required child, the id is used directly rather than tracked for a labeled
    // break.
    TextView ratioPriceTextView = ViewBindings.findChildViewById(rootView, R.id.ratioPriceTextView);
    if (ratioPriceTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ratioPriceTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewPairsRatioNodeBinding((FrameLayout) rootView, container, ratioPriceTextView);
  }
}
