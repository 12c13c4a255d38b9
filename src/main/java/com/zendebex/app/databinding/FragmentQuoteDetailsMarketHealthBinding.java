/*
 * Binds the market-health layout, a ConstraintLayout root holding one RecyclerView, into typed
 * references. Either inflate overload builds the root view and passes it to bind, which finds the
 * child by id and builds the holder. bind can also be called alone on an already inflated view.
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
import androidx.viewbinding.ViewBindings;

import com.zendebex.app.R;

public final class FragmentQuoteDetailsMarketHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView marketHealthRecyclerView;

  private FragmentQuoteDetailsMarketHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView marketHealthRecyclerView) {
    this.rootView = rootView;
    this.marketHealthRecyclerView = marketHealthRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteDetailsMarketHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteDetailsMarketHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params. Attaching is left to
    // the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quote_details_market_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteDetailsMarketHealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is kept in the assignment so that if the lookup returns null, the code after the
      // block can name this view in the exception.
      RecyclerView marketHealthRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.market_health_recycler_view);
      if (marketHealthRecyclerView == null) {
        break missingId;
      }

      return new FragmentQuoteDetailsMarketHealthBinding((ConstraintLayout) rootView, marketHealthRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
