/*
 * Binds the view_quote_overview_positions_option_like_item layout. inflate builds it from the
 * resource, and bind looks up each required child by ID, failing with an exception that names the
 * first absent one. The option_leg child is handled differently from the plain views: bind passes
 * it to ViewOrdersOptionLegBinding.bind and exposes the nested binding rather than the raw view.
 * The root must be a ConstraintLayout, and it doubles as positionEntryView.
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

/**
 * The constructor is private, so instances come only from bind, and each public field refers to a
 * view found in this item's tree.
 */
public final class ViewQuoteOverviewPositionsOptionLikeItemBinding implements ViewBinding {
  /**
   * Same object as positionEntryView; returned by getRoot.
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

  /**
   * A nested binding, not a view: it holds the result of ViewOrdersOptionLegBinding.bind applied
   * to the view found under option_leg.
   */
  @NonNull
  public final ViewOrdersOptionLegBinding optionLeg;

  @NonNull
  public final BouleDirectionView pLDayPrice;

  @NonNull
  public final MaterialTextView pLDayTitle;

  @NonNull
  public final BouleDirectionView pLOpenPrice;

  @NonNull
  public final MaterialTextView pLOpenTitle;

  /**
   * Filled by casting the root rather than by an ID lookup, so it is always the same object as
   * rootView.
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

  @NonNull
  public final MaterialTextView symbol;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private ViewQuoteOverviewPositionsOptionLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assetType, @NonNull BouleDirectionView cost,
      @NonNull MaterialTextView costTitle, @NonNull ConstraintLayout footerView,
      @NonNull ConstraintLayout headerView, @NonNull ViewOrdersOptionLegBinding optionLeg,
      @NonNull BouleDirectionView pLDayPrice, @NonNull MaterialTextView pLDayTitle,
      @NonNull BouleDirectionView pLOpenPrice, @NonNull MaterialTextView pLOpenTitle,
      @NonNull ConstraintLayout positionEntryView, @NonNull View selectedBottom,
      @NonNull View selectedEnd, @NonNull View selectedStart, @NonNull View selectedTop,
      @NonNull MaterialTextView symbol) {
    this.rootView = rootView;
    this.assetType = assetType;
    this.cost = cost;
    this.costTitle = costTitle;
    this.footerView = footerView;
    this.headerView = headerView;
    this.optionLeg = optionLeg;
    this.pLDayPrice = pLDayPrice;
    this.pLDayTitle = pLDayTitle;
    this.pLOpenPrice = pLOpenPrice;
    this.pLOpenTitle = pLOpenTitle;
    this.positionEntryView = positionEntryView;
    this.selectedBottom = selectedBottom;
    this.selectedEnd = selectedEnd;
    this.selectedStart = selectedStart;
    this.selectedTop = selectedTop;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteOverviewPositionsOptionLikeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteOverviewPositionsOptionLikeItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_quote_overview_positions_option_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteOverviewPositionsOptionLikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asset_type;
      MaterialTextView assetType = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (assetType == null) {
        break missingId;
      }

      id = R.id.cost;
      BouleDirectionView cost = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_title;
      MaterialTextView costTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.footer_view;
      ConstraintLayout footerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.option_leg;
      // Found as a plain View with no cast and then handed to the nested binding, which works with
      // that view's own children.
      View optionLeg = ViewBindings.findChildViewById(rootView, id);
      if (optionLeg == null) {
        break missingId;
      }
      // Runs the nested bind before the remaining lookups. The local id is unchanged by this call,
      // so a later failure in this method still reports this layout's own IDs.
      ViewOrdersOptionLegBinding binding_optionLeg = ViewOrdersOptionLegBinding.bind(optionLeg);

      id = R.id.p_l_day_price;
      BouleDirectionView pLDayPrice = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (pLDayPrice == null) {
        break missingId;
      }

      id = R.id.p_l_day_title;
      MaterialTextView pLDayTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pLDayTitle == null) {
        break missingId;
      }

      id = R.id.p_l_open_price;
      BouleDirectionView pLOpenPrice = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (pLOpenPrice == null) {
        break missingId;
      }

      id = R.id.p_l_open_title;
      MaterialTextView pLOpenTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pLOpenTitle == null) {
        break missingId;
      }

      // No lookup: the root itself becomes positionEntryView, and a root of another type fails
      // here with ClassCastException.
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

      id = R.id.symbol;
      MaterialTextView symbol = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // Reached only when all 15 ID lookups succeeded; the root is passed twice, as rootView and
      // as positionEntryView.
      return new ViewQuoteOverviewPositionsOptionLikeItemBinding((ConstraintLayout) rootView,
          assetType, cost, costTitle, footerView, headerView, binding_optionLeg, pLDayPrice,
          pLDayTitle, pLOpenPrice, pLOpenTitle, positionEntryView, selectedBottom, selectedEnd,
          selectedStart, selectedTop, symbol);
    }
    // Resolves the failing numeric ID to its resource name for the message; for example, a missing
    // symbol view is reported under the name of R.id.symbol.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
