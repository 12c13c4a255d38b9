/*
 * Binds one cell layout of the watchlist table: a ConstraintLayout root holding a single
 * BouleTableRowItemView found by the row_cell id. inflate creates the root and hands it to bind.
 * bind returns the binding or throws NullPointerException with the missing id's resource name.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRowItemView;

import androidx.viewbinding.ViewBindings;

public final class WatchlistTableItemColumnListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleTableRowItemView rowCell;

  private WatchlistTableItemColumnListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleTableRowItemView rowCell) {
    this.rootView = rootView;
    this.rowCell = rowCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistTableItemColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistTableItemColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the cell root itself, whatever is passed for
    // attachToParent.
    View root = inflater.inflate(R.layout.watchlist_table_item_column_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistTableItemColumnListItemBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.row_cell;
      // findChildViewById does not match rootView itself, so the cell must be nested under the
      // root.
      BouleTableRowItemView rowCell = (BouleTableRowItemView) ViewBindings.findChildViewById(rootView, id);
      if (rowCell == null) {
        break missingId;
      }

      // The root is cast only after the cell is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WatchlistTableItemColumnListItemBinding((ConstraintLayout) rootView, rowCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
