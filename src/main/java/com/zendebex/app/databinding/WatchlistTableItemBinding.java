/*
 * Binds the watchlist table row layout into fifteen typed child fields. They cover the symbol
 * cell, two ribbon icons, drag and delete controls, three guidelines, a halt indicator and a
 * nested BouleTableRecyclerView. Both inflate overloads lead to bind, which looks up the children
 * in a fixed order and stops at the first one missing with a NullPointerException naming it. Only
 * when all fifteen are found does bind call the private constructor, and all fields are final, so
 * a binding's views never change after it is built.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.ZendeBexIconView;

import androidx.viewbinding.ViewBindings;

public final class WatchlistTableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id and never casts it.
   */
  @NonNull
  public final View blockingSymbolView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final MaterialCardView deleteButton;

  @NonNull
  public final ShapeableImageView dragIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline00;

  @NonNull
  public final Guideline guidelineRibbons;

  @NonNull
  public final ZendeBexIconView positionRibbonIcon;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final MaterialCardView symbolContainer;

  @NonNull
  public final MaterialTextView symbolEdit;

  /**
   * Found by id among rootView's descendants, so unlike the grid title binding's container this is
   * a separate view nested inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout tableItemContainer;

  @NonNull
  public final MaterialTextView tradeHaltIndicator;

  @NonNull
  public final BouleTableRecyclerView watchlistTableItemRecyclerView;

  @NonNull
  public final ZendeBexIconView workingRibbonIcon;

  /**
   * Only stores its arguments; all presence and type checks happen in bind before this is called.
   */
  private WatchlistTableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingSymbolView, @NonNull View blockingView,
      @NonNull MaterialCardView deleteButton, @NonNull ShapeableImageView dragIcon,
      @NonNull Guideline guideline, @NonNull Guideline guideline00,
      @NonNull Guideline guidelineRibbons, @NonNull ZendeBexIconView positionRibbonIcon,
      @NonNull MaterialTextView symbol, @NonNull MaterialCardView symbolContainer,
      @NonNull MaterialTextView symbolEdit, @NonNull ConstraintLayout tableItemContainer,
      @NonNull MaterialTextView tradeHaltIndicator,
      @NonNull BouleTableRecyclerView watchlistTableItemRecyclerView,
      @NonNull ZendeBexIconView workingRibbonIcon) {
    this.rootView = rootView;
    this.blockingSymbolView = blockingSymbolView;
    this.blockingView = blockingView;
    this.deleteButton = deleteButton;
    this.dragIcon = dragIcon;
    this.guideline = guideline;
    this.guideline00 = guideline00;
    this.guidelineRibbons = guidelineRibbons;
    this.positionRibbonIcon = positionRibbonIcon;
    this.symbol = symbol;
    this.symbolContainer = symbolContainer;
    this.symbolEdit = symbolEdit;
    this.tableItemContainer = tableItemContainer;
    this.tradeHaltIndicator = tradeHaltIndicator;
    this.watchlistTableItemRecyclerView = watchlistTableItemRecyclerView;
    this.workingRibbonIcon = workingRibbonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistTableItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the row root itself; the parent, when given,
    // still decides its layout params.
    View root = inflater.inflate(R.layout.watchlist_table_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistTableItemBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.blocking_symbol_view;
      // These first two lookups have no cast, so only a missing view can make them fail.
      View blockingSymbolView = ViewBindings.findChildViewById(rootView, id);
      if (blockingSymbolView == null) {
        break missingId;
      }

      id = R.id.blocking_view;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialCardView deleteButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ShapeableImageView dragIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      // Guidelines draw nothing but are still required: a layout without this id makes bind throw
      // like any other missing child.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline00;
      Guideline guideline00 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline00 == null) {
        break missingId;
      }

      id = R.id.guideline_ribbons;
      Guideline guidelineRibbons = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRibbons == null) {
        break missingId;
      }

      id = R.id.position_ribbon_icon;
      ZendeBexIconView positionRibbonIcon = (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (positionRibbonIcon == null) {
        break missingId;
      }

      id = R.id.symbol;
      MaterialTextView symbol = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbol_container;
      MaterialCardView symbolContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (symbolContainer == null) {
        break missingId;
      }

      id = R.id.symbol_edit;
      MaterialTextView symbolEdit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolEdit == null) {
        break missingId;
      }

      id = R.id.table_item_container;
      // A lookup for the container, not the root, so the root's own id is never matched here.
      ConstraintLayout tableItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableItemContainer == null) {
        break missingId;
      }

      id = R.id.trade_halt_indicator;
      MaterialTextView tradeHaltIndicator = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeHaltIndicator == null) {
        break missingId;
      }

      id = R.id.watchlist_table_item_recycler_view;
      // The cast throws ClassCastException if the view under this id is not a
      // BouleTableRecyclerView, which is a different failure from the missing-view exception
      // below.
      BouleTableRecyclerView watchlistTableItemRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (watchlistTableItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.working_ribbon_icon;
      ZendeBexIconView workingRibbonIcon = (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (workingRibbonIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // MaterialTextView, three Guideline, two MaterialCardView, two ribbon icons), so a swapped
      // pair would still compile but bind the wrong views.
      return new WatchlistTableItemBinding((ConstraintLayout) rootView, blockingSymbolView,
          blockingView, deleteButton, dragIcon, guideline, guideline00, guidelineRibbons,
          positionRibbonIcon, symbol, symbolContainer, symbolEdit, tableItemContainer,
          tradeHaltIndicator, watchlistTableItemRecyclerView, workingRibbonIcon);
    }
    // Example: with every child present except trade_halt_indicator, twelve checks pass, the
    // thirteenth leaves the block with id set to that view's id, and the recycler and working
    // ribbon lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
