/*
 * Dagger Factory that builds OrderStatusMarketPricingCalculator from session, run-loop and
 * quote-service providers. get reads each provider again on every call and passes the values to
 * newInstance. newInstance uses the three-argument constructor, so every calculator it builds gets
 * the default TIMEOUT quote wait. A custom wait needs the four-argument constructor, called
 * directly.
 */
package com.cylania.ui.bind;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderStatusMarketPricingCalculator_Factory implements Factory<OrderStatusMarketPricingCalculator> {
  private final Provider<AppSession> sessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public OrderStatusMarketPricingCalculator_Factory(Provider<AppSession> sessionProvider,
      Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public OrderStatusMarketPricingCalculator get() {
    // The providers are read in the session, run loop, quote service order that newInstance
    // expects.
    return newInstance(sessionProvider.get(), runLoopProvider.get(), quoteServiceProvider.get());
  }

  public static OrderStatusMarketPricingCalculator_Factory create(
      Provider<AppSession> sessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new OrderStatusMarketPricingCalculator_Factory(sessionProvider, runLoopProvider, quoteServiceProvider);
  }

  public static OrderStatusMarketPricingCalculator newInstance(AppSession session, RunLoop runLoop,
      QuoteService quoteService) {
    return new OrderStatusMarketPricingCalculator(session, runLoop, quoteService);
  }
}
