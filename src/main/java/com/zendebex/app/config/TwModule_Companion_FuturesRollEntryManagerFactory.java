/*
 * Builds a FuturesRollEntryManager on demand from five dependencies: a run loop, an app session, a
 * trade session, a quote service and an order-entry service. Each is held as a Provider and
 * resolved only when get() runs, in the order listed. The resolved values go to the static
 * futuresRollEntryManager method, which forwards them to TwModule.Companion. It rejects a null
 * result through Dagger's checkNotNullFromProvides, which throws a NullPointerException. Callers
 * can reach the same path through the create() helper or by calling the static builder directly
 * with values they have already resolved.
 */
package com.zendebex.app.config;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class TwModule_Companion_FuturesRollEntryManagerFactory implements dagger.internal.Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  public TwModule_Companion_FuturesRollEntryManagerFactory(Provider<RunLoop> runLoopProvider,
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
    // Every call resolves all five providers again, so whether instances are shared depends on how
    // those providers are scoped, not on this factory.
    return futuresRollEntryManager(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), orderEntryServiceProvider.get());
  }

  public static TwModule_Companion_FuturesRollEntryManagerFactory create(
      Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider, Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider) {
    return new TwModule_Companion_FuturesRollEntryManagerFactory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, orderEntryServiceProvider);
  }

  public static FuturesRollEntryManager futuresRollEntryManager(RunLoop runLoop,
      AppSession appSession, TradeSession tradeSession, QuoteService quoteService,
      OrderEntryService orderEntryService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwModule.Companion.futuresRollEntryManager(runLoop, appSession, tradeSession, quoteService, orderEntryService));
  }
}
