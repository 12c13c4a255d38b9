/*
 * Supplies StrategyPlayDetectionService instances for Dagger: create hands out one shared factory,
 * held in a lazily loaded holder class, while get and newInstance build a new service on every
 * call.
 */
package com.cylania.strategy.service.detection;

import dagger.internal.Factory;

public final class StrategyPlayDetectionService_Factory implements Factory<StrategyPlayDetectionService> {
  @Override
  public StrategyPlayDetectionService get() {
    return newInstance();
  }

  public static StrategyPlayDetectionService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StrategyPlayDetectionService newInstance() {
    return new StrategyPlayDetectionService();
  }

  private static final class InstanceHolder {
    private static final StrategyPlayDetectionService_Factory INSTANCE = new StrategyPlayDetectionService_Factory();
  }
}
