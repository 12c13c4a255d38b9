/*
 * Builds OrderEntryPermutator for dependency injection from five providers: run loop, quote
 * service, position-closing service, option-chain service and leg helper. create wraps the
 * providers in a factory; get resolves each provider at call time and passes the results to
 * newInstance, which calls the injected constructor.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.service.QuoteService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.PositionClosingService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderEntryPermutator_Factory implements Factory {
  /**
   * Providers are held unresolved, and nothing is fetched from them until get is called.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<PositionClosingService> positionClosingServiceProvider;

  private final Provider<OptionChainService> optionChainServiceProvider;

  private final Provider<OrderEntryLegHelper> legHelperProvider;

  public OrderEntryPermutator_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    this.optionChainServiceProvider = optionChainServiceProvider;
    this.legHelperProvider = legHelperProvider;
  }

  @Override
  public OrderEntryPermutator get() {
    // The arguments must stay in constructor order; all five providers are resolved on every call,
    // and each call yields a new permutator.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), positionClosingServiceProvider.get(), optionChainServiceProvider.get(), legHelperProvider.get());
  }

  public static OrderEntryPermutator_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    return new OrderEntryPermutator_Factory(runLoopProvider, quoteServiceProvider, positionClosingServiceProvider, optionChainServiceProvider, legHelperProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a permutator without going through
   * providers.
   */
  public static OrderEntryPermutator newInstance(RunLoop runLoop, QuoteService quoteService,
      PositionClosingService positionClosingService, OptionChainService optionChainService,
      OrderEntryLegHelper legHelper) {
    return new OrderEntryPermutator(runLoop, quoteService, positionClosingService, optionChainService, legHelper);
  }
}
