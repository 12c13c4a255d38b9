/*
 * Gives typed access to the views of the ungrouped underlying-like row layout, rooted in a
 * ConstraintLayout. inflate builds the layout and forwards its root to bind, and bind can also be
 * applied to a root inflated elsewhere. bind looks up all fourteen required children in a fixed
 * order and returns a fully populated binding, or throws naming the first one it could not find.
 * Apart from the final view references, which all point into one view tree, nothing is stored.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class PositionsUngroupedUnderlyingLikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleView assetType;

  @NonNull
  public final View bottomSpacing;

  @NonNull
  public final BouleTableRecyclerView columnsRecyclerView;

  /**
   * container is looked up beneath the root, so it is a nested ConstraintLayout and not rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineDivider;

  @NonNull
  public final BouleView quantity;

  /**
   * The four selected views are held individually; bind insists on all of them, so none of these
   * fields is ever null.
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
  public final MaterialTextView symbol;

  @NonNull
  public final View topSpacing;

  @NonNull
  public final MaterialTextView zhIndicator;

  private PositionsUngroupedUnderlyingLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleView assetType, @NonNull View bottomSpacing,
      @NonNull BouleTableRecyclerView columnsRecyclerView, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull Guideline guidelineDivider, @NonNull BouleView quantity,
      @NonNull View selectedBottom, @NonNull View selectedEnd, @NonNull View selectedStart,
      @NonNull View selectedTop, @NonNull MaterialTextView symbol, @NonNull View topSpacing,
      @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.assetType = assetType;
    this.bottomSpacing = bottomSpacing;
    this.columnsRecyclerView = columnsRecyclerView;
    this.container = container;
    this.divider = divider;
    this.guidelineDivider = guidelineDivider;
    this.quantity = quantity;
    this.selectedBottom = selectedBottom;
    this.selectedEnd = selectedEnd;
    this.selectedStart = selectedStart;
    this.selectedTop = selectedTop;
    this.symbol = symbol;
    this.topSpacing = topSpacing;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsUngroupedUnderlyingLikeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless form: no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsUngroupedUnderlyingLikeItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the row root, not parent; parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.positions_ungrouped_underlying_like_item, parent, false);
    // A true attachToParent with a null parent fails here, so callers pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsUngroupedUnderlyingLikeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor, with id left at
    // the view just tried for the message below.
    missingId: {
      id = R.id.asset_type;
      BouleView assetType = ViewBindings.findChildViewById(rootView, id);
      if (assetType == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      View bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.columns_recycler_view;
      // As with every lookup, a view found under this id but of another class causes
      // ClassCastException at this assignment rather than a missing-view error.
      BouleTableRecyclerView columnsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (columnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.zh_indicator;
      MaterialTextView zhIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zhIndicator == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PositionsUngroupedUnderlyingLikeItemBinding((ConstraintLayout) rootView, assetType,
          bottomSpacing, columnsRecyclerView, container, divider, guidelineDivider, quantity,
          selectedBottom, selectedEnd, selectedStart, selectedTop, symbol, topSpacing, zhIndicator);
    }
    // getResourceName gives the package:type/entry name, so if only zh_indicator were absent the
    // message would end in id/zh_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
