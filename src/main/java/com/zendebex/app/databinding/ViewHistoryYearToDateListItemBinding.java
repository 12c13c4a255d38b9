/*
 * Binds the view_history_year_to_date_list_item layout: a ConstraintLayout root with a divider and
 * a guideline. It also holds MaterialTextViews at symbol and zh_indicator and a
 * BouleTableRecyclerView at year_to_date_columns_recycler_view. Every field is required and final,
 * so any binding that exists holds all five views plus the root. A layout lacking any of them
 * makes bind throw instead.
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

import androidx.viewbinding.ViewBindings;

public final class ViewHistoryYearToDateListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final BouleTableRecyclerView yearToDateColumnsRecyclerView;

  @NonNull
  public final MaterialTextView zhIndicator;

  private ViewHistoryYearToDateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull MaterialTextView symbol,
      @NonNull BouleTableRecyclerView yearToDateColumnsRecyclerView,
      @NonNull MaterialTextView zhIndicator) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.symbol = symbol;
    this.yearToDateColumnsRecyclerView = yearToDateColumnsRecyclerView;
    this.zhIndicator = zhIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryYearToDateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryYearToDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below attaches only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_history_year_to_date_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryYearToDateListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, guideline, symbol, year_to_date_columns_recycler_view, zh_indicator. If
    // both symbol and zh_indicator were missing, the exception would name symbol, because the
    // first failure breaks out.
    missingId: {
      // divider is kept as a plain View, so any view type at that ID passes. The typed lookups
      // below cast and can throw ClassCastException.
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

      MaterialTextView symbol = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.symbol);
      if (symbol == null) {
        id = R.id.symbol;
        break missingId;
      }

      BouleTableRecyclerView yearToDateColumnsRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, R.id.year_to_date_columns_recycler_view);
      if (yearToDateColumnsRecyclerView == null) {
        id = R.id.year_to_date_columns_recycler_view;
        break missingId;
      }

      MaterialTextView zhIndicator = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.zh_indicator);
      if (zhIndicator == null) {
        id = R.id.zh_indicator;
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must itself be a
      // ConstraintLayout for this cast to succeed.
      return new ViewHistoryYearToDateListItemBinding((ConstraintLayout) rootView, divider,
          guideline, symbol, yearToDateColumnsRecyclerView, zhIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
