package com.cylania.runtime.net;

import j9.e_2;

public final class XmlResponseConverterImpl_Factory implements e_2 {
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

  private static final class InstanceHolder {
    private static final XmlResponseConverterImpl_Factory INSTANCE = new XmlResponseConverterImpl_Factory();
  }
}
