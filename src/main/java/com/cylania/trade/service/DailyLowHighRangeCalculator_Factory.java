/*
 * Dagger factory for DailyLowHighRangeCalculator, which has no dependencies.
 */
package com.cylania.trade.service;

import dagger.internal.Factory;

public final class DailyLowHighRangeCalculator_Factory implements Factory<DailyLowHighRangeCalculator> {
  @Override
  public DailyLowHighRangeCalculator get() {
    return newInstance();
  }

  /**
   * create returns one shared factory, built lazily through the holder class. Each get and
   * newInstance call still builds a new calculator.
   */
  public static DailyLowHighRangeCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyLowHighRangeCalculator newInstance() {
    return new DailyLowHighRangeCalculator();
  }

  private static final class InstanceHolder {
    private static final DailyLowHighRangeCalculator_Factory INSTANCE = new DailyLowHighRangeCalculator_Factory();
  }
}
