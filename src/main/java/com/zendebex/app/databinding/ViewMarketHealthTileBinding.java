/*
 * Inflates the view_market_health_tile layout and binds six descendants found by ID, including two
 * custom BouleView instances, into an immutable holder with the root. Both inflate overloads
 * delegate to bind, which checks the views in a fixed order and throws on the first missing one.
 * As a result, the private constructor only ever receives non-null views. Besides the root, two
 * inner ConstraintLayouts are held as separate fields, each looked up by its own ID.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class ViewMarketHealthTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleView lastPrice;

  @NonNull
  public final ConstraintLayout lastPriceLayout;

  @NonNull
  public final ShapeableImageView marketHealthTileLastIndicator;

  @NonNull
  public final BouleView netChangePercentage;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final ConstraintLayout tileLayout;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private ViewMarketHealthTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleView lastPrice, @NonNull ConstraintLayout lastPriceLayout,
      @NonNull ShapeableImageView marketHealthTileLastIndicator,
      @NonNull BouleView netChangePercentage, @NonNull MaterialTextView symbol,
      @NonNull ConstraintLayout tileLayout) {
    this.rootView = rootView;
    this.lastPrice = lastPrice;
    this.lastPriceLayout = lastPriceLayout;
    this.marketHealthTileLastIndicator = marketHealthTileLastIndicator;
    this.netChangePercentage = netChangePercentage;
    this.symbol = symbol;
    this.tileLayout = tileLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketHealthTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketHealthTileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind needs. A
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_market_health_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketHealthTileBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup so the exception after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.last_price;
      BouleView lastPrice = ViewBindings.findChildViewById(rootView, id);
      if (lastPrice == null) {
        break missingId;
      }

      id = R.id.last_price_layout;
      ConstraintLayout lastPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastPriceLayout == null) {
        break missingId;
      }

      id = R.id.marketHealthTileLastIndicator;
      ShapeableImageView marketHealthTileLastIndicator = ViewBindings.findChildViewById(rootView, id);
      if (marketHealthTileLastIndicator == null) {
        break missingId;
      }

      id = R.id.net_change_percentage;
      BouleView netChangePercentage = ViewBindings.findChildViewById(rootView, id);
      if (netChangePercentage == null) {
        break missingId;
      }

      id = R.id.symbol;
      MaterialTextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tile_layout;
      ConstraintLayout tileLayout = ViewBindings.findChildViewById(rootView, id);
      if (tileLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast can still throw
      // ClassCastException.
      return new ViewMarketHealthTileBinding((ConstraintLayout) rootView, lastPrice, lastPriceLayout,
          marketHealthTileLastIndicator, netChangePercentage, symbol, tileLayout);
    }
    // Example: if last_price and last_price_layout are found but marketHealthTileLastIndicator is
    // not, the block breaks with id set to R.id.marketHealthTileLastIndicator. The message names
    // that ID, and net_change_percentage, symbol and tile_layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
