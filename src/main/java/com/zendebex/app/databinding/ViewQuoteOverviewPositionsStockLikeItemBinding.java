/*
 * Holds typed references to the views of one position entry layout whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an existing view straight to bind. bind looks up every required
 * child by id and stops with the resource name of the first one it cannot find. Only when all are
 * found does it call the private constructor, so each field of a built instance refers to a view
 * in that hierarchy. The stock leg child is wrapped in its own nested binding instead of being
 * kept as a raw view.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;

import androidx.viewbinding.ViewBindings;

public final class ViewQuoteOverviewPositionsStockLikeItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind stores the same view object here and in
   * positionEntryView, so both names refer to the root layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView assetType;

  @NonNull
  public final BouleDirectionView cost;

  @NonNull
  public final MaterialTextView costTitle;

  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final BouleDirectionView pLDayPrice;

  @NonNull
  public final MaterialTextView pLDayTitle;

  @NonNull
  public final BouleDirectionView pLOpenPrice;

  @NonNull
  public final MaterialTextView pLOpenTitle;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout positionEntryView;

  @NonNull
  public final View selectedBottom;

  @NonNull
  public final View selectedEnd;

  @NonNull
  public final View selectedStart;

  @NonNull
  public final View selectedTop;

  /**
   * Holds the binding built from the stock_leg child, so callers reach that sub-layout's views
   * through this object instead of searching for them.
   */
  @NonNull
  public final ViewOrdersStockLegBinding stockLeg;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final MaterialTextView zhIndicator;

  /**
   * Private so that only bind can build an instance, after every lookup has returned a non-null
   * view; it only stores its arguments.
   */
  private ViewQuoteOverviewPositionsStockLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assetType, @NonNull BouleDirectionView cost,
      @NonNull MaterialTextView costTitle, @NonNull ConstraintLayout footerView,
      @NonNull ConstraintLayout headerView, @NonNull BouleDirectionView pLDayPrice,
      @NonNull MaterialTextView pLDayTitle, @NonNull BouleDirectionView pLOpenPrice,
      @NonNull MaterialTextView pLOpenTitle, @NonNull ConstraintLayout positionEntryView,
      @NonNull View selectedBottom, @NonNull View selectedEnd, @NonNull View selectedStart,
      @NonNull View selectedTop, @NonNull ViewOrdersStockLegBinding stockLeg,
      @NonNull MaterialTextView symbol, @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.assetType = assetType;
    this.cost = cost;
    this.costTitle = costTitle;
    this.footerView = footerView;
    this.headerView = headerView;
    this.pLDayPrice = pLDayPrice;
    this.pLDayTitle = pLDayTitle;
    this.pLOpenPrice = pLOpenPrice;
    this.pLOpenTitle = pLOpenTitle;
    this.positionEntryView = positionEntryView;
    this.selectedBottom = selectedBottom;
    this.selectedEnd = selectedEnd;
    this.selectedStart = selectedStart;
    this.selectedTop = selectedTop;
    this.stockLeg = stockLeg;
    this.symbol = symbol;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewQuoteOverviewPositionsStockLikeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent so the root can take layout params from it, but always gives the inflater
   * false and attaches by hand; a true attachToParent therefore needs a non-null parent, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ViewQuoteOverviewPositionsStockLikeItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_quote_overview_positions_stock_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its resource id in id first, so when a check breaks out of the labeled
   * block, id still names the view that was not found. Lookups run in a fixed order and stop at
   * the first miss, so only one absent view is reported even when several are missing.
   */
  @NonNull
  public static ViewQuoteOverviewPositionsStockLikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asset_type;
      MaterialTextView assetType = ViewBindings.findChildViewById(rootView, id);
      if (assetType == null) {
        break missingId;
      }

      id = R.id.cost;
      BouleDirectionView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_title;
      MaterialTextView costTitle = ViewBindings.findChildViewById(rootView, id);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.footer_view;
      ConstraintLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.p_l_day_price;
      BouleDirectionView pLDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (pLDayPrice == null) {
        break missingId;
      }

      id = R.id.p_l_day_title;
      MaterialTextView pLDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (pLDayTitle == null) {
        break missingId;
      }

      id = R.id.p_l_open_price;
      BouleDirectionView pLOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (pLOpenPrice == null) {
        break missingId;
      }

      id = R.id.p_l_open_title;
      MaterialTextView pLOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (pLOpenTitle == null) {
        break missingId;
      }

      // Cast before the remaining lookups; a root that is not a ConstraintLayout fails here with a
      // ClassCastException instead of the missing-id error.
      ConstraintLayout positionEntryView = (ConstraintLayout) rootView;

      id = R.id.selected_bottom;
      View selectedBottom = ViewBindings.findChildViewById(rootView, id);
      if (selectedBottom == null) {
        break missingId;
      }

      id = R.id.selected_end;
      View selectedEnd = ViewBindings.findChildViewById(rootView, id);
      if (selectedEnd == null) {
        break missingId;
      }

      id = R.id.selected_start;
      View selectedStart = ViewBindings.findChildViewById(rootView, id);
      if (selectedStart == null) {
        break missingId;
      }

      id = R.id.selected_top;
      View selectedTop = ViewBindings.findChildViewById(rootView, id);
      if (selectedTop == null) {
        break missingId;
      }

      id = R.id.stock_leg;
      // Found as a plain View and only then passed to ViewOrdersStockLegBinding.bind, so this null
      // check covers only the container itself.
      View stockLeg = ViewBindings.findChildViewById(rootView, id);
      if (stockLeg == null) {
        break missingId;
      }
      ViewOrdersStockLegBinding binding_stockLeg = ViewOrdersStockLegBinding.bind(stockLeg);

      id = R.id.symbol;
      MaterialTextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      return new ViewQuoteOverviewPositionsStockLikeItemBinding((ConstraintLayout) rootView,
          assetType, cost, costTitle, footerView, headerView, pLDayPrice, pLDayTitle, pLOpenPrice,
          pLOpenTitle, positionEntryView, selectedBottom, selectedEnd, selectedStart, selectedTop,
          binding_stockLeg, symbol, zhIndicator);
    }
    // Reached only by a break; getResourceName turns the saved numeric id into its full
    // package:type/entry name. For example, if every view but symbol is present, the block breaks
    // with id equal to R.id.symbol and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
