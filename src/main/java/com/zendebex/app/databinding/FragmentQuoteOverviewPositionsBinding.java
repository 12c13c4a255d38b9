/*
 * Binds the quote positions layout, a ConstraintLayout root holding a LinearLayout and the
 * positions RecyclerView. inflate produces the tree, detached or attached, and bind looks up the
 * two children. The root is exposed a second time as quoteDetailsPositionsLayout.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendebex.app.R;

public final class FragmentQuoteOverviewPositionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView positionsRecyclerView;

  /**
   * This is the same instance as getRoot(), assigned from rootView in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout quoteDetailsPositionsLayout;

  private FragmentQuoteOverviewPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView positionsRecyclerView,
      @NonNull ConstraintLayout quoteDetailsPositionsLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.positionsRecyclerView = positionsRecyclerView;
    this.quoteDetailsPositionsLayout = quoteDetailsPositionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteOverviewPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteOverviewPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. With attachToParent true and a null
    // parent, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_quote_overview_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteOverviewPositionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If layout is missing, the positions RecyclerView is never searched and the message names
      // layout.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id = R.id.layout);
      if (layout == null) {
        break missingId;
      }

      RecyclerView positionsRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.positions_recycler_view);
      if (positionsRecyclerView == null) {
        break missingId;
      }

      ConstraintLayout quoteDetailsPositionsLayout = (ConstraintLayout) rootView;

      return new FragmentQuoteOverviewPositionsBinding((ConstraintLayout) rootView, layout,
          positionsRecyclerView, quoteDetailsPositionsLayout);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
