/*
 * Maps the positions_grouped_bond_position_item layout to nine public view fields plus a private
 * root, so callers read and set each view without searching the tree. The inflate overloads only
 * create the tree and defer to bind, which looks up each child by id in a fixed order and throws
 * on the first absent one. The private constructor receives only a fully resolved set. Unlike the
 * group header binding, no field reuses the root: each one is a separate descendant.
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

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class PositionsGroupedBondPositionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast that fills it happens in bind, after all
   * children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView averageOpenPriceTitle;

  @NonNull
  public final BouleDirectionView averageOpenPriceValue;

  @NonNull
  public final MaterialTextView closePriceTitle;

  @NonNull
  public final BouleView closePriceValue;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final BouleView quantityText;

  /**
   * Private so that instances come only from bind, where each argument was checked against null
   * first.
   */
  private PositionsGroupedBondPositionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView averageOpenPriceTitle,
      @NonNull BouleDirectionView averageOpenPriceValue, @NonNull MaterialTextView closePriceTitle,
      @NonNull BouleView closePriceValue, @NonNull MaterialTextView descriptionText,
      @NonNull View divider, @NonNull Guideline guideline33, @NonNull Guideline guideline50,
      @NonNull BouleView quantityText) {
    this.rootView = rootView;
    this.averageOpenPriceTitle = averageOpenPriceTitle;
    this.averageOpenPriceValue = averageOpenPriceValue;
    this.closePriceTitle = closePriceTitle;
    this.closePriceValue = closePriceValue;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.guideline33 = guideline33;
    this.guideline50 = guideline50;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsGroupedBondPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsGroupedBondPositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; adding is done by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.positions_grouped_bond_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsGroupedBondPositionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // On a break, id holds the first id whose lookup returned null, because each id is set just
    // before its lookup; views after it are never searched.
    missingId: {
      id = R.id.average_open_price_title;
      MaterialTextView averageOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (averageOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.average_open_price_value;
      // findChildViewById is generic, so the found view is cast to BouleDirectionView at this
      // assignment; a view of another class under this id throws ClassCastException rather than
      // reaching the null check.
      BouleDirectionView averageOpenPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (averageOpenPriceValue == null) {
        break missingId;
      }

      id = R.id.close_price_title;
      MaterialTextView closePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (closePriceTitle == null) {
        break missingId;
      }

      id = R.id.close_price_value;
      BouleView closePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (closePriceValue == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      BouleView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, only after all
      // nine children were found.
      return new PositionsGroupedBondPositionItemBinding((ConstraintLayout) rootView,
          averageOpenPriceTitle, averageOpenPriceValue, closePriceTitle, closePriceValue,
          descriptionText, divider, guideline33, guideline50, quantityText);
    }
    // The message ends with the resource's qualified name, for example the app package, a colon
    // and id/quantity_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
