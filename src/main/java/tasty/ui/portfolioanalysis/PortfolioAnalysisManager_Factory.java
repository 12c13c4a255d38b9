/*
 * Builds PortfolioAnalysisManager instances from seven providers. Six are resolved on every get()
 * call. The seventh, the columns manager, is wrapped with DoubleCheck.lazy, so the manager
 * receives a Lazy that creates the columns manager on first use and then returns that same
 * instance. create only stores the providers, while newInstance calls the manager constructor
 * directly with values already resolved.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.service.QuoteService;
import com.cylania.tw.riskcalculator.RiskCalculatorService;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.CapitalRequirementsManager;

public final class PortfolioAnalysisManager_Factory implements Factory<PortfolioAnalysisManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

  /**
   * The only provider that is not resolved eagerly; get() hands it to DoubleCheck.lazy.
   */
  private final Provider<PortfolioAnalysisPaginatedColumnsManager> columnsManagerLazyProvider;

  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;

  private final Provider<RiskCalculatorService> riskCalculatorServiceProvider;

  public PortfolioAnalysisManager_Factory(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<PortfolioAnalysisPaginatedColumnsManager> columnsManagerLazyProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider, Provider<RiskCalculatorService> riskCalculatorServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.capitalRequirementsManagerProvider = capitalRequirementsManagerProvider;
    this.columnsManagerLazyProvider = columnsManagerLazyProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
    this.riskCalculatorServiceProvider = riskCalculatorServiceProvider;
  }

  @Override
  public PortfolioAnalysisManager get() {
    // Each call yields a new manager with its own Lazy. Providers are resolved in
    // constructor-argument order.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), orderEntryManagerProvider.get(), capitalRequirementsManagerProvider.get(), DoubleCheck.lazy(columnsManagerLazyProvider), betaQuoteManagerProvider.get(), riskCalculatorServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static PortfolioAnalysisManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider, Provider<PortfolioAnalysisPaginatedColumnsManager> columnsManagerLazyProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider, Provider<RiskCalculatorService> riskCalculatorServiceProvider) {
    return new PortfolioAnalysisManager_Factory(runLoopProvider, quoteServiceProvider, orderEntryManagerProvider, capitalRequirementsManagerProvider, columnsManagerLazyProvider, betaQuoteManagerProvider, riskCalculatorServiceProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a manager without any providers.
   */
  public static PortfolioAnalysisManager newInstance(RunLoop runLoop, QuoteService quoteService, OrderEntryManager orderEntryManager, CapitalRequirementsManager capitalRequirementsManager, Lazy<PortfolioAnalysisPaginatedColumnsManager> columnsManagerLazy, BetaQuoteManager betaQuoteManager, RiskCalculatorService riskCalculatorService) {
    return new PortfolioAnalysisManager(runLoop, quoteService, orderEntryManager, capitalRequirementsManager, columnsManagerLazy, betaQuoteManager, riskCalculatorService);
  }
}
