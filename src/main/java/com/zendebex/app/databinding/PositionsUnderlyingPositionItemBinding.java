/*
 * Maps the positions_underlying_position_item layout, rooted in a LinearLayout, to nine public
 * view fields. Both inflate overloads create the tree and pass it to bind, which resolves every
 * child by id in a fixed order. It stops at the first absent child and reports it; otherwise it
 * hands the full set to the private constructor. The binding requires the same five ids as the
 * working-order summary header binding plus four more, of which position_stats_recycler_view and
 * zh_indicator also appear in the group header binding.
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
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PositionsUnderlyingPositionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both arrowDown and arrowUp are required; bind throws if either id is absent from the layout.
   */
  @NonNull
  public final ShapeableImageView arrowDown;

  @NonNull
  public final ShapeableImageView arrowUp;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final ShapeableImageView headerItm;

  /**
   * Same BouleTableRecyclerView type and id as in the group header binding, resolved here against
   * this layout's own tree.
   */
  @NonNull
  public final BouleTableRecyclerView positionStatsRecyclerView;

  @NonNull
  public final MaterialTextView positionSymbolText;

  @NonNull
  public final MaterialTextView tradeHaltIndicator;

  @NonNull
  public final ShapeableImageView workingOrderIndicator;

  @NonNull
  public final MaterialTextView zhIndicator;

  /**
   * Private; bind is the only caller and passes only views that passed their null checks.
   */
  private PositionsUnderlyingPositionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView arrowDown, @NonNull ShapeableImageView arrowUp,
      @NonNull Guideline guideline33, @NonNull ShapeableImageView headerItm,
      @NonNull BouleTableRecyclerView positionStatsRecyclerView,
      @NonNull MaterialTextView positionSymbolText, @NonNull MaterialTextView tradeHaltIndicator,
      @NonNull ShapeableImageView workingOrderIndicator, @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.guideline33 = guideline33;
    this.headerItm = headerItm;
    this.positionStatsRecyclerView = positionStatsRecyclerView;
    this.positionSymbolText = positionSymbolText;
    this.tradeHaltIndicator = tradeHaltIndicator;
    this.workingOrderIndicator = workingOrderIndicator;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsUnderlyingPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsUnderlyingPositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout params, then attaches by hand; a null
    // parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.positions_underlying_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsUnderlyingPositionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Setting id before each lookup lets a break report the first absent view; for example, id
    // stays R.id.header_itm when the three earlier lookups succeed and that one returns null.
    missingId: {
      id = R.id.arrow_down;
      ShapeableImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ShapeableImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.header_itm;
      ShapeableImageView headerItm = ViewBindings.findChildViewById(rootView, id);
      if (headerItm == null) {
        break missingId;
      }

      id = R.id.position_stats_recycler_view;
      // The generic lookup casts to BouleTableRecyclerView here, so a different view class under
      // this id throws ClassCastException before the null check.
      BouleTableRecyclerView positionStatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (positionStatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.position_symbol_text;
      MaterialTextView positionSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (positionSymbolText == null) {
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

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new PositionsUnderlyingPositionItemBinding((LinearLayout) rootView, arrowDown, arrowUp,
          guideline33, headerItm, positionStatsRecyclerView, positionSymbolText, tradeHaltIndicator,
          workingOrderIndicator, zhIndicator);
    }
    // Builds the message from the qualified resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
