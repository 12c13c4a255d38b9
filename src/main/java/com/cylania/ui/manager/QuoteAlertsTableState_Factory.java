/*
 * A stateless Dagger factory for QuoteAlertsTableState. Every get() returns a new state object,
 * while create() hands out one shared factory.
 */
package com.cylania.ui.manager;

import dagger.internal.Factory;

public final class QuoteAlertsTableState_Factory implements Factory<QuoteAlertsTableState> {
  @Override
  public QuoteAlertsTableState get() {
    return newInstance();
  }

  public static QuoteAlertsTableState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuoteAlertsTableState newInstance() {
    return new QuoteAlertsTableState();
  }

  /**
   * Java initializes this holder class on first access to INSTANCE, so the shared factory is
   * created lazily, once.
   */
  private static final class InstanceHolder {
    private static final QuoteAlertsTableState_Factory INSTANCE = new QuoteAlertsTableState_Factory();
  }
}
