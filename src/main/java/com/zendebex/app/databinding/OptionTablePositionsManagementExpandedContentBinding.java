/*
 * Binds the option_table_positions_management_expanded_content layout to typed fields for its
 * ConstraintLayout root and a RecyclerView of trade actions. Bind needs only a single lookup,
 * because the expandedContent field is the root view itself rather than a child found by ID. A
 * missing trade_actions_recycler_view raises a NullPointerException that names that ID.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class OptionTablePositionsManagementExpandedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandedContent;

  @NonNull
  public final RecyclerView tradeActionsRecyclerView;

  private OptionTablePositionsManagementExpandedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandedContent, @NonNull RecyclerView tradeActionsRecyclerView) {
    this.rootView = rootView;
    this.expandedContent = expandedContent;
    this.tradeActionsRecyclerView = tradeActionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionTablePositionsManagementExpandedContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTablePositionsManagementExpandedContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_table_positions_management_expanded_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTablePositionsManagementExpandedContentBinding bind(@NonNull View rootView) {
    // The root is cast, not searched for, so expandedContent and getRoot return the same object; a
    // root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
    ConstraintLayout expandedContent = (ConstraintLayout) rootView;

    int id = R.id.trade_actions_recycler_view;
    // This is the only child lookup; a null result means the layout lacks
    // trade_actions_recycler_view, and the exception names it.
    RecyclerView tradeActionsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.trade_actions_recycler_view);
    if (tradeActionsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast a second time for the root field, which points at the same view as
    // expandedContent.
    return new OptionTablePositionsManagementExpandedContentBinding((ConstraintLayout) rootView,
        expandedContent, tradeActionsRecyclerView);
  }
}
