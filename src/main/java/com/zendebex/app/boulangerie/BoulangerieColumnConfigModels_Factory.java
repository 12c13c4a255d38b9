/*
 * Supplies a column-configuration model holding three table configuration managers: one for
 * watchlist quotes, one for position rows and one for option quotes, each paired with its own
 * preferences type. A Dagger component calls create() with three providers, then calls get()
 * whenever it needs an instance. get() wraps each provider in a memoizing Lazy and hands the three
 * to newInstance, so no manager is built until the model first asks for it.
 */
package com.zendebex.app.boulangerie;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.TableModePreferences;
import tasty.ui.WatchlistPreferences;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.model.BasePositionRowEntry;

public final class BoulangerieColumnConfigModels_Factory implements Factory {
  /**
   * The three providers differ only in their type arguments, so passing them in the wrong order or
   * to the wrong field fails to compile.
   */
  private final Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> watchlistTableConfigurationManagerProvider;

  private final Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider;

  private final Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManagerProvider;

  public BoulangerieColumnConfigModels_Factory(
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> watchlistTableConfigurationManagerProvider,
      Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider,
      Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManagerProvider) {
    this.watchlistTableConfigurationManagerProvider = watchlistTableConfigurationManagerProvider;
    this.positionsTableConfigurationManagerProvider = positionsTableConfigurationManagerProvider;
    this.tradeTableConfigurationManagerProvider = tradeTableConfigurationManagerProvider;
  }

  @Override
  public BoulangerieColumnConfigModels get() {
    // DoubleCheck.lazy defers each provider call until the first Lazy.get() and caches that
    // result; the wrappers are made anew on every get(), so caching is per built model unless the
    // providers themselves are scoped.
    return newInstance(
        DoubleCheck.lazy(watchlistTableConfigurationManagerProvider),
        DoubleCheck.lazy(positionsTableConfigurationManagerProvider),
        DoubleCheck.lazy(tradeTableConfigurationManagerProvider)
        );
  }

  public static BoulangerieColumnConfigModels_Factory create(
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> watchlistTableConfigurationManagerProvider,
      Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider,
      Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManagerProvider) {
    return new BoulangerieColumnConfigModels_Factory(watchlistTableConfigurationManagerProvider, positionsTableConfigurationManagerProvider, tradeTableConfigurationManagerProvider);
  }

  /**
   * Argument order must match the model's constructor: watchlist, then positions, then trade.
   */
  public static BoulangerieColumnConfigModels newInstance(
      Lazy<BouleTableConfigurationManager<Quote, WatchlistPreferences>> watchlistTableConfigurationManager,
      Lazy<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManager,
      Lazy<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManager) {
    return new BoulangerieColumnConfigModels(watchlistTableConfigurationManager, positionsTableConfigurationManager, tradeTableConfigurationManager);
  }
}
