/*
 * Turns the compact price editor layout into one object with typed references to its views.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * the four required TextViews below the root and stores them, with the RelativeLayout root, in
 * final fields. Callers then use these fields instead of searching by id, and they place getRoot()
 * into a view hierarchy.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewCompactPriceMutatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView priceCreditDebit;

  @NonNull
  public final TextView priceDecreaseArrow;

  @NonNull
  public final TextView priceIncreaseArrow;

  @NonNull
  public final TextView priceValue;

  private ViewCompactPriceMutatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView priceCreditDebit, @NonNull TextView priceDecreaseArrow,
      @NonNull TextView priceIncreaseArrow, @NonNull TextView priceValue) {
    this.rootView = rootView;
    this.priceCreditDebit = priceCreditDebit;
    this.priceDecreaseArrow = priceDecreaseArrow;
    this.priceIncreaseArrow = priceIncreaseArrow;
    this.priceValue = priceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompactPriceMutatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from. The root keeps
    // only what the layout itself declares and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompactPriceMutatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit that parent's type. Attach
    // stays false because attaching through the inflater would return the parent rather than the
    // new root. If attachToParent is true, parent must not be null, or the addView call below
    // fails.
    View root = inflater.inflate(R.layout.view_compact_price_mutator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompactPriceMutatorBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a break out of the block leaves it on the
    // view that was not found, and the message below names that view.
    int id;
    missingId: {
      id = R.id.priceCreditDebit;
      TextView priceCreditDebit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceCreditDebit == null) {
        break missingId;
      }

      id = R.id.priceDecreaseArrow;
      TextView priceDecreaseArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDecreaseArrow == null) {
        break missingId;
      }

      id = R.id.priceIncreaseArrow;
      TextView priceIncreaseArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceIncreaseArrow == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewCompactPriceMutatorBinding((RelativeLayout) rootView, priceCreditDebit,
          priceDecreaseArrow, priceIncreaseArrow, priceValue);
    }
    // Example: if priceIncreaseArrow is absent, the first two lookups succeed and id stays at
    // R.id.priceIncreaseArrow. getResourceName then gives its package:type/entry name for the
    // message, and priceValue is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
