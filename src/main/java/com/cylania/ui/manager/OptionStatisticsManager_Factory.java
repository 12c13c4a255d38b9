/*
 * Builds OptionStatisticsManager instances from quote-service and run-loop providers. newInstance
 * uses the two-argument constructor, so managers made here use the default wait. Each get call
 * constructs a new manager, which registers fresh observers on the quote service.
 */
package com.cylania.ui.manager;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OptionStatisticsManager_Factory implements Factory {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OptionStatisticsManager_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OptionStatisticsManager get() {
    return newInstance(quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static OptionStatisticsManager_Factory create(Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OptionStatisticsManager_Factory(quoteServiceProvider, runLoopProvider);
  }

  public static OptionStatisticsManager newInstance(QuoteService quoteService, RunLoop runLoop) {
    return new OptionStatisticsManager(quoteService, runLoop);
  }
}
