/*
 * Gives typed access to the views of the ungrouped option row layout, whose root is a
 * ConstraintLayout. The two inflate overloads build the layout and pass its root to bind; bind may
 * also be called alone on a root inflated elsewhere. bind resolves all twenty-one required
 * children in a fixed order and either returns a binding with every field set or throws on the
 * first absent one. No state is kept beyond these final references into the single view tree the
 * binding came from, so each binding describes exactly one row.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class PositionsUngroupedOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpacing;

  @NonNull
  public final BouleTableRecyclerView columnsRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final BouleView dte;

  @NonNull
  public final BouleView expirationDate;

  /**
   * guideline29, guideline55 and guideline88 are ConstraintLayout guidelines: they draw nothing
   * and serve only as anchors, so moving one through this reference shifts the views constrained
   * to it.
   */
  @NonNull
  public final Guideline guideline29;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline88;

  @NonNull
  public final Guideline guidelineDivider;

  @NonNull
  public final ShapeableImageView itm;

  @NonNull
  public final ShapeableImageView nonStandard;

  /**
   * Found by searching beneath the root, so this is a nested ConstraintLayout distinct from
   * rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final BouleView optionType;

  @NonNull
  public final BouleView quantity;

  /**
   * selectedBottom, selectedEnd, selectedStart and selectedTop are plain View references; bind
   * requires each of them, so a layout lacking any one of the four cannot be bound.
   */
  @NonNull
  public final View selectedBottom;

  @NonNull
  public final View selectedEnd;

  @NonNull
  public final View selectedStart;

  @NonNull
  public final View selectedTop;

  @NonNull
  public final BouleView strike;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final View topSpacing;

  private PositionsUngroupedOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpacing, @NonNull BouleTableRecyclerView columnsRecyclerView,
      @NonNull View divider, @NonNull BouleView dte, @NonNull BouleView expirationDate,
      @NonNull Guideline guideline29, @NonNull Guideline guideline55, @NonNull Guideline guideline88,
      @NonNull Guideline guidelineDivider, @NonNull ShapeableImageView itm,
      @NonNull ShapeableImageView nonStandard, @NonNull ConstraintLayout optionContainer,
      @NonNull BouleView optionType, @NonNull BouleView quantity, @NonNull View selectedBottom,
      @NonNull View selectedEnd, @NonNull View selectedStart, @NonNull View selectedTop,
      @NonNull BouleView strike, @NonNull MaterialTextView symbol, @NonNull View topSpacing) {
    this.rootView = rootView;
    this.bottomSpacing = bottomSpacing;
    this.columnsRecyclerView = columnsRecyclerView;
    this.divider = divider;
    this.dte = dte;
    this.expirationDate = expirationDate;
    this.guideline29 = guideline29;
    this.guideline55 = guideline55;
    this.guideline88 = guideline88;
    this.guidelineDivider = guidelineDivider;
    this.itm = itm;
    this.nonStandard = nonStandard;
    this.optionContainer = optionContainer;
    this.optionType = optionType;
    this.quantity = quantity;
    this.selectedBottom = selectedBottom;
    this.selectedEnd = selectedEnd;
    this.selectedStart = selectedStart;
    this.selectedTop = selectedTop;
    this.strike = strike;
    this.symbol = symbol;
    this.topSpacing = topSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsUngroupedOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsUngroupedOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false shapes the root's layout params for that
    // parent but returns the row root itself, which bind needs; attaching follows separately.
    View root = inflater.inflate(R.layout.positions_ungrouped_option_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsUngroupedOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor call; id then
    // still holds the id of the view just tried, which the code after the block turns into the
    // error message.
    missingId: {
      id = R.id.bottom_spacing;
      View bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.columns_recycler_view;
      // The lookup type comes from the assignment target, so a view with this id but of another
      // class fails with ClassCastException here rather than being reported as missing.
      BouleTableRecyclerView columnsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (columnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dte;
      BouleView dte = ViewBindings.findChildViewById(rootView, id);
      if (dte == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      BouleView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.guideline29;
      Guideline guideline29 = ViewBindings.findChildViewById(rootView, id);
      if (guideline29 == null) {
        break missingId;
      }

      id = R.id.guideline55;
      Guideline guideline55 = ViewBindings.findChildViewById(rootView, id);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline88;
      Guideline guideline88 = ViewBindings.findChildViewById(rootView, id);
      if (guideline88 == null) {
        break missingId;
      }

      id = R.id.guidelineDivider;
      Guideline guidelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDivider == null) {
        break missingId;
      }

      id = R.id.itm;
      ShapeableImageView itm = ViewBindings.findChildViewById(rootView, id);
      if (itm == null) {
        break missingId;
      }

      id = R.id.non_standard;
      ShapeableImageView nonStandard = ViewBindings.findChildViewById(rootView, id);
      if (nonStandard == null) {
        break missingId;
      }

      id = R.id.option_container;
      ConstraintLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_type;
      BouleView optionType = ViewBindings.findChildViewById(rootView, id);
      if (optionType == null) {
        break missingId;
      }

      id = R.id.quantity;
      BouleView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.selected_bottom;
      View selectedBottom = ViewBindings.findChildViewById(rootView, id);
      if (selectedBottom == null) {
        break missingId;
      }

      id = R.id.selected_end;
      View selectedEnd = ViewBindings.findChildViewById(rootView, id);
      if (selectedEnd == null) {
        break missingId;
      }

      id = R.id.selected_start;
      View selectedStart = ViewBindings.findChildViewById(rootView, id);
      if (selectedStart == null) {
        break missingId;
      }

      id = R.id.selected_top;
      View selectedTop = ViewBindings.findChildViewById(rootView, id);
      if (selectedTop == null) {
        break missingId;
      }

      id = R.id.strike;
      BouleView strike = ViewBindings.findChildViewById(rootView, id);
      if (strike == null) {
        break missingId;
      }

      id = R.id.symbol;
      MaterialTextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.top_spacing;
      View topSpacing = ViewBindings.findChildViewById(rootView, id);
      if (topSpacing == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast of rootView throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new PositionsUngroupedOptionItemBinding((ConstraintLayout) rootView, bottomSpacing,
          columnsRecyclerView, divider, dte, expirationDate, guideline29, guideline55, guideline88,
          guidelineDivider, itm, nonStandard, optionContainer, optionType, quantity, selectedBottom,
          selectedEnd, selectedStart, selectedTop, strike, symbol, topSpacing);
    }
    // getResourceName returns the package:type/entry form, so if only top_spacing were absent the
    // message would end in id/top_spacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
