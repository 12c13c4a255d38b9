/*
 * Dagger factory for the broker details binding. It has no dependencies, so create() always
 * returns one shared instance, and each get() calls the module method and rejects a null result.
 */
package com.cylania.tw.config;

import com.cylania.trade.service.BrokerDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwTradingModule_ProvideBrokerDetailsFactory implements Factory<BrokerDetails> {
  @Override
  public BrokerDetails get() {
    return provideBrokerDetails();
  }

  public static TwTradingModule_ProvideBrokerDetailsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrokerDetails provideBrokerDetails() {
    return Preconditions.checkNotNullFromProvides(TwTradingModule.provideBrokerDetails());
  }

  /**
   * The holder class builds the instance only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final TwTradingModule_ProvideBrokerDetailsFactory INSTANCE = new TwTradingModule_ProvideBrokerDetailsFactory();
  }
}
