/*
 * Builds QuotePriceRangeState objects for the dependency-injection container from four providers,
 * one per constructor argument. create wraps the providers. get pulls a value from each provider
 * and passes them to newInstance. newInstance calls the constructor directly, so an instance can
 * also be built from plain values without providers.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotePriceRangeState_Factory implements Factory {
  /**
   * Providers are held unresolved, so each dependency is obtained only when get runs, not when the
   * factory itself is created.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;

  private final Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  public QuotePriceRangeState_Factory(Provider<AppSession> appSessionProvider,
      Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider,
      Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    this.appSessionProvider = appSessionProvider;
    this.dailyLowHighRangeCalculatorProvider = dailyLowHighRangeCalculatorProvider;
    this.expectedMoveRangeCalculatorProvider = expectedMoveRangeCalculatorProvider;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  @Override
  public QuotePriceRangeState get() {
    // Argument order must match the constructor: session, daily low/high calculator, expected-move
    // calculator, then option-chain state. This method never caches; each call builds a new
    // object.
    return newInstance(appSessionProvider.get(), dailyLowHighRangeCalculatorProvider.get(), expectedMoveRangeCalculatorProvider.get(), optionChainStateProvider.get());
  }

  public static QuotePriceRangeState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider,
      Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new QuotePriceRangeState_Factory(appSessionProvider, dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, optionChainStateProvider);
  }

  public static QuotePriceRangeState newInstance(AppSession appSession,
      DailyLowHighRangeCalculator dailyLowHighRangeCalculator,
      ExpectedMoveRangeCalculator expectedMoveRangeCalculator,
      OrderEntryOptionChainState optionChainState) {
    return new QuotePriceRangeState(appSession, dailyLowHighRangeCalculator, expectedMoveRangeCalculator, optionChainState);
  }
}
