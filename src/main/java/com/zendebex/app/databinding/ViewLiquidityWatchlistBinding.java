/*
 * Inflates the view_liquidity_watchlist layout and binds its root ConstraintLayout, plus one
 * LinearLayout child found by ID, into an immutable holder. Instances are created only through
 * bind, which throws rather than return a binding with a missing view.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewLiquidityWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type, so a view of another type under this ID fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout liquidityStartsLayout;

  private ViewLiquidityWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout liquidityStartsLayout) {
    this.rootView = rootView;
    this.liquidityStartsLayout = liquidityStartsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiquidityWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiquidityWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching through addView below, rather than through the inflater, keeps the inflated root
    // as the view passed to bind.
    View root = inflater.inflate(R.layout.view_liquidity_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiquidityWatchlistBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the thrown message can only name liquidity_starts_layout.
    missingId: {
      id = R.id.liquidity_starts_layout;
      LinearLayout liquidityStartsLayout = ViewBindings.findChildViewById(rootView, id);
      if (liquidityStartsLayout == null) {
        break missingId;
      }

      return new ViewLiquidityWatchlistBinding((ConstraintLayout) rootView,
          liquidityStartsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
