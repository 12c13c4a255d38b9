/*
 * Inflates the view_leg layout and wraps it in an immutable holder of typed references to its root
 * ConstraintLayout and to nine child views found by ID: eight TextViews and one constraint Group.
 * Both inflate overloads end in bind, which does all the lookups, so a binding built either way
 * has every field non-null. bind checks the children in a fixed order and stops at the first
 * missing one, throwing instead of returning a partial binding.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewLegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amBadge;

  @NonNull
  public final TextView buySellAction;

  @NonNull
  public final TextView callPut;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final TextView expDays;

  @NonNull
  public final TextView legQuantity;

  /**
   * A ConstraintLayout Group rather than a widget, so changing its visibility affects the views it
   * references rather than a single view.
   */
  @NonNull
  public final Group optionsContainer;

  @NonNull
  public final TextView strikePrice;

  @NonNull
  public final TextView unitLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewLegBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amBadge,
      @NonNull TextView buySellAction, @NonNull TextView callPut, @NonNull TextView expDate,
      @NonNull TextView expDays, @NonNull TextView legQuantity, @NonNull Group optionsContainer,
      @NonNull TextView strikePrice, @NonNull TextView unitLabel) {
    this.rootView = rootView;
    this.amBadge = amBadge;
    this.buySellAction = buySellAction;
    this.callPut = callPut;
    this.expDate = expDate;
    this.expDays = expDays;
    this.legQuantity = legQuantity;
    this.optionsContainer = optionsContainer;
    this.strikePrice = strikePrice;
    this.unitLabel = unitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no LayoutParams from a container
   * until it is added somewhere.
   */
  @NonNull
  public static ViewLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLegBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and addView does it afterwards. This way a given
    // parent still supplies layout params, while the returned view stays the layout root that bind
    // needs rather than the parent.
    View root = inflater.inflate(R.layout.view_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLegBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and later views are not
    // looked up; only when all nine lookups succeed does control reach the return.
    missingId: {
      id = R.id.am_badge;
      TextView amBadge = ViewBindings.findChildViewById(rootView, id);
      if (amBadge == null) {
        break missingId;
      }

      id = R.id.buySellAction;
      TextView buySellAction = ViewBindings.findChildViewById(rootView, id);
      if (buySellAction == null) {
        break missingId;
      }

      id = R.id.callPut;
      TextView callPut = ViewBindings.findChildViewById(rootView, id);
      if (callPut == null) {
        break missingId;
      }

      id = R.id.expDate;
      TextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.expDays;
      TextView expDays = ViewBindings.findChildViewById(rootView, id);
      if (expDays == null) {
        break missingId;
      }

      id = R.id.legQuantity;
      TextView legQuantity = ViewBindings.findChildViewById(rootView, id);
      if (legQuantity == null) {
        break missingId;
      }

      id = R.id.options_container;
      Group optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.strikePrice;
      TextView strikePrice = ViewBindings.findChildViewById(rootView, id);
      if (strikePrice == null) {
        break missingId;
      }

      id = R.id.unitLabel;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // after every child lookup has passed.
      return new ViewLegBinding((ConstraintLayout) rootView, amBadge, buySellAction, callPut,
          expDate, expDays, legQuantity, optionsContainer, strikePrice, unitLabel);
    }
    // Example: if am_badge is found but buySellAction is not, id is R.id.buySellAction here, and
    // the message ends with its full resource name in package:id/buySellAction form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
