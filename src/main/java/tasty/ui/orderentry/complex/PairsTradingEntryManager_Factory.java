/*
 * Builds PairsTradingEntryManager instances for Dagger from eight providers held in fields. create
 * wraps the providers in a factory, get resolves them and hands the values to newInstance, and
 * newInstance calls the manager's constructor directly, so a manager can be built with or without
 * the injection graph. Seven dependencies are resolved to instances on each get call. The position
 * order view helper is passed on as its provider, leaving its resolution to the manager.
 */
package tasty.ui.orderentry.complex;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Holds providers only and caches no instance, so every get call constructs a new manager and asks
 * each provider again.
 */
public final class PairsTradingEntryManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  /**
   * This provider is the one forwarded unresolved: the manager receives it rather than a helper
   * instance.
   */
  private final Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderViewHelperProvider;

  private final Provider<PairsTradingEquationListsManager> equationListsManagerProvider;

  public PairsTradingEntryManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderViewHelperProvider,
      Provider<PairsTradingEquationListsManager> equationListsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.underlyingPositionOrderViewHelperProvider = underlyingPositionOrderViewHelperProvider;
    this.equationListsManagerProvider = equationListsManagerProvider;
  }

  /**
   * Calls get on every provider except underlyingPositionOrderViewHelperProvider, whose Provider
   * object is passed through to match the newInstance parameter; the argument order must follow
   * the constructor's parameter order.
   */
  @Override
  public PairsTradingEntryManager get() {
    return newInstance(
        runLoopProvider.get(),
        appSessionProvider.get(),
        tradeSessionProvider.get(),
        orderEntryLegHelperProvider.get(),
        quoteServiceProvider.get(),
        complexOrderEntryServiceProvider.get(),
        underlyingPositionOrderViewHelperProvider,
        equationListsManagerProvider.get());
  }

  /**
   * Static entry point that only stores the eight providers; nothing is resolved until get is
   * called.
   */
  public static PairsTradingEntryManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderViewHelperProvider,
      Provider<PairsTradingEquationListsManager> equationListsManagerProvider) {
    return new PairsTradingEntryManager_Factory(
        runLoopProvider,
        appSessionProvider,
        tradeSessionProvider,
        orderEntryLegHelperProvider,
        quoteServiceProvider,
        complexOrderEntryServiceProvider,
        underlyingPositionOrderViewHelperProvider,
        equationListsManagerProvider);
  }

  /**
   * Takes resolved values for every dependency except the helper, which stays a Provider, and
   * forwards them by position to the PairsTradingEntryManager constructor.
   */
  public static PairsTradingEntryManager newInstance(
      RunLoop runLoop,
      AppSession appSession,
      TradeSession tradeSession,
      OrderEntryLegHelper orderEntryLegHelper,
      QuoteService quoteService,
      ComplexOrderEntryService complexOrderEntryService,
      Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderViewHelperProvider,
      PairsTradingEquationListsManager equationListsManager) {
    return new PairsTradingEntryManager(
        runLoop,
        appSession,
        tradeSession,
        orderEntryLegHelper,
        quoteService,
        complexOrderEntryService,
        underlyingPositionOrderViewHelperProvider,
        equationListsManager);
  }
}
