/*
 * Holds the views of a ConstraintLayout with a default order text input, a Guideline, a project
 * Spinner and a quantity text input. Both inflate methods end in bind, which looks the four
 * children up in that order. If one is missing, bind throws a NullPointerException naming the
 * first id not found. Otherwise it passes all four to the private constructor.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zendebex.app.R;
import com.zendebex.app.view.Spinner;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingsTradeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText defaultOptionOrderTextInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Spinner optionOrderQtySpinner;

  @NonNull
  public final TextInputEditText optionOrderQtyTextInput;

  /**
   * The argument order follows the lookup order in bind, with the Guideline second; swapping the
   * two TextInputEditText arguments would still compile, so their order has to be kept by hand.
   */
  private ViewSettingsTradeOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText defaultOptionOrderTextInput, @NonNull Guideline guideline,
      @NonNull Spinner optionOrderQtySpinner, @NonNull TextInputEditText optionOrderQtyTextInput) {
    this.rootView = rootView;
    this.defaultOptionOrderTextInput = defaultOptionOrderTextInput;
    this.guideline = guideline;
    this.optionOrderQtySpinner = optionOrderQtySpinner;
    this.optionOrderQtyTextInput = optionOrderQtyTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTradeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from the parent; attaching, when requested, happens through addView and
   * needs a non-null parent.
   */
  @NonNull
  public static ViewSettingsTradeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_trade_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsTradeOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_option_order_text_input;
      TextInputEditText defaultOptionOrderTextInput = ViewBindings.findChildViewById(rootView, id);
      if (defaultOptionOrderTextInput == null) {
        break missingId;
      }

      // A layout without this Guideline fails binding here, before the spinner and the quantity
      // input are looked up.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.option_order_qty_spinner;
      Spinner optionOrderQtySpinner = ViewBindings.findChildViewById(rootView, id);
      if (optionOrderQtySpinner == null) {
        break missingId;
      }

      id = R.id.option_order_qty_text_input;
      TextInputEditText optionOrderQtyTextInput = ViewBindings.findChildViewById(rootView, id);
      if (optionOrderQtyTextInput == null) {
        break missingId;
      }

      return new ViewSettingsTradeOptionsBinding((ConstraintLayout) rootView,
          defaultOptionOrderTextInput, guideline, optionOrderQtySpinner, optionOrderQtyTextInput);
    }
    // For example, option_order_qty_text_input is the last check, so a message naming it means the
    // first three views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
