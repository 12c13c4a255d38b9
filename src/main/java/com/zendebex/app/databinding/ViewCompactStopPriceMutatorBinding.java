/*
 * Turns the compact stop price editor layout into one object with typed references to its views: a
 * label, a value and two arrow TextViews under a RelativeLayout root. inflate builds the view tree
 * and passes its root to bind. bind finds each child by id in a fixed order and stops at the first
 * one it cannot find. Once built, the object never changes, and callers read its public final
 * fields.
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

public final class ViewCompactStopPriceMutatorBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stopPriceDecreaseArrow;

  @NonNull
  public final TextView stopPriceIncreaseArrow;

  @NonNull
  public final TextView stopPriceLabel;

  @NonNull
  public final TextView stopPriceValue;

  private ViewCompactStopPriceMutatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stopPriceDecreaseArrow, @NonNull TextView stopPriceIncreaseArrow,
      @NonNull TextView stopPriceLabel, @NonNull TextView stopPriceValue) {
    this.rootView = rootView;
    this.stopPriceDecreaseArrow = stopPriceDecreaseArrow;
    this.stopPriceIncreaseArrow = stopPriceIncreaseArrow;
    this.stopPriceLabel = stopPriceLabel;
    this.stopPriceValue = stopPriceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompactStopPriceMutatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompactStopPriceMutatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, but attachment is done separately so that bind
    // always gets the inflated root and not the parent. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_compact_stop_price_mutator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompactStopPriceMutatorBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so if a lookup fails the exception can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.stopPriceDecreaseArrow;
      TextView stopPriceDecreaseArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopPriceDecreaseArrow == null) {
        break missingId;
      }

      id = R.id.stopPriceIncreaseArrow;
      TextView stopPriceIncreaseArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopPriceIncreaseArrow == null) {
        break missingId;
      }

      id = R.id.stopPriceLabel;
      TextView stopPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopPriceLabel == null) {
        break missingId;
      }

      id = R.id.stopPriceValue;
      TextView stopPriceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopPriceValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ViewCompactStopPriceMutatorBinding((RelativeLayout) rootView,
          stopPriceDecreaseArrow, stopPriceIncreaseArrow, stopPriceLabel, stopPriceValue);
    }
    // Example: if stopPriceLabel is missing, both arrows are found, id is left at
    // R.id.stopPriceLabel, and the exception message ends with that id's full resource name.
    // stopPriceValue is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
