/*
 * Wraps the view_stock_trade_modal_spinner_item layout, whose root is a single MaterialTextView,
 * without any child lookups. bind casts the root and stores it both as the root and as
 * underlyingTradeSpinnerText, so the two fields refer to the same view.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

public final class ViewStockTradeModalSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView underlyingTradeSpinnerText;

  private ViewStockTradeModalSpinnerItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView underlyingTradeSpinnerText) {
    this.rootView = rootView;
    this.underlyingTradeSpinnerText = underlyingTradeSpinnerText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockTradeModalSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStockTradeModalSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_stock_trade_modal_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockTradeModalSpinnerItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, the only checks are this null test and the cast below. A null
    // root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView underlyingTradeSpinnerText = (MaterialTextView) rootView;

    return new ViewStockTradeModalSpinnerItemBinding((MaterialTextView) rootView,
        underlyingTradeSpinnerText);
  }
}
