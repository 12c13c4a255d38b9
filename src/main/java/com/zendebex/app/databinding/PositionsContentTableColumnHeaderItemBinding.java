/*
 * Binds the positions_content_table_column_header_item layout, rooted in a ConstraintLayout, to
 * its single BouleTableHeaderRowItemView child. Inflation hands the layout root to bind, which
 * finds that child by ID and throws a NullPointerException naming column_header when it is absent.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView;

import androidx.viewbinding.ViewBindings;

public final class PositionsContentTableColumnHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleTableHeaderRowItemView columnHeader;

  private PositionsContentTableColumnHeaderItemBinding(@NonNull ConstraintLayout rootView,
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
  public static PositionsContentTableColumnHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsContentTableColumnHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; attaching is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.positions_content_table_column_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsContentTableColumnHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup the labeled block still works: a null result breaks out with id set to
      // column_header.
      id = R.id.column_header;
      BouleTableHeaderRowItemView columnHeader = ViewBindings.findChildViewById(rootView, R.id.column_header);
      if (columnHeader == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type surfaces as ClassCastException only
      // when the child exists.
      return new PositionsContentTableColumnHeaderItemBinding((ConstraintLayout) rootView,
          columnHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
