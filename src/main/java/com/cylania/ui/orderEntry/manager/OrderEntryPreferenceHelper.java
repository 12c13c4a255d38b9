package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.OptionUtil;

import dagger.Reusable;

import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;

/**
 * Reads preferences from the session on every call rather than caching them, so answers follow the
 * session once preferences arrive; each getter falls back to a fixed default while they are null.
 */
@Reusable
public class OrderEntryPreferenceHelper {

  private final AppSession appSession;

  @Inject
  public OrderEntryPreferenceHelper(AppSession appSession) {
    this.appSession = appSession;
  }

  /**
   * Futures underlyings always get DAY and crypto always gets GTC, whatever the preference says;
   * only other or null underlyings consult func, and DAY is the fallback when no preferences are
   * loaded.
   */
  private TimeInForce getTimeInForce(
      Security underlying, Function<TradingPreferences, TimeInForce> func) {
    if(underlying != null) {
      if(underlying.getAssetType().isFutures()) {
        return TimeInForce.DAY;
      } else if(underlying.getAssetType().isCrypto()){
        return TimeInForce.GTC;
      }
    }
    return withTradingPreference(func, TimeInForce.DAY);
  }

  private TradingPreferences getTradingPreferences() {
    return appSession.getTradingPreferences();
  }

  private boolean hasTradingPreferences() {
    return getTradingPreferences() != null;
  }

  /**
   * Returns defaultValue only when preferences are null; if f itself yields null, that null is
   * returned as is.
   */
  private <T> T withTradingPreference(Function<TradingPreferences, T> f, T defaultValue) {
    TradingPreferences preferences = getTradingPreferences();
    if(preferences == null) {
      return defaultValue;
    }
    return f.apply(preferences);
  }

  /**
   Grabs the {@link BracketOrderPreferences} for the given {@link AssetType}.
   <p>
   Options and futures options share the option bracket order preferences. Just pass in the
   appropriate {@code AssetType} and let us drill down to the appropriate
   {@code BracketOrderPreferences} instance.

   @param type
   The type of asset for the {@link BracketOrderPreferences}.
   @return The appropriate {@link BracketOrderPreferences} instance for the the given asset type.
   Additionally, if you pass in a {@code null} asset type, or the {@code TradingPreference}
   object is {@code null}, this method will give you a {@code null} output. There will be no
   {@code NullPointerException}.
   */
  public BracketOrderPreferences getBracketOrderPreferenceFor(AssetType type) {
    TradingPreferences tradingPreferences = getTradingPreferences();
    if(tradingPreferences == null || type == null) {
      return null;
    }

    // Asset types not listed here fall through to the null return below, so callers then use the
    // hard-coded bracket defaults.
    switch(type) {
      case STOCK:
        return tradingPreferences.getBracketOrderStock();
      case FUTURES:
        return tradingPreferences.getBracketOrderFutures();
      case OPTION:
      case FUTURES_OPTION:
        return tradingPreferences.getBracketOrderOption();
    }

    return null;
  }

  public TimeInForce getDefaultBracketOrderTimeInForce(Security underlying) {
    return getTimeInForce(underlying, TradingPreferences::getDefaultBracketOrderTimeInForce);
  }

  /**
   Figures out an appropriate default quantity for futures that we can use to get started.
   <p>
   {@link Quantity#ONE} is hard coded as a safety net in the unlikely event we are not hydrated with
   any trading preferences just yet.
   <p>
   Once we have hydrated trading prefs, we will proceed to pull the appropriate default quantity
   from there.

   @return A default futures quantity.
   */
  public Quantity getDefaultFuturesQuantity() {
    if(!hasTradingPreferences()) {
      return Quantity.ONE;
    }

    return getTradingPreferences().getDefaultFutureOrderQuantity();
  }

  /**
   Figures out an appropriate default quantity for options that we can use to get started.
   <p>
   {@link Quantity#ONE} is hard coded as a safety net in the unlikely event we are not hydrated with
   any trading preferences just yet.
   <p>
   Note that this method will determine whether or not we are trading a futures or regular option
   asset, and will therefore proceed to pick possibly one of two different types of option default
   quantities.

   @return A default options quantity.
   */
  public Quantity getDefaultOptionQuantity(Security security) {
    // security must be non-null once preferences exist, since its asset type is read without a
    // check.
    if(!hasTradingPreferences()) {
      return Quantity.ONE;
    }

    // Futures options take the futures quantity preference rather than the option one.
    if(security.getAssetType().isFutures()) {
      return getDefaultFuturesQuantity();
    }

    return getTradingPreferences().getDefaultOptionOrderQuantity();
  }

  public TimeInForce getDefaultOrderTimeInForce(Security underlying) {
    return getTimeInForce(underlying, TradingPreferences::getDefaultOrderTimeInForce);
  }

  public OrderType getDefaultOrderType() {
    return withTradingPreference(TradingPreferences::getDefaultOrderType, OrderType.LIMIT);
  }

  /**
   * assetType must be non-null, unlike getBracketOrderPreferenceFor, which tolerates null.
   */
  public Percent getDefaultProfitTargetPercentFor(AssetType assetType) {
    if(assetType.isOptionLike()) {
      return BracketOrderPreferences.DEFAULT_OPTION_PROFIT;
    }

    return BracketOrderPreferences.DEFAULT_UNDERLYING_PROFIT;
  }

  public Quantity getDefaultStockOrderQuantity() {
    // With no preferences loaded, stock quantity defaults to the option multiplier quantity.
    return withTradingPreference(TradingPreferences::getDefaultStockOrderQuantity,
                                 OptionUtil.DEFAULT_MULTIPLIER_QUANTITY);
  }

  public Percent getDefaultStopLossPercentFor(AssetType assetType) {
    if(assetType.isOptionLike()) {
      return BracketOrderPreferences.DEFAULT_OPTION_LOSS;
    }

    return BracketOrderPreferences.DEFAULT_UNDERLYING_LOSS;
  }

  public int getIdealDaysToExpiration() {
    TradingPreferences preferences = getTradingPreferences();
    if(preferences == null) {
      // Fallback of 15 days used only until trading preferences are loaded.
      return 15;
    }

    return preferences.getIdealDaysToExpiration();
  }

  /**
   * A null or unmapped asset type yields null bracket preferences here and then reaches
   * getDefaultProfitTargetPercentFor, which throws on null.
   */
  public Percent getProfitTargetPercentFor(AssetType assetType) {
    BracketOrderPreferences bracketPreferences = getBracketOrderPreferenceFor(assetType);
    if(bracketPreferences == null) {
      return getDefaultProfitTargetPercentFor(assetType);
    }
    return bracketPreferences.getProfitTargetPercent();
  }

  public Percent getStopLossPercentFor(AssetType assetType) {
    BracketOrderPreferences bracketPreferences = getBracketOrderPreferenceFor(assetType);
    if(bracketPreferences == null) {
      return getDefaultStopLossPercentFor(assetType);
    }
    return bracketPreferences.getStopLossPercent();
  }

}
