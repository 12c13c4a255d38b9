/*
 * Dagger factory for the local calculator: get and newInstance build a new
 * LocalFiftyPercentPopCalculator on every call, while create hands out one shared factory kept in
 * a lazily loaded holder class.
 */
package com.cylania.fiftypercentpop;

import dagger.internal.Factory;

public final class LocalFiftyPercentPopCalculator_Factory implements Factory<LocalFiftyPercentPopCalculator> {
  @Override
  public LocalFiftyPercentPopCalculator get() {
    return newInstance();
  }

  public static LocalFiftyPercentPopCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalFiftyPercentPopCalculator newInstance() {
    return new LocalFiftyPercentPopCalculator();
  }

  private static final class InstanceHolder {
    private static final LocalFiftyPercentPopCalculator_Factory INSTANCE = new LocalFiftyPercentPopCalculator_Factory();
  }
}
