/*
 * Dagger factory for DxEventSchemaRegistry: create hands back one shared factory instance, while
 * get and newInstance build a new registry, with all its schemas, on each call.
 */
package com.cylania.dx.net.eventSchema;

import dagger.internal.Factory;

public final class DxEventSchemaRegistry_Factory implements Factory<DxEventSchemaRegistry> {
  @Override
  public DxEventSchemaRegistry get() {
    return newInstance();
  }

  public static DxEventSchemaRegistry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DxEventSchemaRegistry newInstance() {
    return new DxEventSchemaRegistry();
  }

  private static final class InstanceHolder {
    private static final DxEventSchemaRegistry_Factory INSTANCE = new DxEventSchemaRegistry_Factory();
  }
}
