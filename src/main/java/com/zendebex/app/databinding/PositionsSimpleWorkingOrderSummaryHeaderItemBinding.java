/*
 * Maps the positions_simple_working_order_summary_header_item layout, rooted in a LinearLayout, to
 * six public view fields. inflate builds the tree, and bind resolves each child by id in a fixed
 * order, throwing on the first one missing, before the private constructor stores them. Five of
 * its ids are also required by the underlying position binding. R.id values are shared app-wide,
 * so each binding looks up the same constant in its own layout's tree.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class PositionsSimpleWorkingOrderSummaryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView arrowDown;

  /**
   * findChildViewById searches the whole subtree under the root, so this Guideline is found at any
   * depth below the LinearLayout root.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView positionSymbolText;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView tradeHaltIndicator;

  @NonNull
  public final ShapeableImageView workingOrderIndicator;

  private PositionsSimpleWorkingOrderSummaryHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView arrowDown, @NonNull Guideline guideline33,
      @NonNull MaterialTextView positionSymbolText, @NonNull MaterialTextView summary,
      @NonNull MaterialTextView tradeHaltIndicator,
      @NonNull ShapeableImageView workingOrderIndicator) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.guideline33 = guideline33;
    this.positionSymbolText = positionSymbolText;
    this.summary = summary;
    this.tradeHaltIndicator = tradeHaltIndicator;
    this.workingOrderIndicator = workingOrderIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsSimpleWorkingOrderSummaryHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsSimpleWorkingOrderSummaryHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout params; attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.positions_simple_working_order_summary_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsSimpleWorkingOrderSummaryHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set just before each lookup so that a break leaves it naming the first missing view;
    // for example, id is R.id.trade_halt_indicator if the four views before it were found and that
    // lookup returned null.
    missingId: {
      id = R.id.arrow_down;
      ShapeableImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.position_symbol_text;
      MaterialTextView positionSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (positionSymbolText == null) {
        break missingId;
      }

      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.trade_halt_indicator;
      MaterialTextView tradeHaltIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tradeHaltIndicator == null) {
        break missingId;
      }

      id = R.id.working_order_indicator;
      ShapeableImageView workingOrderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (workingOrderIndicator == null) {
        break missingId;
      }

      // The root is cast only now; a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      return new PositionsSimpleWorkingOrderSummaryHeaderItemBinding((LinearLayout) rootView,
          arrowDown, guideline33, positionSymbolText, summary, tradeHaltIndicator,
          workingOrderIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
