/*
 * Dagger factory for TwBalanceParser. create returns one shared factory, held lazily in a nested
 * holder class, while get and newInstance build a new parser on each call.
 */
package com.cylania.tw.parser;

import dagger.internal.Factory;

public final class TwBalanceParser_Factory implements Factory<TwBalanceParser> {
  @Override
  public TwBalanceParser get() {
    return newInstance();
  }

  public static TwBalanceParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwBalanceParser newInstance() {
    return new TwBalanceParser();
  }

  private static final class InstanceHolder {
    private static final TwBalanceParser_Factory INSTANCE = new TwBalanceParser_Factory();
  }
}
