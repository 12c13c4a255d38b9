/*
 * Fills the dependency fields of a CurveFragment from nineteen providers that are held since
 * construction. injectMembers walks the providers in a fixed order and hands each result, or a
 * Lazy wrapper, to a public static setter that assigns one field on the fragment. Fifteen
 * dependencies are resolved through Provider.get() while injection runs. The order entry manager,
 * the two leg drag helpers and the quote price range state are wrapped with DoubleCheck.lazy and
 * are resolved only on first use. The setters write the fragment's fields directly, so those
 * fields must stay reachable from this class.
 */
package com.zendebex.app.fragment.orderentry;

import androidx.lifecycle.ViewModelProvider;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.squareup.otto.Bus;
import com.zendebex.app.AppPrefs;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.OptionLegDragHelper;
import tasty.ui.orderentry.curve.StockLegDragHelper;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.SelectedPositionsManager;

/**
 * Holds only the providers and no per-fragment state, so one injector can fill any number of
 * fragments. Each injectMembers call asks the providers again, and whether they return new objects
 * or shared ones is decided by each binding, not here.
 */
public final class CurveFragment_MembersInjector implements MembersInjector<CurveFragment> {
  private final Provider<Bus> busProvider;

  /**
   * This provider is never read with get() in this class; injectMembers only passes it to
   * DoubleCheck.lazy.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<OrderEntryLegSelectionTracker> selectionTrackerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

  private final Provider<CurveDistributionState> distributionStateProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  /**
   * This provider and the next two are treated like the manager's: they are only wrapped by
   * DoubleCheck.lazy and are never resolved during injection.
   */
  private final Provider<OptionLegDragHelper> optionLegDragHelperProvider;

  private final Provider<StockLegDragHelper> stockLegDragHelperProvider;

  private final Provider<CurveQuotePriceRangeState> quotePriceRangeStateProvider;

  private final Provider<ViewModelProvider.Factory> curveFragmentViewModelFactoryProvider;

  private final Provider<MobileAppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  /**
   * Stores each provider without null checks and without calling it, so a broken binding does not
   * show up here; it surfaces only once injectMembers or a Lazy get() reaches that provider.
   */
  public CurveFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<OrderEntryLegSelectionTracker> selectionTrackerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<OptionLegDragHelper> optionLegDragHelperProvider,
      Provider<StockLegDragHelper> stockLegDragHelperProvider,
      Provider<CurveQuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<ViewModelProvider.Factory> curveFragmentViewModelFactoryProvider,
      Provider<MobileAppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<AppPrefs> appPrefsProvider) {
    this.busProvider = busProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
    this.statisticsStateProvider = statisticsStateProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryOptionChainStateProvider = orderEntryOptionChainStateProvider;
    this.distributionStateProvider = distributionStateProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.optionLegDragHelperProvider = optionLegDragHelperProvider;
    this.stockLegDragHelperProvider = stockLegDragHelperProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.curveFragmentViewModelFactoryProvider = curveFragmentViewModelFactoryProvider;
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  /**
   * A static factory with the same parameters in the same order as the constructor; it adds
   * nothing beyond calling it.
   */
  public static MembersInjector<CurveFragment> create(Provider<Bus> busProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<OrderEntryLegSelectionTracker> selectionTrackerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<OptionLegDragHelper> optionLegDragHelperProvider,
      Provider<StockLegDragHelper> stockLegDragHelperProvider,
      Provider<CurveQuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<ViewModelProvider.Factory> curveFragmentViewModelFactoryProvider,
      Provider<MobileAppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new CurveFragment_MembersInjector(busProvider, orderEntryManagerProvider, underlyingWorkingOrderStatusesManagerProvider, statisticsStateProvider, selectionTrackerProvider, orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, distributionStateProvider, structureChangedTrackerProvider, curveTicksStateProvider, tradeSessionProvider, selectedPositionsManagerProvider, optionLegDragHelperProvider, stockLegDragHelperProvider, quotePriceRangeStateProvider, curveFragmentViewModelFactoryProvider, appSessionProvider, runLoopProvider, appPrefsProvider);
  }

  /**
   * Each eager argument is produced by its provider before its setter runs. If a provider throws,
   * the fields already assigned keep their values and every later field keeps its default. A null
   * instance fails with a NullPointerException in the first setter, injectBus, after
   * busProvider.get() has already run.
   */
  @Override
  public void injectMembers(CurveFragment instance) {
    // The order of the calls below has no effect on the values. It only decides which fields are
    // already set if a later provider throws.
    injectBus(instance, busProvider.get());
    // The manager is handed over as a Lazy built by DoubleCheck.lazy from its provider, not resolved now. The
    // fragment gets a wrapper that defers lookup until first use, so a missing or costly binding
    // surfaces only when the field is first read.
    injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
    // From here on, each value comes from get() right away, so building it is paid for during
    // injection rather than on first use, and the fragment keeps that one object.
    injectUnderlyingWorkingOrderStatusesManager(instance, underlyingWorkingOrderStatusesManagerProvider.get());
    injectStatisticsState(instance, statisticsStateProvider.get());
    injectSelectionTracker(instance, selectionTrackerProvider.get());
    injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
    injectOrderEntryOptionChainState(instance, orderEntryOptionChainStateProvider.get());
    injectDistributionState(instance, distributionStateProvider.get());
    injectStructureChangedTracker(instance, structureChangedTrackerProvider.get());
    injectCurveTicksState(instance, curveTicksStateProvider.get());
    injectTradeSession(instance, tradeSessionProvider.get());
    injectSelectedPositionsManager(instance, selectedPositionsManagerProvider.get());
    // The drag helpers and the price range state use the same DoubleCheck wrapper as the manager.
    // For example, the fragment's first quotePriceRangeState.get() calls
    // quotePriceRangeStateProvider.get() once, and later get() calls return that cached object.
    injectOptionLegDragHelper(instance, DoubleCheck.lazy(optionLegDragHelperProvider));
    injectStockLegDragHelper(instance, DoubleCheck.lazy(stockLegDragHelperProvider));
    injectQuotePriceRangeState(instance, DoubleCheck.lazy(quotePriceRangeStateProvider));
    // Unlike the lazily held objects, the view model factory is fetched now, so the fragment can
    // use it as soon as injectMembers returns.
    injectCurveFragmentViewModelFactory(instance, curveFragmentViewModelFactoryProvider.get());
    injectAppSession(instance, appSessionProvider.get());
    injectRunLoop(instance, runLoopProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  /**
   * The static setters are public so callers can set a single field without a full injectMembers
   * pass. Each one is a plain assignment with no null check, so passing null clears the field.
   */
  public static void injectAppPrefs(CurveFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectAppSession(CurveFragment instance, MobileAppSession appSession) {
    instance.appSession = appSession;
  }

  /**
   * Writes the bus field declared or inherited by CurveFragment. Making that field private, or
   * moving it out of reach of this package, breaks this setter at compile time.
   */
  public static void injectBus(CurveFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCurveFragmentViewModelFactory(CurveFragment instance,
      ViewModelProvider.Factory curveFragmentViewModelFactory) {
    instance.curveFragmentViewModelFactory = curveFragmentViewModelFactory;
  }

  public static void injectCurveTicksState(CurveFragment instance, CurveTicksState curveTicksState) {
    instance.curveTicksState = curveTicksState;
  }

  public static void injectDistributionState(CurveFragment instance,
      CurveDistributionState distributionState) {
    instance.distributionState = distributionState;
  }

  /**
   * Takes the Lazy itself, not the helper, so the fragment must call get() on this field to reach
   * the helper.
   */
  public static void injectOptionLegDragHelper(CurveFragment instance,
      Lazy<OptionLegDragHelper> optionLegDragHelper) {
    instance.optionLegDragHelper = optionLegDragHelper;
  }

  public static void injectOrderEntryLoadingState(CurveFragment instance,
      OrderEntryLoadingState orderEntryLoadingState) {
    instance.orderEntryLoadingState = orderEntryLoadingState;
  }

  /**
   * Stores the Lazy wrapper as given. Whether repeated get() calls return one instance depends on
   * the wrapper DoubleCheck.lazy produced.
   */
  public static void injectOrderEntryManager(CurveFragment instance,
      Lazy<OrderEntryManager> orderEntryManager) {
    // Because the field holds the Lazy, replacing it after injection also drops any manager
    // already cached in the old wrapper.
    instance.orderEntryManager = orderEntryManager;
  }

  public static void injectOrderEntryOptionChainState(CurveFragment instance,
      OrderEntryOptionChainState orderEntryOptionChainState) {
    instance.orderEntryOptionChainState = orderEntryOptionChainState;
  }

  public static void injectQuotePriceRangeState(CurveFragment instance,
      Lazy<CurveQuotePriceRangeState> quotePriceRangeState) {
    instance.quotePriceRangeState = quotePriceRangeState;
  }

  public static void injectRunLoop(CurveFragment instance, RunLoop runLoop) {
    instance.runLoop = runLoop;
  }

  public static void injectSelectedPositionsManager(CurveFragment instance,
      SelectedPositionsManager selectedPositionsManager) {
    instance.selectedPositionsManager = selectedPositionsManager;
  }

  public static void injectSelectionTracker(CurveFragment instance,
      OrderEntryLegSelectionTracker selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  public static void injectStatisticsState(CurveFragment instance,
      OrderEntryStatisticsState statisticsState) {
    instance.statisticsState = statisticsState;
  }

  public static void injectStockLegDragHelper(CurveFragment instance,
      Lazy<StockLegDragHelper> stockLegDragHelper) {
    instance.stockLegDragHelper = stockLegDragHelper;
  }

  public static void injectStructureChangedTracker(CurveFragment instance,
      StructureChangedTracker structureChangedTracker) {
    instance.structureChangedTracker = structureChangedTracker;
  }

  /**
   * Assigns the session that was obtained at injection time. If the provider later returns a
   * different TradeSession, an already injected fragment does not see it until it is injected
   * again.
   */
  public static void injectTradeSession(CurveFragment instance, TradeSession tradeSession) {
    instance.tradeSession = tradeSession;
  }

  public static void injectUnderlyingWorkingOrderStatusesManager(CurveFragment instance,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
    instance.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
  }
}
