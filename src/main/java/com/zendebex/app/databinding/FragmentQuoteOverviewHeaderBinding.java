/*
 * Binds the quote overview header, whose LinearLayout root holds a chart fragment container, a
 * header ConstraintLayout and custom Boule views for the symbol name, description, last price and
 * two price-change values. bind finds the required children in field order and fails on the first
 * missing one. It reuses the root as quoteOverviewHeaderLayout and treats the vertical guideline
 * as optional. Every field except verticalGuideline is non-null, so callers must null-check only
 * that one.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BouleView;

public final class FragmentQuoteOverviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView chartFragmentContainer;

  @NonNull
  public final BouleView description;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final BouleView lastPrice;

  @NonNull
  public final BouleDirectionView priceChange;

  @NonNull
  public final BouleDirectionView priceChangePercentage;

  /**
   * This is an alias of rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout quoteOverviewHeaderLayout;

  @NonNull
  public final BouleView symbolName;

  /**
   * bind accepts a root that has no vertical_guideline child. In that case it still binds and
   * leaves this field null.
   */
  @Nullable
  public final Guideline verticalGuideline;

  private FragmentQuoteOverviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView chartFragmentContainer, @NonNull BouleView description,
      @NonNull ConstraintLayout header, @NonNull BouleView lastPrice,
      @NonNull BouleDirectionView priceChange, @NonNull BouleDirectionView priceChangePercentage,
      @NonNull LinearLayout quoteOverviewHeaderLayout, @NonNull BouleView symbolName,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.chartFragmentContainer = chartFragmentContainer;
    this.description = description;
    this.header = header;
    this.lastPrice = lastPrice;
    this.priceChange = priceChange;
    this.priceChangePercentage = priceChangePercentage;
    this.quoteOverviewHeaderLayout = quoteOverviewHeaderLayout;
    this.symbolName = symbolName;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for layout params. It is then added by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quote_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteOverviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first required lookup. If it fails, the exception names
      // chart_fragment_container and no other view is searched.
      FragmentContainerView chartFragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.chart_fragment_container);
      if (chartFragmentContainer == null) {
        break missingId;
      }

      BouleView description = ViewBindings.findChildViewById(rootView, id = R.id.description);
      if (description == null) {
        break missingId;
      }

      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id = R.id.header);
      if (header == null) {
        break missingId;
      }

      BouleView lastPrice = ViewBindings.findChildViewById(rootView, id = R.id.last_price);
      if (lastPrice == null) {
        break missingId;
      }

      BouleDirectionView priceChange = ViewBindings.findChildViewById(rootView, id = R.id.price_change);
      if (priceChange == null) {
        break missingId;
      }

      BouleDirectionView priceChangePercentage = ViewBindings.findChildViewById(rootView, id = R.id.price_change_percentage);
      if (priceChangePercentage == null) {
        break missingId;
      }

      // The root is taken directly, so this field and getRoot return the same LinearLayout.
      LinearLayout quoteOverviewHeaderLayout = (LinearLayout) rootView;

      BouleView symbolName = ViewBindings.findChildViewById(rootView, id = R.id.symbol_name);
      if (symbolName == null) {
        break missingId;
      }

      // No null check follows, so an absent guideline gives null instead of breaking out. id now
      // points at vertical_guideline, but the throw below cannot be reached from here.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id = R.id.vertical_guideline);

      // The root cast expects a LinearLayout; a different root type throws ClassCastException.
      return new FragmentQuoteOverviewHeaderBinding((LinearLayout) rootView,
          chartFragmentContainer, description, header, lastPrice, priceChange,
          priceChangePercentage, quoteOverviewHeaderLayout, symbolName, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
