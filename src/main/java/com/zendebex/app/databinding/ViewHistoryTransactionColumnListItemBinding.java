/*
 * Binds the view_history_transaction_column_list_item layout, a ConstraintLayout whose single
 * required child is a BouleTableRowItemView with ID row_cell. Both inflate overloads end in bind.
 * bind looks the child up once, then either returns a binding holding the root and that child or
 * throws if the child is absent.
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
import com.zendebex.app.boulangerie.bouletable.BouleTableRowItemView;

import androidx.viewbinding.ViewBindings;

public final class ViewHistoryTransactionColumnListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleTableRowItemView rowCell;

  private ViewHistoryTransactionColumnListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHistoryTransactionColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryTransactionColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so the parent only supplies layout parameters. The
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_history_transaction_column_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryTransactionColumnListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // the missing view's ID left in id.
    missingId: {
      BouleTableRowItemView rowCell = (BouleTableRowItemView) ViewBindings.findChildViewById(rootView, R.id.row_cell);
      if (rowCell == null) {
        id = R.id.row_cell;
        break missingId;
      }

      return new ViewHistoryTransactionColumnListItemBinding((ConstraintLayout) rootView, rowCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
