/*
 * Supplies MockRiskCalculatorService instances: create returns one shared factory held in a lazily
 * initialised holder class, while get and newInstance build a new service on each call.
 */
package com.cylania.tw.riskcalculator;

import dagger.internal.Factory;

public final class MockRiskCalculatorService_Factory implements Factory {
  @Override
  public MockRiskCalculatorService get() {
    return newInstance();
  }

  public static MockRiskCalculatorService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockRiskCalculatorService newInstance() {
    return new MockRiskCalculatorService();
  }

  private static final class InstanceHolder {
    private static final MockRiskCalculatorService_Factory INSTANCE = new MockRiskCalculatorService_Factory();
  }
}
