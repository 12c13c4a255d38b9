/*
 * Holds the views of a ConstraintLayout that contains two TextInputEditText fields, a project
 * Spinner and a Guideline. Both inflate methods end in bind, which checks the four children in
 * field order. If one is missing, bind throws a NullPointerException naming the first missing id.
 * A Guideline counts as required just like the input views.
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

public final class ViewSettingsTradeFuturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText defaultFuturesOrderTextInput;

  @NonNull
  public final Spinner futureOrderQtySpinner;

  @NonNull
  public final TextInputEditText futureOrderQtyTextInput;

  /**
   * Looked up under the id guideline, which the options and orders settings layouts also use; the
   * lookup only searches below this root, so the shared id does not clash between them.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private ViewSettingsTradeFuturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText defaultFuturesOrderTextInput,
      @NonNull Spinner futureOrderQtySpinner, @NonNull TextInputEditText futureOrderQtyTextInput,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.defaultFuturesOrderTextInput = defaultFuturesOrderTextInput;
    this.futureOrderQtySpinner = futureOrderQtySpinner;
    this.futureOrderQtyTextInput = futureOrderQtyTextInput;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTradeFuturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; a true attachToParent adds the root with addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ViewSettingsTradeFuturesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_trade_futures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsTradeFuturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report which view was
      // missing.
      id = R.id.default_futures_order_text_input;
      TextInputEditText defaultFuturesOrderTextInput = ViewBindings.findChildViewById(rootView, id);
      if (defaultFuturesOrderTextInput == null) {
        break missingId;
      }

      id = R.id.future_order_qty_spinner;
      Spinner futureOrderQtySpinner = ViewBindings.findChildViewById(rootView, id);
      if (futureOrderQtySpinner == null) {
        break missingId;
      }

      id = R.id.future_order_qty_text_input;
      TextInputEditText futureOrderQtyTextInput = ViewBindings.findChildViewById(rootView, id);
      if (futureOrderQtyTextInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ViewSettingsTradeFuturesBinding((ConstraintLayout) rootView,
          defaultFuturesOrderTextInput, futureOrderQtySpinner, futureOrderQtyTextInput, guideline);
    }
    // For example, if the spinner is absent, the block breaks with id equal to
    // R.id.future_order_qty_spinner, the quantity text input after it is never looked up, and the
    // message names the spinner's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
