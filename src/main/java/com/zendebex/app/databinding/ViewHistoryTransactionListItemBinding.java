/*
 * Binds the view_history_transaction_list_item layout: a ConstraintLayout root with six required
 * descendants. They are a BouleView at date_time, a divider, a guideline, a BouleTableRecyclerView
 * at transaction_columns_recycler_view, a BouleDirectionView at transaction_info and a
 * MaterialTextView at zh_indicator. Inflation and binding are split, so a caller that already
 * holds an inflated root can call bind directly. The binding only stores references to these
 * views; it keeps no other state and sets no content.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class ViewHistoryTransactionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleView dateTime;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BouleTableRecyclerView transactionColumnsRecyclerView;

  @NonNull
  public final BouleDirectionView transactionInfo;

  @NonNull
  public final MaterialTextView zhIndicator;

  private ViewHistoryTransactionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleView dateTime, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull BouleTableRecyclerView transactionColumnsRecyclerView,
      @NonNull BouleDirectionView transactionInfo, @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.divider = divider;
    this.guideline = guideline;
    this.transactionColumnsRecyclerView = transactionColumnsRecyclerView;
    this.transactionInfo = transactionInfo;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryTransactionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached, and the layout
    // attributes on its root element are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryTransactionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater never attaches the root itself. The
    // explicit addView below does that, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_history_transaction_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryTransactionListItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order: date_time, divider, guideline,
    // transaction_columns_recycler_view, transaction_info, zh_indicator. The first one not found
    // sets id and breaks out, so only that ID is reported even if several are missing.
    missingId: {
      // The cast assumes the view at date_time is a BouleView; a view of another type there throws
      // ClassCastException rather than the missing-view exception.
      BouleView dateTime = (BouleView) ViewBindings.findChildViewById(rootView, R.id.date_time);
      if (dateTime == null) {
        id = R.id.date_time;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      BouleTableRecyclerView transactionColumnsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, R.id.transaction_columns_recycler_view);
      if (transactionColumnsRecyclerView == null) {
        id = R.id.transaction_columns_recycler_view;
        break missingId;
      }

      BouleDirectionView transactionInfo = (BouleDirectionView) ViewBindings.findChildViewById(rootView, R.id.transaction_info);
      if (transactionInfo == null) {
        id = R.id.transaction_info;
        break missingId;
      }

      MaterialTextView zhIndicator = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.zh_indicator);
      if (zhIndicator == null) {
        id = R.id.zh_indicator;
        break missingId;
      }

      // Every child was found by this point. Casting rootView to ConstraintLayout requires the
      // layout's root to be one, so bind on a different root type fails only here.
      return new ViewHistoryTransactionListItemBinding((ConstraintLayout) rootView, dateTime,
          divider, guideline, transactionColumnsRecyclerView, transactionInfo, zhIndicator);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, for example one ending
    // in id/zh_indicator when that view is absent. The message therefore names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
