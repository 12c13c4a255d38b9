/*
 * Supplies XmlResponseConverterImpl objects through Dagger's Factory interface. create always
 * returns one shared factory, and each get call builds a new converter with the no-argument
 * constructor.
 */
package com.cylania.runtime.net;

import dagger.internal.Factory;

public final class XmlResponseConverterImpl_Factory implements Factory {
  @Override
  public XmlResponseConverterImpl get() {
    return newInstance();
  }

  public static XmlResponseConverterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlResponseConverterImpl newInstance() {
    return new XmlResponseConverterImpl();
  }

  /**
   * The holder class defers building the shared factory until create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final XmlResponseConverterImpl_Factory INSTANCE = new XmlResponseConverterImpl_Factory();
  }
}
