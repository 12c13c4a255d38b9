/*
 * Dagger factory whose get builds a new JsonResponseConverterImpl on each call. create returns one
 * shared factory, which the nested InstanceHolder class builds on first use.
 */
package com.cylania.runtime.net;

import dagger.internal.Factory;

public final class JsonResponseConverterImpl_Factory implements Factory<JsonResponseConverterImpl> {
  @Override
  public JsonResponseConverterImpl get() {
    return newInstance();
  }

  public static JsonResponseConverterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonResponseConverterImpl newInstance() {
    return new JsonResponseConverterImpl();
  }

  private static final class InstanceHolder {
    private static final JsonResponseConverterImpl_Factory INSTANCE = new JsonResponseConverterImpl_Factory();
  }
}
