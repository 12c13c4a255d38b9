/*
 * Supplies BracketOrderEntryManager instances to Dagger from twelve Providers. They cover the run
 * loop, the order entry manager and pricing state, structure change tracking, the complex order
 * service, the preference, leg and mutation helpers, the trade and app sessions, the order types
 * calculator and the stop-limit helper. The constructor and create only store the providers. get
 * resolves all twelve and forwards them to newInstance, the single place the manager's constructor
 * is called. All arguments are positional, so their order in the fields, constructor, create, get
 * and newInstance has to stay identical to the manager's constructor.
 */
package tasty.ui.orderentry.complex;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BracketOrderEntryManager_Factory implements Factory {
  /**
   * The providers stay unresolved until get runs, so constructing this factory does not construct
   * any of the twelve dependencies.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

  private final Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public BracketOrderEntryManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderTypesCalculator> orderTypesCalculatorProvider,
      Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.stopLimitOrderHelperProvider = stopLimitOrderHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.appSessionProvider = appSessionProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
  }

  /**
   * Resolves the providers in declaration order on every call, and newInstance uses new, so each
   * call yields a distinct manager. Whether its dependencies are shared between managers is
   * decided by each provider's own binding.
   */
  @Override
  public BracketOrderEntryManager get() {
    return newInstance(runLoopProvider.get(), orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), structureChangedTrackerProvider.get(), complexOrderEntryServiceProvider.get(), orderEntryPreferenceHelperProvider.get(), tradeSessionProvider.get(), orderTypesCalculatorProvider.get(), stopLimitOrderHelperProvider.get(), orderEntryLegHelperProvider.get(), appSessionProvider.get(), orderEntryMutationHelperProvider.get());
  }

  /**
   * Static alternative to the constructor, with identical parameters in the same order.
   */
  public static BracketOrderEntryManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderTypesCalculator> orderTypesCalculatorProvider,
      Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider) {
    return new BracketOrderEntryManager_Factory(runLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, complexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, tradeSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, appSessionProvider, orderEntryMutationHelperProvider);
  }

  /**
   * Builds a manager from concrete instances without going through providers. All twelve are
   * forwarded unchanged in the order received.
   */
  public static BracketOrderEntryManager newInstance(RunLoop runLoop,
      OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState,
      StructureChangedTracker structureChangedTracker,
      ComplexOrderEntryService complexOrderEntryService,
      OrderEntryPreferenceHelper orderEntryPreferenceHelper, TradeSession tradeSession,
      OrderTypesCalculator orderTypesCalculator, StopLimitOrderHelper stopLimitOrderHelper,
      OrderEntryLegHelper orderEntryLegHelper, AppSession appSession,
      OrderEntryMutationHelper orderEntryMutationHelper) {
    return new BracketOrderEntryManager(runLoop, orderEntryManager, orderEntryPricingState, structureChangedTracker, complexOrderEntryService, orderEntryPreferenceHelper, tradeSession, orderTypesCalculator, stopLimitOrderHelper, orderEntryLegHelper, appSession, orderEntryMutationHelper);
  }
}
