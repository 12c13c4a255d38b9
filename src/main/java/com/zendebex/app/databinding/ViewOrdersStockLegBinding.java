/*
 * Holds typed references to the three text views of the view_orders_stock_leg layout. inflate
 * creates the layout and hands it to bind. bind finds buySellAction, legQuantity and unitLabel in
 * that order and throws naming the first one missing.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOrdersStockLegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView buySellAction;

  @NonNull
  public final MaterialTextView legQuantity;

  @NonNull
  public final MaterialTextView unitLabel;

  private ViewOrdersStockLegBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView buySellAction, @NonNull MaterialTextView legQuantity,
      @NonNull MaterialTextView unitLabel) {
    this.rootView = rootView;
    this.buySellAction = buySellAction;
    this.legQuantity = legQuantity;
    this.unitLabel = unitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrdersStockLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersStockLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the leg root. Attachment happens below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_orders_stock_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrdersStockLegBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A missing view breaks out of the block with id still holding its value. For example, if only
    // unitLabel is absent, the first two lookups pass and the error names unitLabel.
    missingId: {
      id = R.id.buySellAction;
      MaterialTextView buySellAction = ViewBindings.findChildViewById(rootView, id);
      if (buySellAction == null) {
        break missingId;
      }

      id = R.id.legQuantity;
      MaterialTextView legQuantity = ViewBindings.findChildViewById(rootView, id);
      if (legQuantity == null) {
        break missingId;
      }

      id = R.id.unitLabel;
      MaterialTextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      // The root cast is reached only after all three views are found. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewOrdersStockLegBinding((ConstraintLayout) rootView, buySellAction, legQuantity,
          unitLabel);
    }
    // Turns the recorded id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
