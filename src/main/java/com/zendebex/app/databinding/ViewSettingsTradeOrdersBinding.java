/*
 * Holds the views of a ConstraintLayout with three project Spinners, a SwitchMaterial and a
 * Guideline. bind looks these up in field order and builds the binding only when all five are
 * found. Otherwise it throws a NullPointerException with the resource name of the first one
 * missing. Both inflate methods pass their inflated root into bind.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zendebex.app.R;
import com.zendebex.app.view.Spinner;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingsTradeOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner defaultOrderTimeSpinner;

  @NonNull
  public final Spinner defaultOrderTypeSpinner;

  @NonNull
  public final SwitchMaterial duplicateTradeSwitch;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Spinner singleLeggedDefaultPriceSpinner;

  /**
   * Three arguments share the Spinner type, so the compiler cannot catch them being passed in the
   * wrong order; bind passes them in the same order as its lookups.
   */
  private ViewSettingsTradeOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner defaultOrderTimeSpinner, @NonNull Spinner defaultOrderTypeSpinner,
      @NonNull SwitchMaterial duplicateTradeSwitch, @NonNull Guideline guideline,
      @NonNull Spinner singleLeggedDefaultPriceSpinner) {
    this.rootView = rootView;
    this.defaultOrderTimeSpinner = defaultOrderTimeSpinner;
    this.defaultOrderTypeSpinner = defaultOrderTypeSpinner;
    this.duplicateTradeSwitch = duplicateTradeSwitch;
    this.guideline = guideline;
    this.singleLeggedDefaultPriceSpinner = singleLeggedDefaultPriceSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTradeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; a true attachToParent adds the root through
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static ViewSettingsTradeOrdersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_trade_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsTradeOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_order_time_spinner;
      Spinner defaultOrderTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (defaultOrderTimeSpinner == null) {
        break missingId;
      }

      id = R.id.default_order_type_spinner;
      Spinner defaultOrderTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (defaultOrderTypeSpinner == null) {
        break missingId;
      }

      // The generic lookup is checked only at this assignment, so a view with this id but another
      // type fails with a ClassCastException instead of the missing-id error.
      id = R.id.duplicate_trade_switch;
      SwitchMaterial duplicateTradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTradeSwitch == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.single_legged_default_price_spinner;
      Spinner singleLeggedDefaultPriceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (singleLeggedDefaultPriceSpinner == null) {
        break missingId;
      }

      return new ViewSettingsTradeOrdersBinding((ConstraintLayout) rootView,
          defaultOrderTimeSpinner, defaultOrderTypeSpinner, duplicateTradeSwitch, guideline,
          singleLeggedDefaultPriceSpinner);
    }
    // For example, if only single_legged_default_price_spinner is absent, the four earlier lookups
    // succeed, the block breaks with that id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
