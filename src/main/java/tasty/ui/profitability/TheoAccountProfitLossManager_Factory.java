/*
 * Builds TheoAccountProfitLossManager instances for Dagger from five providers: run loop, position
 * manager, beta quote manager, portfolio POP service and quote service. The constructor stores the
 * providers. Each get() call pulls one value from every provider and hands them to newInstance,
 * which calls the manager's constructor, so every get() returns a new manager. The static create()
 * and newInstance() let callers build a factory, or a manager, without already holding a factory.
 */
package tasty.ui.profitability;

import com.cylania.pop.PortfolioPopService;
import com.cylania.service.QuoteService;
import com.cylania.ui.manager.BetaQuoteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.PositionManager;

public final class TheoAccountProfitLossManager_Factory implements Factory<TheoAccountProfitLossManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;

  private final Provider<PortfolioPopService> portfolioPopServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public TheoAccountProfitLossManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider,
      Provider<PortfolioPopService> portfolioPopServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
    this.portfolioPopServiceProvider = portfolioPopServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public TheoAccountProfitLossManager get() {
    // The providers are read in the same order as the manager's constructor parameters, and are
    // read again on every call rather than cached here.
    return newInstance(runLoopProvider.get(), positionManagerProvider.get(), betaQuoteManagerProvider.get(), portfolioPopServiceProvider.get(), quoteServiceProvider.get());
  }

  public static TheoAccountProfitLossManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider,
      Provider<PortfolioPopService> portfolioPopServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new TheoAccountProfitLossManager_Factory(runLoopProvider, positionManagerProvider, betaQuoteManagerProvider, portfolioPopServiceProvider, quoteServiceProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the five dependencies; each call
   * constructs a fresh manager.
   */
  public static TheoAccountProfitLossManager newInstance(RunLoop runLoop,
      PositionManager positionManager, BetaQuoteManager betaQuoteManager,
      PortfolioPopService portfolioPopService, QuoteService quoteService) {
    return new TheoAccountProfitLossManager(runLoop, positionManager, betaQuoteManager, portfolioPopService, quoteService);
  }
}
