/*
 * Builds CryptoTradingManager instances for Dagger by implementing its Factory interface over one
 * javax.inject Provider per constructor dependency. A caller obtains the factory through create,
 * and then each get call resolves all twelve providers in constructor order and passes the results
 * to newInstance, which calls the manager's constructor directly. The factory keeps no instances
 * of its own, so whether the dependencies are shared between managers depends entirely on what the
 * providers return.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Factory creating {@link CryptoTradingManager} instances from injected providers.
 */
public final class CryptoTradingManager_Factory implements Factory<CryptoTradingManager> {
  /**
   * One final Provider field per constructor parameter, in the same order as the manager's
   * constructor; each is set once in the constructor below and only read afterwards.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<AppTwSession> tradeSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  private final Provider<PositionClosingService> positionClosingServiceProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  /**
   * Stores the providers without calling them, so none of the dependencies are resolved until get
   * is invoked.
   */
  public CryptoTradingManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<AppTwSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<OrderTypesCalculator> orderTypesCalculatorProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.positionOrderHelperProvider = positionOrderHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  /**
   * Each call asks every provider for a value and builds a new manager, so two calls give two
   * separate managers with their own observers and state.
   */
  @Override
  public CryptoTradingManager get() {
    // The argument order must match newInstance and the manager's constructor exactly, because
    // several parameters are plain services that are only told apart by position.
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), positionOrderHelperProvider.get(), orderEntryLegHelperProvider.get(), orderEntryServiceProvider.get(), orderTypesCalculatorProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryPreferenceHelperProvider.get(), positionClosingServiceProvider.get(), strategyPlayDetectionServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it behaves the same as
   * calling the constructor.
   */
  public static CryptoTradingManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<AppTwSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<OrderTypesCalculator> orderTypesCalculatorProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new CryptoTradingManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, positionOrderHelperProvider, orderEntryLegHelperProvider, orderEntryServiceProvider, orderTypesCalculatorProvider, unifiedAccountsManagerProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider);
  }

  /**
   * Builds a manager straight from already resolved dependencies, bypassing the providers; get
   * uses this path too, so construction logic exists in one place.
   */
  public static CryptoTradingManager newInstance(RunLoop runLoop, AppSession appSession,
      AppTwSession tradeSession, QuoteService quoteService,
      UnderlyingPositionOrderViewHelper positionOrderHelper,
      OrderEntryLegHelper orderEntryLegHelper, OrderEntryService orderEntryService,
      OrderTypesCalculator orderTypesCalculator, UnifiedAccountsManager unifiedAccountsManager,
      OrderEntryPreferenceHelper preferenceHelper, PositionClosingService positionClosingService,
      StrategyPlayDetectionService strategyPlayDetectionService) {
    return new CryptoTradingManager(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper, orderEntryService, orderTypesCalculator, unifiedAccountsManager, preferenceHelper, positionClosingService, strategyPlayDetectionService);
  }
}
