/*
 * Holds typed references to the seven child views of the view_orders_option_leg layout: six text
 * views and one image. inflate creates the layout and passes it to bind. bind finds each child by
 * id in order and throws naming the first id it cannot find. Otherwise it builds the binding
 * through the private constructor.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOrdersOptionLegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView buySellAction;

  @NonNull
  public final MaterialTextView callPut;

  @NonNull
  public final MaterialTextView expDate;

  @NonNull
  public final MaterialTextView expDays;

  @NonNull
  public final MaterialTextView legQuantity;

  @NonNull
  public final ShapeableImageView nonStandard;

  @NonNull
  public final MaterialTextView strikePrice;

  /**
   * Private, so only bind creates instances, and only once every child has been found.
   */
  private ViewOrdersOptionLegBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView buySellAction, @NonNull MaterialTextView callPut,
      @NonNull MaterialTextView expDate, @NonNull MaterialTextView expDays,
      @NonNull MaterialTextView legQuantity, @NonNull ShapeableImageView nonStandard,
      @NonNull MaterialTextView strikePrice) {
    this.rootView = rootView;
    this.buySellAction = buySellAction;
    this.callPut = callPut;
    this.expDate = expDate;
    this.expDays = expDays;
    this.legQuantity = legQuantity;
    this.nonStandard = nonStandard;
    this.strikePrice = strikePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrdersOptionLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersOptionLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the leg root is what comes back. parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_orders_option_leg, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs only after all lookups succeed, so a missing child is reported before a
   * root of the wrong type. A root that is not a ConstraintLayout then fails with
   * ClassCastException.
   */
  @NonNull
  public static ViewOrdersOptionLegBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view, so only the first absent id in
    // this order is reported. For example, a missing expDays is reported even when strikePrice is
    // also absent.
    missingId: {
      id = R.id.buySellAction;
      MaterialTextView buySellAction = ViewBindings.findChildViewById(rootView, id);
      if (buySellAction == null) {
        break missingId;
      }

      id = R.id.callPut;
      MaterialTextView callPut = ViewBindings.findChildViewById(rootView, id);
      if (callPut == null) {
        break missingId;
      }

      id = R.id.expDate;
      MaterialTextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.expDays;
      MaterialTextView expDays = ViewBindings.findChildViewById(rootView, id);
      if (expDays == null) {
        break missingId;
      }

      id = R.id.legQuantity;
      MaterialTextView legQuantity = ViewBindings.findChildViewById(rootView, id);
      if (legQuantity == null) {
        break missingId;
      }

      id = R.id.non_standard;
      ShapeableImageView nonStandard = ViewBindings.findChildViewById(rootView, id);
      if (nonStandard == null) {
        break missingId;
      }

      id = R.id.strikePrice;
      MaterialTextView strikePrice = ViewBindings.findChildViewById(rootView, id);
      if (strikePrice == null) {
        break missingId;
      }

      return new ViewOrdersOptionLegBinding((ConstraintLayout) rootView, buySellAction, callPut,
          expDate, expDays, legQuantity, nonStandard, strikePrice);
    }
    // Builds the message from the full resource name of the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
