package com.cylania.trade.service;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Dagger factory for ExpectedMoveRangeCalculator. It stores providers for QuoteService and
 * RunLoop.
 */
public final class ExpectedMoveRangeCalculator_Factory implements Factory<ExpectedMoveRangeCalculator> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public ExpectedMoveRangeCalculator_Factory(
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public ExpectedMoveRangeCalculator get() {
    // Each get pulls fresh dependencies from the providers and builds a new calculator. Scoping
    // such as Reusable has to be applied by whatever wraps this factory.
    return newInstance(quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static ExpectedMoveRangeCalculator_Factory create(
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    return new ExpectedMoveRangeCalculator_Factory(quoteServiceProvider, runLoopProvider);
  }

  /**
   * Builds a calculator directly from given dependencies, with no providers involved.
   */
  public static ExpectedMoveRangeCalculator newInstance(QuoteService quoteService, RunLoop runLoop) {
    return new ExpectedMoveRangeCalculator(quoteService, runLoop);
  }
}
