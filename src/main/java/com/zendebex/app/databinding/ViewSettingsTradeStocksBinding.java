/*
 * Inflates or wraps the view_settings_trade_stocks layout and exposes its ConstraintLayout root
 * plus four child views as typed final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find, so a holder never exists with a null field.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zendebex.app.R;
import com.zendebex.app.view.Spinner;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingsTradeStocksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText defaultStockOrderTextInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Spinner stockOrderQtySpinner;

  @NonNull
  public final TextInputEditText stockOrderQtyTextInput;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ViewSettingsTradeStocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText defaultStockOrderTextInput, @NonNull Guideline guideline,
      @NonNull Spinner stockOrderQtySpinner, @NonNull TextInputEditText stockOrderQtyTextInput) {
    this.rootView = rootView;
    this.defaultStockOrderTextInput = defaultStockOrderTextInput;
    this.guideline = guideline;
    this.stockOrderQtySpinner = stockOrderQtySpinner;
    this.stockOrderQtyTextInput = stockOrderQtyTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTradeStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false lets the root get layout params suited
   * to parent without adding it. The root is added by hand only when asked, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ViewSettingsTradeStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_trade_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsTradeStocksBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the exception message then resolves to a name.
    int id;
    missingId: {
      id = R.id.default_stock_order_text_input;
      TextInputEditText defaultStockOrderTextInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (defaultStockOrderTextInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.stock_order_qty_spinner;
      Spinner stockOrderQtySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (stockOrderQtySpinner == null) {
        break missingId;
      }

      id = R.id.stock_order_qty_text_input;
      TextInputEditText stockOrderQtyTextInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (stockOrderQtyTextInput == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ViewSettingsTradeStocksBinding((ConstraintLayout) rootView,
          defaultStockOrderTextInput, guideline, stockOrderQtySpinner, stockOrderQtyTextInput);
    }
    // getResourceName turns the int back into a qualified resource name. For example, a missing
    // guideline is reported by the name of R.id.guideline rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
