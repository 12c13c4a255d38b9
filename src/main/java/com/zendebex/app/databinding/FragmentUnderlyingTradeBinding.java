/*
 * Wraps the inflated trade-screen layout in a holder whose public fields point at its child views,
 * so callers reach them without repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves each child by ID and calls the private constructor only
 * when every required child is found. Two layout fields are looked up but never checked, so either
 * may be null. A missing required child stops construction with an exception that names it.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnderlyingTradeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView chartFragmentContainer;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final FragmentContainerView quoteDetailsPagerContainer;

  public final CoordinatorLayout tradeLayout;

  /**
   * Like tradeLayout, this may be null, since bind never checks the lookup result.
   */
  public final ConstraintLayout underlyingTradeLayoutLandscape;

  @NonNull
  public final ComposeView zeroHashTradeFooter;

  private FragmentUnderlyingTradeBinding(@NonNull View rootView,
      @NonNull FragmentContainerView chartFragmentContainer, @NonNull Guideline guideline50,
      @NonNull FragmentContainerView quoteDetailsPagerContainer, CoordinatorLayout tradeLayout,
      ConstraintLayout underlyingTradeLayoutLandscape, @NonNull ComposeView zeroHashTradeFooter) {
    this.rootView = rootView;
    this.chartFragmentContainer = chartFragmentContainer;
    this.guideline50 = guideline50;
    this.quoteDetailsPagerContainer = quoteDetailsPagerContainer;
    this.tradeLayout = tradeLayout;
    this.underlyingTradeLayoutLandscape = underlyingTradeLayoutLandscape;
    this.zeroHashTradeFooter = zeroHashTradeFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnderlyingTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnderlyingTradeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so the root gets
    // layout params built for it; attaching happens below, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_underlying_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnderlyingTradeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the latest lookup, so a break out of this block lands on the throw with
    // the first required child that was absent; e.g. if guideline50 is missing, the chart
    // container lookup passes, id becomes R.id.guideline50, and the message names it.
    missingId: {
      id = R.id.chart_fragment_container;
      FragmentContainerView chartFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (chartFragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.quote_details_pager_container;
      FragmentContainerView quoteDetailsPagerContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (quoteDetailsPagerContainer == null) {
        break missingId;
      }

      // These two lookups skip the id update and the null check because absence is allowed; a null
      // result is stored as is.
      CoordinatorLayout tradeLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.trade_layout);
      ConstraintLayout underlyingTradeLayoutLandscape = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.underlying_trade_layout_landscape);
      id = R.id.zero_hash_trade_footer;
      ComposeView zeroHashTradeFooter = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (zeroHashTradeFooter == null) {
        break missingId;
      }

      return new FragmentUnderlyingTradeBinding(rootView, chartFragmentContainer, guideline50,
          quoteDetailsPagerContainer, tradeLayout, underlyingTradeLayoutLandscape,
          zeroHashTradeFooter);
    }
    // Reached only through a break; turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
