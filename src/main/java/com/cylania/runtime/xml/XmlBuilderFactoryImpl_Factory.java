/*
 * Dagger Factory for XmlBuilderFactoryImpl. create returns one lazily built shared factory, and
 * get constructs a new XmlBuilderFactoryImpl on every call.
 */
package com.cylania.runtime.xml;

import dagger.internal.Factory;

public final class XmlBuilderFactoryImpl_Factory implements Factory {
  @Override
  public XmlBuilderFactoryImpl get() {
    return newInstance();
  }

  public static XmlBuilderFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlBuilderFactoryImpl newInstance() {
    return new XmlBuilderFactoryImpl();
  }

  private static final class InstanceHolder {
    private static final XmlBuilderFactoryImpl_Factory INSTANCE = new XmlBuilderFactoryImpl_Factory();
  }
}
