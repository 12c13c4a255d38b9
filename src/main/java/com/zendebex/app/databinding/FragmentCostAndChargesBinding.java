/*
 * Binds a layout with a ConstraintLayout root holding one ComposeView. inflate builds the tree and
 * passes it to bind, which requires that view and otherwise throws a NullPointerException naming
 * its id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCostAndChargesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView draws nothing until content is set on it; binding only finds it.
   */
  @NonNull
  public final ComposeView costDetailsComposeView;

  private FragmentCostAndChargesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView costDetailsComposeView) {
    this.rootView = rootView;
    this.costDetailsComposeView = costDetailsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCostAndChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCostAndChargesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_cost_and_charges, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCostAndChargesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.cost_details_compose_view;
      ComposeView costDetailsComposeView =
          (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (costDetailsComposeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCostAndChargesBinding((ConstraintLayout) rootView, costDetailsComposeView);
    }
    // Only cost_details_compose_view can be named here, since it is the one required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
