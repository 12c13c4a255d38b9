/*
 * Builds TwOrderStatusParser instances in the Dagger factory style. Each get() call takes a
 * StrategyPlayDetectionService from the provider and constructs a new parser. The static create
 * and newInstance methods give the factory itself and direct construction respectively.
 */
package com.cylania.tw.parser;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOrderStatusParser_Factory implements Factory<TwOrderStatusParser> {
  private final Provider<StrategyPlayDetectionService> strategyServiceProvider;

  public TwOrderStatusParser_Factory(Provider<StrategyPlayDetectionService> strategyServiceProvider) {
    this.strategyServiceProvider = strategyServiceProvider;
  }

  @Override
  public TwOrderStatusParser get() {
    return newInstance(strategyServiceProvider.get());
  }

  public static TwOrderStatusParser_Factory create(
      Provider<StrategyPlayDetectionService> strategyServiceProvider) {
    return new TwOrderStatusParser_Factory(strategyServiceProvider);
  }

  public static TwOrderStatusParser newInstance(StrategyPlayDetectionService strategyService) {
    return new TwOrderStatusParser(strategyService);
  }
}
