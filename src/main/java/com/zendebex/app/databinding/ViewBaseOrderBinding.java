/*
 * Binds the view_base_order layout, whose six TextViews, LinearLayout and ListView are inflated
 * straight into a parent the caller supplies. The root held here is that parent, so getRoot
 * returns the caller's own container rather than a view made by inflation. inflate fills the
 * parent and then calls bind on it. bind resolves each child by id in a fixed order and stops at
 * the first one that is absent.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBaseOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView marketPriceTextView;

  @NonNull
  public final TextView marketTextView;

  @NonNull
  public final ListView orderLegs;

  @NonNull
  public final TextView orderPriceTextView;

  @NonNull
  public final TextView orderTifTextView;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView stopPriceTextView;

  @NonNull
  public final TextView symbolTextView;

  private ViewBaseOrderBinding(@NonNull View rootView, @NonNull TextView marketPriceTextView,
      @NonNull TextView marketTextView, @NonNull ListView orderLegs,
      @NonNull TextView orderPriceTextView, @NonNull TextView orderTifTextView,
      @NonNull LinearLayout priceContainer, @NonNull TextView stopPriceTextView,
      @NonNull TextView symbolTextView) {
    this.rootView = rootView;
    this.marketPriceTextView = marketPriceTextView;
    this.marketTextView = marketTextView;
    this.orderLegs = orderLegs;
    this.orderPriceTextView = orderPriceTextView;
    this.orderTifTextView = orderTifTextView;
    this.priceContainer = priceContainer;
    this.stopPriceTextView = stopPriceTextView;
    this.symbolTextView = symbolTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: parent is mandatory, and a null one is rejected with a
   * NullPointerException naming it before anything is inflated.
   */
  @NonNull
  public static ViewBaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent because parent is non-null,
    // so parent itself is what bind receives as the root.
    inflater.inflate(R.layout.view_base_order, parent);
    return bind(parent);
  }

  /**
   * rootView must already contain all eight ids, so pass the same parent that inflate filled. The
   * root is never cast, so any View type is accepted here.
   */
  @NonNull
  public static ViewBaseOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each step stores its id before the lookup, so after a break id still holds the id that was
    // not found. Example: if the two market views resolve but orderLegs comes back null, the break
    // leaves id == R.id.orderLegs and the remaining five ids are never looked up.
    missingId: {
      id = R.id.marketPriceTextView;
      TextView marketPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceTextView == null) {
        break missingId;
      }

      id = R.id.marketTextView;
      TextView marketTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketTextView == null) {
        break missingId;
      }

      id = R.id.orderLegs;
      ListView orderLegs = ViewBindings.findChildViewById(rootView, id);
      if (orderLegs == null) {
        break missingId;
      }

      id = R.id.orderPriceTextView;
      TextView orderPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTextView == null) {
        break missingId;
      }

      id = R.id.orderTifTextView;
      TextView orderTifTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTifTextView == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.stopPriceTextView;
      TextView stopPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopPriceTextView == null) {
        break missingId;
      }

      id = R.id.symbolTextView;
      TextView symbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolTextView == null) {
        break missingId;
      }

      return new ViewBaseOrderBinding(rootView, marketPriceTextView, marketTextView, orderLegs,
          orderPriceTextView, orderTifTextView, priceContainer, stopPriceTextView, symbolTextView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
