/*
 * Dagger factory whose get builds a new DurableJsonResponseConverterImpl on each call. create
 * returns one shared factory instance.
 */
package com.cylania.runtime.net;

import dagger.internal.Factory;

public final class DurableJsonResponseConverterImpl_Factory implements Factory<DurableJsonResponseConverterImpl> {
  @Override
  public DurableJsonResponseConverterImpl get() {
    return newInstance();
  }

  public static DurableJsonResponseConverterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DurableJsonResponseConverterImpl newInstance() {
    return new DurableJsonResponseConverterImpl();
  }

  /**
   * The JVM initializes this holder on first use of create, so the shared factory is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final DurableJsonResponseConverterImpl_Factory INSTANCE = new DurableJsonResponseConverterImpl_Factory();
  }
}
