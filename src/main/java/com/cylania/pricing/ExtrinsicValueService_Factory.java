/*
 * Supplies ExtrinsicValueService instances for dependency injection. The service takes no
 * arguments, so one shared factory serves every caller, and each get() builds a new service.
 */
package com.cylania.pricing;

import dagger.internal.Factory;

public final class ExtrinsicValueService_Factory implements Factory {
  @Override
  public ExtrinsicValueService get() {
    return newInstance();
  }

  public static ExtrinsicValueService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExtrinsicValueService newInstance() {
    return new ExtrinsicValueService();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ExtrinsicValueService_Factory INSTANCE = new ExtrinsicValueService_Factory();
  }
}
