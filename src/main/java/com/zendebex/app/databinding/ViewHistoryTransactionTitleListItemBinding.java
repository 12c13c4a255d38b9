/*
 * Binds the view_history_transaction_title_list_item layout, a ConstraintLayout whose one required
 * child is a BouleTableHeaderRowItemView at column_header. inflate creates the view tree and hands
 * it to bind. bind finds the header and wraps it with the root, or throws when it cannot.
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

public final class ViewHistoryTransactionTitleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleTableHeaderRowItemView columnHeader;

  private ViewHistoryTransactionTitleListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHistoryTransactionTitleListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryTransactionTitleListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. When attachToParent is true, the root is added
    // to parent after inflation, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_history_transaction_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryTransactionTitleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result means column_header is absent below rootView; a view of another type at that
      // ID fails the cast instead.
      BouleTableHeaderRowItemView columnHeader = (BouleTableHeaderRowItemView) ViewBindings.findChildViewById(rootView, R.id.column_header);
      if (columnHeader == null) {
        id = R.id.column_header;
        break missingId;
      }

      return new ViewHistoryTransactionTitleListItemBinding((ConstraintLayout) rootView,
          columnHeader);
    }
    // Reached only through the break above; the resource name replaces the raw integer in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
