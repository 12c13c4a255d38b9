/*
 * Builds OptionsTableTradePanelDelegateImpl objects, which need sixteen collaborators. These are
 * view-model factories for MidNat and the limit-price lock, a GoodTillDateViewModel, order-entry
 * state holders for pricing, option chain and loading, helpers that mutate or read the order form,
 * trackers for leg selection and structure changes, the OrderEntryManager and
 * BracketOrderEntryManager, a StrategyPlayDetectionService, the ProTableManager and a RunLoop.
 * Each dependency has its own provider. get resolves all sixteen and passes them to newInstance,
 * the one place the delegate constructor is called.
 */
package com.zendebex.app.scenes.trade.options.table;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.OrderEntryOrderFormStateHelper;
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.table.ProTableManager;

public final class OptionsTableTradePanelDelegateImpl_Factory implements Factory {
  /**
   * The MidNat and price-lock entries are provided as nested Factory types of their view models
   * rather than as view-model objects, so the delegate receives those Factory objects.
   */
  private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider;

  private final Provider<ProTableOrderFormMutatorHelper> proTableOrderFormMutatorHelperProvider;

  /**
   * Unlike the two view-model entries above, the good-till-date one is supplied as a
   * GoodTillDateViewModel object itself, not through a nested Factory type.
   */
  private final Provider<GoodTillDateViewModel> gtdDateViewModelProvider;

  /**
   * OrderEntryOptionChainState is also a dependency of
   * OptionsTradeSettingsBoulangerieDelegateImpl, as is ProTableManager. Whether both delegates
   * receive the same object depends on how these providers are bound.
   */
  private final Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

  private final Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  private final Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  /**
   * OrderEntryManager is also passed to OptionsTableControllerImpl. Whether the controller and
   * this delegate share one instance is decided by the provider binding, not here.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Sixteen providers in a fixed order. This order must match create, get and newInstance, because
   * newInstance passes its arguments by position to the delegate constructor. Java generics are
   * invariant and all sixteen type arguments differ, so a provider placed in the wrong slot fails
   * to compile.
   */
  public OptionsTableTradePanelDelegateImpl_Factory(
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<ProTableOrderFormMutatorHelper> proTableOrderFormMutatorHelperProvider,
      Provider<GoodTillDateViewModel> gtdDateViewModelProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<ProTableManager> proTableManagerProvider, Provider<RunLoop> runLoopProvider) {
    // Only stores the providers. Nothing is fetched from them until get runs, so setting up the
    // factory builds no collaborator.
    this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.priceLockViewModelFactoryProvider = priceLockViewModelFactoryProvider;
    this.proTableOrderFormMutatorHelperProvider = proTableOrderFormMutatorHelperProvider;
    this.gtdDateViewModelProvider = gtdDateViewModelProvider;
    this.orderEntryOptionChainStateProvider = orderEntryOptionChainStateProvider;
    this.legSelectionTrackerProvider = legSelectionTrackerProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.orderEntryOrderFormStateHelperProvider = orderEntryOrderFormStateHelperProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.proTableManagerProvider = proTableManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OptionsTableTradePanelDelegateImpl get() {
    // One get call makes sixteen provider calls in argument order, from the MidNat factory first
    // to the RunLoop last. If any of them throws, the remaining providers are skipped and no
    // delegate is created. Every call asks again, so sharing of objects between delegates depends
    // on each provider's binding.
    return newInstance(midNatViewModelFactoryProvider.get(), orderEntryPricingStateProvider.get(), priceLockViewModelFactoryProvider.get(), proTableOrderFormMutatorHelperProvider.get(), gtdDateViewModelProvider.get(), orderEntryOptionChainStateProvider.get(), legSelectionTrackerProvider.get(), orderEntryMutationHelperProvider.get(), orderEntryOrderFormStateHelperProvider.get(), orderEntryLoadingStateProvider.get(), bracketOrderEntryManagerProvider.get(), structureChangedTrackerProvider.get(), orderEntryManagerProvider.get(), strategyPlayDetectionServiceProvider.get(), proTableManagerProvider.get(), runLoopProvider.get());
  }

  /**
   * Equivalent to calling the constructor, as a static entry point with the same parameter order.
   */
  public static OptionsTableTradePanelDelegateImpl_Factory create(
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<ProTableOrderFormMutatorHelper> proTableOrderFormMutatorHelperProvider,
      Provider<GoodTillDateViewModel> gtdDateViewModelProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<ProTableManager> proTableManagerProvider, Provider<RunLoop> runLoopProvider) {
    return new OptionsTableTradePanelDelegateImpl_Factory(midNatViewModelFactoryProvider, orderEntryPricingStateProvider, priceLockViewModelFactoryProvider, proTableOrderFormMutatorHelperProvider, gtdDateViewModelProvider, orderEntryOptionChainStateProvider, legSelectionTrackerProvider, orderEntryMutationHelperProvider, orderEntryOrderFormStateHelperProvider, orderEntryLoadingStateProvider, bracketOrderEntryManagerProvider, structureChangedTrackerProvider, orderEntryManagerProvider, strategyPlayDetectionServiceProvider, proTableManagerProvider, runLoopProvider);
  }

  /**
   * Used by get, and usable directly by code that already holds all sixteen objects, such as code
   * supplying its own RunLoop instance. Nothing is null-checked, so a null argument reaches the
   * delegate constructor unchanged.
   */
  public static OptionsTableTradePanelDelegateImpl newInstance(
      MidNatViewModel.Factory midNatViewModelFactory,
      OrderEntryPricingState orderEntryPricingState,
      LimitPriceLockViewModel.Factory priceLockViewModelFactory,
      ProTableOrderFormMutatorHelper proTableOrderFormMutatorHelper,
      GoodTillDateViewModel gtdDateViewModel,
      OrderEntryOptionChainState orderEntryOptionChainState,
      OrderEntryLegSelectionTracker legSelectionTracker,
      OrderEntryMutationHelper orderEntryMutationHelper,
      OrderEntryOrderFormStateHelper orderEntryOrderFormStateHelper,
      OrderEntryLoadingState orderEntryLoadingState,
      BracketOrderEntryManager bracketOrderEntryManager,
      StructureChangedTracker structureChangedTracker, OrderEntryManager orderEntryManager,
      StrategyPlayDetectionService strategyPlayDetectionService, ProTableManager proTableManager,
      RunLoop runLoop) {
    return new OptionsTableTradePanelDelegateImpl(midNatViewModelFactory, orderEntryPricingState, priceLockViewModelFactory, proTableOrderFormMutatorHelper, gtdDateViewModel, orderEntryOptionChainState, legSelectionTracker, orderEntryMutationHelper, orderEntryOrderFormStateHelper, orderEntryLoadingState, bracketOrderEntryManager, structureChangedTracker, orderEntryManager, strategyPlayDetectionService, proTableManager, runLoop);
  }
}
