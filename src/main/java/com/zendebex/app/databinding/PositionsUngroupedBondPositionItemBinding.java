/*
 * Gives typed access to the views of the ungrouped bond position row layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload builds the layout and
 * passes its root to bind, and bind can also be called alone on a root inflated elsewhere. bind
 * resolves all nine required children and returns a binding, or throws if any one is absent, so a
 * returned binding never holds a null field. The binding keeps nothing beyond these final
 * references into the one view tree it was built from.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class PositionsUngroupedBondPositionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final Guideline guidelineDivider;

  @NonNull
  public final BouleView quantityText;

  @NonNull
  public final View spacer;

  private PositionsUngroupedBondPositionItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView averageOpenPriceTitle,
      @NonNull BouleDirectionView averageOpenPriceValue,
      @NonNull MaterialTextView closePriceTitle, @NonNull BouleView closePriceValue,
      @NonNull MaterialTextView descriptionText, @NonNull View divider,
      @NonNull Guideline guidelineDivider, @NonNull BouleView quantityText,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.averageOpenPriceTitle = averageOpenPriceTitle;
    this.averageOpenPriceValue = averageOpenPriceValue;
    this.closePriceTitle = closePriceTitle;
    this.closePriceValue = closePriceValue;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.guidelineDivider = guidelineDivider;
    this.quantityText = quantityText;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsUngroupedBondPositionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsUngroupedBondPositionItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row root itself while still
    // shaping its layout params for parent when one is given; attaching is done by hand below.
    View root = inflater.inflate(R.layout.positions_ungrouped_bond_position_item, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsUngroupedBondPositionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id just tried,
    // skipping the return and falling to the throw; reordering the lookups changes which id is
    // reported when several are absent.
    missingId: {
      id = R.id.average_open_price_title;
      MaterialTextView averageOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (averageOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.average_open_price_value;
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

      id = R.id.guidelineDivider;
      Guideline guidelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDivider == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      BouleView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PositionsUngroupedBondPositionItemBinding((LinearLayout) rootView,
          averageOpenPriceTitle, averageOpenPriceValue, closePriceTitle, closePriceValue,
          descriptionText, divider, guidelineDivider, quantityText, spacer);
    }
    // getResourceName yields the package:type/entry form, such as a name ending in id/spacer when
    // only the spacer is absent, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
