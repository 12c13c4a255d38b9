/*
 * Supplies TradeSettingsState objects to Dagger, resolving the run loop when get() runs and
 * passing the app session as a Lazy that is resolved only when the state first asks for it.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.net.AppSession;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TradeSettingsState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  public TradeSettingsState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TradeSettingsState get() {
    // Unlike the stock and options factories, the run loop comes first here, matching this
    // constructor's parameter order.
    return newInstance(runLoopProvider.get(), DoubleCheck.lazy(appSessionProvider));
  }

  public static TradeSettingsState_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    return new TradeSettingsState_Factory(runLoopProvider, appSessionProvider);
  }

  public static TradeSettingsState newInstance(RunLoop runLoop,
      Lazy<AppSession> appSession) {
    return new TradeSettingsState(runLoop, appSession);
  }
}
