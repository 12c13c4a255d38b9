/*
 * Binds the views of the main_drawer_accounts_overview_list_item layout, whose root is a
 * MaterialCardView, to typed final fields so callers can read eleven child views without looking
 * them up. Either inflate overload reads the layout and hands its root to bind. Bind looks up each
 * child by resource ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. The object keeps no state beyond these references, and the private constructor sets
 * every field once, so an instance always holds the root and all eleven children.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;

import androidx.viewbinding.ViewBindings;

public final class MainDrawerAccountsOverviewListItemBinding implements ViewBinding {
  /**
   * Root of the inflated item; bind casts the view it receives to MaterialCardView, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountDayProfitLoss;

  @NonNull
  public final View accountDivider;

  @NonNull
  public final TextView accountIcon;

  @NonNull
  public final BoulePrivacyAwareView accountId;

  @NonNull
  public final TextView accountNetLiquidity;

  @NonNull
  public final BoulePrivacyAwareView accountType;

  @NonNull
  public final TextView autoTradeBadge;

  @NonNull
  public final BoulePrivacyAwareView igAccountExtId;

  @NonNull
  public final TextView igAccountTitle;

  @NonNull
  public final BoulePrivacyAwareView netLiqValue;

  @NonNull
  public final BouleDirectionView profitLossDayValue;

  /**
   * Private, so instances come only from bind, which passes views here only after every lookup has
   * returned non-null.
   */
  private MainDrawerAccountsOverviewListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountDayProfitLoss, @NonNull View accountDivider,
      @NonNull TextView accountIcon, @NonNull BoulePrivacyAwareView accountId,
      @NonNull TextView accountNetLiquidity, @NonNull BoulePrivacyAwareView accountType,
      @NonNull TextView autoTradeBadge, @NonNull BoulePrivacyAwareView igAccountExtId,
      @NonNull TextView igAccountTitle, @NonNull BoulePrivacyAwareView netLiqValue,
      @NonNull BouleDirectionView profitLossDayValue) {
    this.rootView = rootView;
    this.accountDayProfitLoss = accountDayProfitLoss;
    this.accountDivider = accountDivider;
    this.accountIcon = accountIcon;
    this.accountId = accountId;
    this.accountNetLiquidity = accountNetLiquidity;
    this.accountType = accountType;
    this.autoTradeBadge = autoTradeBadge;
    this.igAccountExtId = igAccountExtId;
    this.igAccountTitle = igAccountTitle;
    this.netLiqValue = netLiqValue;
    this.profitLossDayValue = profitLossDayValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerAccountsOverviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument form when the item goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerAccountsOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is what bind
    // needs; attaching is done by hand just below, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.main_drawer_accounts_overview_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerAccountsOverviewListItemBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out to the error code after it, and id
    // still holds the resource ID last tried, so the message names that view.
    missingId: {
      id = R.id.account_day_profit_loss;
      // Lookups run in this order and stop at the first null; for example, if account_divider and
      // account_icon are both absent, id is account_divider at the break and only that name is
      // reported.
      TextView accountDayProfitLoss = ViewBindings.findChildViewById(rootView, R.id.account_day_profit_loss);
      if (accountDayProfitLoss == null) {
        break missingId;
      }

      id = R.id.account_divider;
      View accountDivider = ViewBindings.findChildViewById(rootView, R.id.account_divider);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.account_icon;
      TextView accountIcon = ViewBindings.findChildViewById(rootView, R.id.account_icon);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_id;
      BoulePrivacyAwareView accountId = ViewBindings.findChildViewById(rootView, R.id.account_id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_net_liquidity;
      TextView accountNetLiquidity = ViewBindings.findChildViewById(rootView, R.id.account_net_liquidity);
      if (accountNetLiquidity == null) {
        break missingId;
      }

      id = R.id.account_type;
      BoulePrivacyAwareView accountType = ViewBindings.findChildViewById(rootView, R.id.account_type);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.auto_trade_badge;
      TextView autoTradeBadge = ViewBindings.findChildViewById(rootView, R.id.auto_trade_badge);
      if (autoTradeBadge == null) {
        break missingId;
      }

      id = R.id.ig_account_ext_id;
      BoulePrivacyAwareView igAccountExtId = ViewBindings.findChildViewById(rootView, R.id.ig_account_ext_id);
      if (igAccountExtId == null) {
        break missingId;
      }

      id = R.id.ig_account_title;
      TextView igAccountTitle = ViewBindings.findChildViewById(rootView, R.id.ig_account_title);
      if (igAccountTitle == null) {
        break missingId;
      }

      id = R.id.net_liq_value;
      BoulePrivacyAwareView netLiqValue = ViewBindings.findChildViewById(rootView, R.id.net_liq_value);
      if (netLiqValue == null) {
        break missingId;
      }

      id = R.id.profit_loss_day_value;
      BouleDirectionView profitLossDayValue = ViewBindings.findChildViewById(rootView, R.id.profit_loss_day_value);
      if (profitLossDayValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast to MaterialCardView is the
      // last check.
      return new MainDrawerAccountsOverviewListItemBinding((MaterialCardView) rootView,
          accountDayProfitLoss, accountDivider, accountIcon, accountId, accountNetLiquidity,
          accountType, autoTradeBadge, igAccountExtId, igAccountTitle, netLiqValue,
          profitLossDayValue);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/net_liq_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
