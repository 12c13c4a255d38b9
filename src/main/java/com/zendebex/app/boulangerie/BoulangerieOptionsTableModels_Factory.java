/*
 * Supplies the options-table model with ten deferred dependencies: the option-quote table
 * configuration manager, the expiration range state, the table manager, several order-entry state
 * holders and trackers, a quote price range state and an expected-move calculator. A Dagger
 * component calls create() with ten providers, then calls get() for each instance. get() wraps
 * every provider in a memoizing Lazy and forwards them to newInstance in constructor order.
 * Because nothing is resolved while the model is built, a dependency that fails to construct only
 * shows up when the model first calls get() on its handle.
 */
package com.zendebex.app.boulangerie;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.TableModePreferences;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.TableExpirationRangeState;

public final class BoulangerieOptionsTableModels_Factory implements Factory {
  /**
   * Uses the same element and preference types as the trade manager in the column-config factory,
   * so both can be fed from one binding; whether they share an instance depends on that binding's
   * scope.
   */
  private final Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManagerProvider;

  /**
   * All ten providers have distinct type arguments, so mixing up arguments in the constructor or
   * in create() fails to compile.
   */
  private final Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider;

  private final Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  private final Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

  public BoulangerieOptionsTableModels_Factory(
      Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManagerProvider,
      Provider<TableExpirationRangeState> tableExpirationRangeStateProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider) {
    // No provider is called while the providers are stored, so the factory can be built before any
    // of its dependencies exist.
    this.tradeTableConfigurationManagerProvider = tradeTableConfigurationManagerProvider;
    this.tableExpirationRangeStateProvider = tableExpirationRangeStateProvider;
    this.proTableManagerProvider = proTableManagerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.legSelectionTrackerProvider = legSelectionTrackerProvider;
    this.orderEntryOptionChainStateProvider = orderEntryOptionChainStateProvider;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.expectedMoveRangeCalculatorProvider = expectedMoveRangeCalculatorProvider;
  }

  @Override
  public BoulangerieOptionsTableModels get() {
    // Each call makes ten new DoubleCheck wrappers. Each wrapper defers its provider until the
    // first get() and then returns the cached value, so one model's order-entry state holders stay
    // fixed for that model's life, while a model built by a later call gets its own wrappers.
    return newInstance(DoubleCheck.lazy(tradeTableConfigurationManagerProvider), DoubleCheck.lazy(tableExpirationRangeStateProvider), DoubleCheck.lazy(proTableManagerProvider), DoubleCheck.lazy(orderEntryLoadingStateProvider), DoubleCheck.lazy(structureChangedTrackerProvider), DoubleCheck.lazy(legSelectionTrackerProvider), DoubleCheck.lazy(orderEntryOptionChainStateProvider), DoubleCheck.lazy(orderEntryStatisticsStateProvider), DoubleCheck.lazy(quotePriceRangeStateProvider), DoubleCheck.lazy(expectedMoveRangeCalculatorProvider));
  }

  /**
   * Mirrors the constructor's parameter order; keep both parameter lists and the fields aligned
   * when adding a dependency.
   */
  public static BoulangerieOptionsTableModels_Factory create(
      Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManagerProvider,
      Provider<TableExpirationRangeState> tableExpirationRangeStateProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider) {
    return new BoulangerieOptionsTableModels_Factory(tradeTableConfigurationManagerProvider, tableExpirationRangeStateProvider, proTableManagerProvider, orderEntryLoadingStateProvider, structureChangedTrackerProvider, legSelectionTrackerProvider, orderEntryOptionChainStateProvider, orderEntryStatisticsStateProvider, quotePriceRangeStateProvider, expectedMoveRangeCalculatorProvider);
  }

  /**
   * Public and static, so a caller can build the model directly from Lazy values, such as handles
   * made outside Dagger, without providers or create().
   */
  public static BoulangerieOptionsTableModels newInstance(Lazy<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> tradeTableConfigurationManager,
      Lazy<TableExpirationRangeState> tableExpirationRangeState,
      Lazy<ProTableManager> proTableManager, Lazy<OrderEntryLoadingState> orderEntryLoadingState,
      Lazy<StructureChangedTracker> structureChangedTracker,
      Lazy<OrderEntryLegSelectionTracker> legSelectionTracker,
      Lazy<OrderEntryOptionChainState> orderEntryOptionChainState,
      Lazy<OrderEntryStatisticsState> orderEntryStatisticsState,
      Lazy<QuotePriceRangeState> quotePriceRangeState,
      Lazy<ExpectedMoveRangeCalculator> expectedMoveRangeCalculator) {
    // Arguments go to the model constructor in the declared order: table configuration, expiration
    // range, table manager, loading state, structure tracker, leg selection, option chain,
    // statistics, price range, expected move.
    return new BoulangerieOptionsTableModels(tradeTableConfigurationManager, tableExpirationRangeState, proTableManager, orderEntryLoadingState, structureChangedTracker, legSelectionTracker, orderEntryOptionChainState, orderEntryStatisticsState, quotePriceRangeState, expectedMoveRangeCalculator);
  }
}
