/*
 * Builds OptionsTradeSettingsBoulangerieDelegateImpl objects from three dependencies: a
 * MobileAppSession, an OrderEntryOptionChainState and a ProTableManager. The constructor only
 * stores the three providers. Each get call pulls one value from every provider and hands them to
 * newInstance, which calls the delegate's constructor. The static create method and the
 * constructor are two equivalent ways to set up the factory.
 */
package com.zendebex.app.scenes.trade.options.settings;

import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.ui.orderentry.table.ProTableManager;

public final class OptionsTradeSettingsBoulangerieDelegateImpl_Factory implements Factory {
  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  public OptionsTradeSettingsBoulangerieDelegateImpl_Factory(
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<ProTableManager> proTableManagerProvider) {
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.orderEntryOptionChainStateProvider = orderEntryOptionChainStateProvider;
    this.proTableManagerProvider = proTableManagerProvider;
  }

  @Override
  public OptionsTradeSettingsBoulangerieDelegateImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in the order session,
    // chain state, table manager. If one throws, the later ones are not called and no delegate is
    // built. Every call asks the providers again, so the provider bindings decide whether objects
    // are shared between delegates.
    return newInstance(mobileAppSessionProvider.get(), orderEntryOptionChainStateProvider.get(), proTableManagerProvider.get());
  }

  public static OptionsTradeSettingsBoulangerieDelegateImpl_Factory create(
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<ProTableManager> proTableManagerProvider) {
    return new OptionsTradeSettingsBoulangerieDelegateImpl_Factory(mobileAppSessionProvider, orderEntryOptionChainStateProvider, proTableManagerProvider);
  }

  public static OptionsTradeSettingsBoulangerieDelegateImpl newInstance(
      MobileAppSession mobileAppSession, OrderEntryOptionChainState orderEntryOptionChainState,
      ProTableManager proTableManager) {
    return new OptionsTradeSettingsBoulangerieDelegateImpl(mobileAppSession, orderEntryOptionChainState, proTableManager);
  }
}
