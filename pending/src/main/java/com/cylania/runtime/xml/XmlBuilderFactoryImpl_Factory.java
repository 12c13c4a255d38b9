package com.cylania.runtime.xml;

import j9.e_2;

public final class XmlBuilderFactoryImpl_Factory implements e_2 {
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
