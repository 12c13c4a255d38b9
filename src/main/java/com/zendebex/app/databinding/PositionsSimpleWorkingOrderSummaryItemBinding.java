/*
 * Maps the positions_simple_working_order_summary_item layout, rooted in a LinearLayoutCompat, to
 * four view fields. inflate creates the tree, and bind finds each child by id in a fixed order and
 * throws on the first missing one. Only then does the private constructor store the set.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class PositionsSimpleWorkingOrderSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Filled from R.id.guideline_start, while the group header binding fills a field of the same
   * name from R.id.guidelineStart; the two are distinct resource ids.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final MaterialCardView summaryOrder;

  @NonNull
  public final ShapeableImageView workingOrderIcon;

  @NonNull
  public final MaterialTextView workingOrdersCount;

  private PositionsSimpleWorkingOrderSummaryItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Guideline guidelineStart, @NonNull MaterialCardView summaryOrder,
      @NonNull ShapeableImageView workingOrderIcon, @NonNull MaterialTextView workingOrdersCount) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.summaryOrder = summaryOrder;
    this.workingOrderIcon = workingOrderIcon;
    this.workingOrdersCount = workingOrdersCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsSimpleWorkingOrderSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsSimpleWorkingOrderSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a non-null parent only supplies layout params; attaching by hand below
    // needs parent non-null.
    View root = inflater.inflate(R.layout.positions_simple_working_order_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsSimpleWorkingOrderSummaryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break leaves id at the first view not found; for example, it stays R.id.working_order_icon
    // when guideline_start and summary_order were found. Later ids are not checked.
    missingId: {
      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.summary_order;
      MaterialCardView summaryOrder = ViewBindings.findChildViewById(rootView, id);
      if (summaryOrder == null) {
        break missingId;
      }

      id = R.id.working_order_icon;
      ShapeableImageView workingOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (workingOrderIcon == null) {
        break missingId;
      }

      id = R.id.working_orders_count;
      MaterialTextView workingOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (workingOrdersCount == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, so a root that is not a LinearLayoutCompat
      // throws ClassCastException.
      return new PositionsSimpleWorkingOrderSummaryItemBinding((LinearLayoutCompat) rootView,
          guidelineStart, summaryOrder, workingOrderIcon, workingOrdersCount);
    }
    // The thrown message ends with the qualified resource name of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
