/*
 * Binds the positions_category_header_item layout, rooted in a LinearLayout, to eight typed child
 * views: four ShapeableImageViews, two MaterialTextViews, a Guideline and a
 * BouleTableRecyclerView. Inflation passes the layout root to bind, which resolves the children by
 * ID in a fixed order and throws a NullPointerException naming the first ID not found. The
 * constructor runs only when all eight are found, so no field is ever null.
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

public final class PositionsCategoryHeaderItemBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so this root type must match the layout, or a
   * ClassCastException follows once every child is found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView arrowDown;

  @NonNull
  public final ShapeableImageView arrowUp;

  @NonNull
  public final MaterialTextView categoryText;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final ShapeableImageView headerItm;

  @NonNull
  public final BouleTableRecyclerView positionStatsRecyclerView;

  @NonNull
  public final MaterialTextView tradeHaltIndicator;

  @NonNull
  public final ShapeableImageView workingOrderIndicator;

  private PositionsCategoryHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView arrowDown, @NonNull ShapeableImageView arrowUp,
      @NonNull MaterialTextView categoryText, @NonNull Guideline guideline33,
      @NonNull ShapeableImageView headerItm,
      @NonNull BouleTableRecyclerView positionStatsRecyclerView,
      @NonNull MaterialTextView tradeHaltIndicator,
      @NonNull ShapeableImageView workingOrderIndicator) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.categoryText = categoryText;
    this.guideline33 = guideline33;
    this.headerItm = headerItm;
    this.positionStatsRecyclerView = positionStatsRecyclerView;
    this.tradeHaltIndicator = tradeHaltIndicator;
    this.workingOrderIndicator = workingOrderIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent then
    // adds it to parent by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.positions_category_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsCategoryHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before looking it up, so a break out of the block leaves id
    // pointing at the view that failed.
    missingId: {
      id = R.id.arrow_down;
      ShapeableImageView arrowDown = ViewBindings.findChildViewById(rootView, R.id.arrow_down);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ShapeableImageView arrowUp = ViewBindings.findChildViewById(rootView, R.id.arrow_up);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.category_text;
      MaterialTextView categoryText = ViewBindings.findChildViewById(rootView, R.id.category_text);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.guideline33;
      // The Guideline is required like any visible child; removing it from the layout makes bind
      // throw, even though it only positions other views.
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, R.id.guideline33);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.header_itm;
      ShapeableImageView headerItm = ViewBindings.findChildViewById(rootView, R.id.header_itm);
      if (headerItm == null) {
        break missingId;
      }

      id = R.id.position_stats_recycler_view;
      // The view with this ID must be a BouleTableRecyclerView or a subclass, or assigning the
      // generic lookup result throws ClassCastException.
      BouleTableRecyclerView positionStatsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.position_stats_recycler_view);
      if (positionStatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.trade_halt_indicator;
      MaterialTextView tradeHaltIndicator = ViewBindings.findChildViewById(rootView, R.id.trade_halt_indicator);
      if (tradeHaltIndicator == null) {
        break missingId;
      }

      id = R.id.working_order_indicator;
      ShapeableImageView workingOrderIndicator = ViewBindings.findChildViewById(rootView, R.id.working_order_indicator);
      if (workingOrderIndicator == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new PositionsCategoryHeaderItemBinding((LinearLayout) rootView, arrowDown, arrowUp,
          categoryText, guideline33, headerItm, positionStatsRecyclerView, tradeHaltIndicator,
          workingOrderIndicator);
    }
    // For example, with header_itm absent, the first four lookups pass, the fifth breaks, and the
    // message ends with id/header_itm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
