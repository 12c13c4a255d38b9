/*
 * Binds the user activity history search item layout into one object with typed, non-null fields
 * for its five children. Both inflate overloads inflate view_user_activity_history_search_item and
 * pass the new root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when all are present, so every instance a caller gets has every field set.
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

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding always refers to the same views.
 */
public final class ViewUserActivityHistorySearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final ShapeableImageView symbolIndicatorOption;

  @NonNull
  public final ShapeableImageView symbolIndicatorStock;

  private ViewUserActivityHistorySearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull Guideline guideline,
      @NonNull MaterialTextView symbol, @NonNull ShapeableImageView symbolIndicatorOption,
      @NonNull ShapeableImageView symbolIndicatorStock) {
    this.rootView = rootView;
    this.description = description;
    this.guideline = guideline;
    this.symbol = symbol;
    this.symbolIndicatorOption = symbolIndicatorOption;
    this.symbolIndicatorStock = symbolIndicatorStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserActivityHistorySearchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserActivityHistorySearchItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the item's own root rather
    // than the parent, while a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.view_user_activity_history_search_item, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the return value the same in both cases; a null parent with
      // attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserActivityHistorySearchItemBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.description;
      // findChildViewById searches below rootView, not rootView itself, and the cast throws
      // ClassCastException if the view under this id is another type.
      MaterialTextView description = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.symbol;
      MaterialTextView symbol = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbol_indicator_option;
      ShapeableImageView symbolIndicatorOption = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (symbolIndicatorOption == null) {
        break missingId;
      }

      id = R.id.symbol_indicator_stock;
      ShapeableImageView symbolIndicatorStock = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (symbolIndicatorStock == null) {
        break missingId;
      }

      return new ViewUserActivityHistorySearchItemBinding((ConstraintLayout) rootView, description,
          guideline, symbol, symbolIndicatorOption, symbolIndicatorStock);
    }
    // Example: if description and guideline are found but symbol is not, id holds the symbol id,
    // the message ends with its full resource name, and the two indicator lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
