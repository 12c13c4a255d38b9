/*
 * Gives typed, final references to the views of the trade information layout so callers avoid
 * repeated id lookups. Either inflate overload builds the tree from the layout resource and passes
 * its root to bind. bind finds each child by id, checks the seven required ones and hands
 * everything to the private constructor. The nine views without @NonNull may be absent and then
 * stay null, so callers must check them. A missing required view ends bind with a
 * NullPointerException naming that view's resource, and the object holds no state beyond these
 * references.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.CircleProgressView;
import com.zendebex.app.view.ZendeBexIconView;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;
import com.zendebex.app.view.orderentry.TradeNetChangePriceView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTradeInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ConstraintLayout accountContainer;

  public final Guideline accountGuideline;

  public final MaterialTextView accountIcon;

  public final BoulePrivacyAwareView accountId;

  /**
   * Guaranteed non-null, because bind throws before construction when this view is absent.
   */
  @NonNull
  public final ShapeableImageView addToWatchlistIcon;

  public final MaterialTextView autoTradeBadge;

  @NonNull
  public final TradeNetChangePriceView changeView;

  @NonNull
  public final CircleProgressView circleProgressView;

  public final MaterialTextView description;

  public final View emptyOrderEntryOverlay;

  public final ZendeBexIconView landscapeNavigationMenuButton;

  @NonNull
  public final ZendeBexIconView optionTradeModeIcon;

  @NonNull
  public final ConstraintLayout priceLayout;

  public final MaterialButton strategyButton;

  @NonNull
  public final MaterialTextView symbol;

  @NonNull
  public final BouleDirectionView symbolHeaderLastX;

  /**
   * Reached only from bind, after every required view has been found, so the non-null fields can
   * be relied on from first use.
   */
  private FragmentTradeInformationBinding(@NonNull ConstraintLayout rootView,
      ConstraintLayout accountContainer, Guideline accountGuideline, MaterialTextView accountIcon,
      BoulePrivacyAwareView accountId, @NonNull ShapeableImageView addToWatchlistIcon,
      MaterialTextView autoTradeBadge, @NonNull TradeNetChangePriceView changeView,
      @NonNull CircleProgressView circleProgressView, MaterialTextView description,
      View emptyOrderEntryOverlay, ZendeBexIconView landscapeNavigationMenuButton,
      @NonNull ZendeBexIconView optionTradeModeIcon, @NonNull ConstraintLayout priceLayout,
      MaterialButton strategyButton, @NonNull MaterialTextView symbol,
      @NonNull BouleDirectionView symbolHeaderLastX) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountGuideline = accountGuideline;
    this.accountIcon = accountIcon;
    this.accountId = accountId;
    this.addToWatchlistIcon = addToWatchlistIcon;
    this.autoTradeBadge = autoTradeBadge;
    this.changeView = changeView;
    this.circleProgressView = circleProgressView;
    this.description = description;
    this.emptyOrderEntryOverlay = emptyOrderEntryOverlay;
    this.landscapeNavigationMenuButton = landscapeNavigationMenuButton;
    this.optionTradeModeIcon = optionTradeModeIcon;
    this.priceLayout = priceLayout;
    this.strategyButton = strategyButton;
    this.symbol = symbol;
    this.symbolHeaderLastX = symbolHeaderLastX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from the root element's layout
    // attributes, so whoever later adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeInformationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it, and attaching is done
    // separately below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeInformationBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out with its id.
    int id;
    // id always holds the most recently checked required id, so a break lands at the throw with
    // the view that was missing; the optional lookups never set it. Because the checks run in
    // field order, if both changeView and symbol are absent the message names changeView.
    missingId: {
      ConstraintLayout accountContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.account_container);

      Guideline accountGuideline = (Guideline) ViewBindings.findChildViewById(rootView,
          R.id.account_guideline);

      MaterialTextView accountIcon = (MaterialTextView) ViewBindings.findChildViewById(rootView,
          R.id.account_icon);

      BoulePrivacyAwareView accountId = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView,
          R.id.account_id);

      id = R.id.add_to_watchlist_icon;
      // A view found under this id but of another type fails the cast with ClassCastException, not
      // with the missing-view error.
      ShapeableImageView addToWatchlistIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (addToWatchlistIcon == null) {
        break missingId;
      }

      MaterialTextView autoTradeBadge = (MaterialTextView) ViewBindings.findChildViewById(rootView,
          R.id.auto_trade_badge);

      id = R.id.changeView;
      TradeNetChangePriceView changeView = (TradeNetChangePriceView) ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.circleProgressView;
      CircleProgressView circleProgressView = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      MaterialTextView description = (MaterialTextView) ViewBindings.findChildViewById(rootView,
          R.id.description);

      // Kept as a plain View, so any view type is accepted under this id.
      View emptyOrderEntryOverlay = ViewBindings.findChildViewById(rootView,
          R.id.empty_order_entry_overlay);

      ZendeBexIconView landscapeNavigationMenuButton = (ZendeBexIconView) ViewBindings.findChildViewById(
          rootView, R.id.landscape_navigation_menu_button);

      id = R.id.option_trade_mode_icon;
      ZendeBexIconView optionTradeModeIcon = (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (optionTradeModeIcon == null) {
        break missingId;
      }

      id = R.id.price_layout;
      ConstraintLayout priceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      MaterialButton strategyButton = (MaterialButton) ViewBindings.findChildViewById(rootView,
          R.id.strategy_button);

      id = R.id.symbol;
      MaterialTextView symbol = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbolHeaderLastX;
      BouleDirectionView symbolHeaderLastX = (BouleDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (symbolHeaderLastX == null) {
        break missingId;
      }

      // Reached only when all seven required lookups succeeded; the cast requires the layout's
      // root element to be a ConstraintLayout.
      return new FragmentTradeInformationBinding((ConstraintLayout) rootView, accountContainer,
          accountGuideline, accountIcon, accountId, addToWatchlistIcon, autoTradeBadge, changeView,
          circleProgressView, description, emptyOrderEntryOverlay, landscapeNavigationMenuButton,
          optionTradeModeIcon, priceLayout, strategyButton, symbol, symbolHeaderLastX);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
