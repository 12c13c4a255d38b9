/*
 * Dagger-style factory that builds a TwComplexOrderStatusParser from a provider of
 * TwOrderStatusParser. get asks the provider for a TwOrderStatusParser on every call and passes it
 * to newInstance. create and the constructor only store the provider.
 */
package com.cylania.tw.parser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwComplexOrderStatusParser_Factory implements Factory {
  private final Provider<TwOrderStatusParser> orderStatusParserProvider;

  @Override
  public TwComplexOrderStatusParser get() {
    // The provider is consulted at each call, so this factory keeps no parser of its own between
    // calls.
    return newInstance(orderStatusParserProvider.get());
  }

  public TwComplexOrderStatusParser_Factory(Provider<TwOrderStatusParser> orderStatusParserProvider) {
    this.orderStatusParserProvider = orderStatusParserProvider;
  }

  public static TwComplexOrderStatusParser_Factory create(
      Provider<TwOrderStatusParser> orderStatusParserProvider) {
    return new TwComplexOrderStatusParser_Factory(orderStatusParserProvider);
  }

  public static TwComplexOrderStatusParser newInstance(TwOrderStatusParser orderStatusParser) {
    return new TwComplexOrderStatusParser(orderStatusParser);
  }
}
