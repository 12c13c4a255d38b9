/*
 * A dependency-injection factory for FuturesRollEntryManager. It holds one Provider for each
 * constructor argument, and get() asks every provider for a fresh value each time it is called,
 * then builds the manager through newInstance. The static create builds the factory from those
 * providers, while newInstance calls the injected constructor directly for callers that already
 * have the dependencies. The factory never caches the manager it builds, so each get() call
 * produces a new manager wired to whatever its providers return.
 */
package tasty.ui.orderentry.futuresroll;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class FuturesRollEntryManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  public FuturesRollEntryManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
  }

  @Override
  public FuturesRollEntryManager get() {
    // Each get() makes a new manager; any scoping or reuse must come from the providers or from
    // whoever calls the factory.
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), orderEntryServiceProvider.get());
  }

  public static FuturesRollEntryManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider) {
    return new FuturesRollEntryManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, orderEntryServiceProvider);
  }

  public static FuturesRollEntryManager newInstance(RunLoop runLoop, AppSession appSession,
      TradeSession tradeSession, QuoteService quoteService,
      OrderEntryService orderEntryService) {
    return new FuturesRollEntryManager(runLoop, appSession, tradeSession, quoteService, orderEntryService);
  }
}
