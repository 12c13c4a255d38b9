/*
 * Binds the watchlist column header layout, whose one required child is a
 * BouleTableHeaderRowItemView under a ConstraintLayout root. inflate creates the root and passes
 * it to bind. bind either returns a binding holding both views or throws NullPointerException
 * naming the missing column_header id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView;

import androidx.viewbinding.ViewBindings;

public final class WatchlistTableColumnHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleTableHeaderRowItemView columnHeader;

  private WatchlistTableColumnHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleTableHeaderRowItemView columnHeader) {
    this.rootView = rootView;
    this.columnHeader = columnHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistTableColumnHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistTableColumnHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here; adding happens below, so the
    // returned view is always this item's root.
    View root = inflater.inflate(R.layout.watchlist_table_column_header_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistTableColumnHeaderItemBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.column_header;
      // findChildViewById skips rootView itself, so the header must be a descendant; a view of
      // another type under this id throws ClassCastException.
      BouleTableHeaderRowItemView columnHeader = (BouleTableHeaderRowItemView) ViewBindings.findChildViewById(rootView, id);
      if (columnHeader == null) {
        break missingId;
      }

      // The root cast happens only after the header is found, so a root of the wrong type is
      // reported only once that lookup succeeds.
      return new WatchlistTableColumnHeaderItemBinding((ConstraintLayout) rootView, columnHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
