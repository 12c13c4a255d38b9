/*
 * Dagger Factory for BackgroundExecutionFiftyPercentPopCalculator that holds one provider per
 * constructor argument. get() pulls a value from each provider and passes both to newInstance.
 * create() only stores the providers, and nothing is resolved until get() runs.
 */
package com.cylania.fiftypercentpop;

import com.cylania.util.BackgroundExecutionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundExecutionFiftyPercentPopCalculator_Factory implements Factory<BackgroundExecutionFiftyPercentPopCalculator> {
  private final Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

  private final Provider<LocalFiftyPercentPopCalculator> calculatorProvider;

  public BackgroundExecutionFiftyPercentPopCalculator_Factory(
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<LocalFiftyPercentPopCalculator> calculatorProvider) {
    this.backgroundExecutionServiceProvider = backgroundExecutionServiceProvider;
    this.calculatorProvider = calculatorProvider;
  }

  @Override
  public BackgroundExecutionFiftyPercentPopCalculator get() {
    // Each call asks both providers again, so whether instances are shared depends on how those
    // providers are scoped.
    return newInstance(backgroundExecutionServiceProvider.get(), calculatorProvider.get());
  }

  public static BackgroundExecutionFiftyPercentPopCalculator_Factory create(
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<LocalFiftyPercentPopCalculator> calculatorProvider) {
    return new BackgroundExecutionFiftyPercentPopCalculator_Factory(backgroundExecutionServiceProvider, calculatorProvider);
  }

  /**
   * Constructs directly for callers that already hold both dependencies, with no providers
   * involved.
   */
  public static BackgroundExecutionFiftyPercentPopCalculator newInstance(
      BackgroundExecutionService backgroundExecutionService,
      LocalFiftyPercentPopCalculator calculator) {
    return new BackgroundExecutionFiftyPercentPopCalculator(backgroundExecutionService, calculator);
  }
}
