package com.cylania.ui.manager;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SelectedAccountsManager from the trade session provider. Each get() constructs a new
 * manager, which registers an observer on the session it is given.
 */
public final class SelectedAccountsManager_Factory implements Factory<SelectedAccountsManager> {
  private final Provider<TradeSession> tradeSessionProvider;

  public SelectedAccountsManager_Factory(Provider<TradeSession> tradeSessionProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override public SelectedAccountsManager get() {
    return newInstance(tradeSessionProvider.get());
  }

  /**
   * Returns a new factory; the provider is not read until get() is called.
   */
  public static SelectedAccountsManager_Factory create(Provider<TradeSession> tradeSessionProvider) {
    return new SelectedAccountsManager_Factory(tradeSessionProvider);
  }

  public static SelectedAccountsManager newInstance(TradeSession tradeSession) {
    return new SelectedAccountsManager(tradeSession);
  }
}
