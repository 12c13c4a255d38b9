/*
 * Assembles ActiveTraderManager instances from a caller-supplied day-start price plus thirteen
 * injected dependencies. These include quote and order-entry services, the trade session,
 * factories for the ladder manager, state and order-entry mutator, and the selected-security
 * manager. create builds the factory from providers. get resolves them and passes the results to
 * newInstance, which calls the constructor. TradingOnChartsManager is passed through as its
 * Provider rather than resolved, so the manager itself decides when, or whether, to obtain it.
 */
package tasty.ui.activetrader;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.TradingOnChartsManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public final class ActiveTraderManager_Factory {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  /**
   * This factory and the state and mutator factories below are handed over as factories because
   * each product takes the ActiveTraderManager as its argument, and that manager does not exist
   * until newInstance returns.
   */
  private final Provider<ActiveTraderLadderManagerFactory> activeTraderLadderManagerFactoryProvider;

  private final Provider<ActiveTraderColumnsManager> activeTraderColumnsManagerProvider;

  private final Provider<ActiveTraderStateFactory> activeTraderStateFactoryProvider;

  private final Provider<ActiveTraderOrderEntryMutatorFactory> activeTraderOrderEntryMutatorFactoryProvider;

  private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Unlike the others, this provider is kept as a Provider all the way into the
   * ActiveTraderManager constructor.
   */
  private final Provider<TradingOnChartsManager> tradingOnChartsManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  /**
   * Only stores the thirteen providers; none is resolved here, so nothing is built until get runs.
   */
  public ActiveTraderManager_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<ActiveTraderLadderManagerFactory> activeTraderLadderManagerFactoryProvider,
      Provider<ActiveTraderColumnsManager> activeTraderColumnsManagerProvider,
      Provider<ActiveTraderStateFactory> activeTraderStateFactoryProvider,
      Provider<ActiveTraderOrderEntryMutatorFactory> activeTraderOrderEntryMutatorFactoryProvider,
      Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
      Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradingOnChartsManager> tradingOnChartsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.activeTraderLadderManagerFactoryProvider = activeTraderLadderManagerFactoryProvider;
    this.activeTraderColumnsManagerProvider = activeTraderColumnsManagerProvider;
    this.activeTraderStateFactoryProvider = activeTraderStateFactoryProvider;
    this.activeTraderOrderEntryMutatorFactoryProvider = activeTraderOrderEntryMutatorFactoryProvider;
    this.positionOrderHelperProvider = positionOrderHelperProvider;
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradingOnChartsManagerProvider = tradingOnChartsManagerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  /**
   * Every provider except tradingOnChartsManagerProvider is resolved on each call, and the
   * argument order must match newInstance exactly. For example, calls with 100 and then 105 give
   * two separate managers, each with its own day-start price, which share services only if those
   * providers return shared instances.
   */
  public ActiveTraderManager get(int dayStartPrice) {
    return newInstance(dayStartPrice, quoteServiceProvider.get(), orderEntryServiceProvider.get(), tradeSessionProvider.get(), orderEntryLegHelperProvider.get(), activeTraderLadderManagerFactoryProvider.get(), activeTraderColumnsManagerProvider.get(), activeTraderStateFactoryProvider.get(), activeTraderOrderEntryMutatorFactoryProvider.get(), positionOrderHelperProvider.get(), appSessionProvider.get(), runLoopProvider.get(), tradingOnChartsManagerProvider, selectedSecurityManagerProvider.get());
  }

  public static ActiveTraderManager_Factory create(Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<ActiveTraderLadderManagerFactory> activeTraderLadderManagerFactoryProvider,
      Provider<ActiveTraderColumnsManager> activeTraderColumnsManagerProvider,
      Provider<ActiveTraderStateFactory> activeTraderStateFactoryProvider,
      Provider<ActiveTraderOrderEntryMutatorFactory> activeTraderOrderEntryMutatorFactoryProvider,
      Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
      Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradingOnChartsManager> tradingOnChartsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new ActiveTraderManager_Factory(quoteServiceProvider, orderEntryServiceProvider, tradeSessionProvider, orderEntryLegHelperProvider, activeTraderLadderManagerFactoryProvider, activeTraderColumnsManagerProvider, activeTraderStateFactoryProvider, activeTraderOrderEntryMutatorFactoryProvider, positionOrderHelperProvider, appSessionProvider, runLoopProvider, tradingOnChartsManagerProvider, selectedSecurityManagerProvider);
  }

  /**
   * Mirrors the constructor's parameter list one for one. It takes resolved objects for everything
   * except the TradingOnChartsManager provider, so calling it directly needs no provider other
   * than that one.
   */
  public static ActiveTraderManager newInstance(int dayStartPrice, QuoteService quoteService,
      OrderEntryService orderEntryService, TradeSession tradeSession,
      OrderEntryLegHelper orderEntryLegHelper,
      ActiveTraderLadderManagerFactory activeTraderLadderManagerFactory,
      ActiveTraderColumnsManager activeTraderColumnsManager,
      ActiveTraderStateFactory activeTraderStateFactory,
      ActiveTraderOrderEntryMutatorFactory activeTraderOrderEntryMutatorFactory,
      UnderlyingPositionOrderViewHelper positionOrderHelper, AppSession appSession,
      RunLoop runLoop, Provider<TradingOnChartsManager> tradingOnChartsManagerProvider,
      SelectedSecurityManager selectedSecurityManager) {
    return new ActiveTraderManager(dayStartPrice, quoteService, orderEntryService, tradeSession, orderEntryLegHelper, activeTraderLadderManagerFactory, activeTraderColumnsManager, activeTraderStateFactory, activeTraderOrderEntryMutatorFactory, positionOrderHelper, appSession, runLoop, tradingOnChartsManagerProvider, selectedSecurityManager);
  }
}
