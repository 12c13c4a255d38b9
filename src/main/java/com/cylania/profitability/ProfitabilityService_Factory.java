/*
 * Dagger factory for ProfitabilityService. create returns one shared factory held in a lazily
 * loaded holder class, while get and newInstance build a new service on every call through the
 * no-argument constructor.
 */
package com.cylania.profitability;

import dagger.internal.Factory;

public final class ProfitabilityService_Factory implements Factory<ProfitabilityService> {
  @Override
  public ProfitabilityService get() {
    return newInstance();
  }

  public static ProfitabilityService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfitabilityService newInstance() {
    return new ProfitabilityService();
  }

  private static final class InstanceHolder {
    private static final ProfitabilityService_Factory INSTANCE = new ProfitabilityService_Factory();
  }
}
