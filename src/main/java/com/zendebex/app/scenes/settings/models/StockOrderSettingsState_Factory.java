/*
 * Supplies StockOrderSettingsState objects to Dagger in the same shape as the options-order
 * factory: the run loop is resolved in get(), the app session is passed as a Lazy, and
 * newInstance() builds a state from values the caller already holds.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.net.AppSession;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class StockOrderSettingsState_Factory implements Factory {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  public StockOrderSettingsState_Factory(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public StockOrderSettingsState get() {
    // Each state gets its own Lazy, so the session provider runs at most once per state and only
    // when that state first reads the session.
    return newInstance(DoubleCheck.lazy(appSessionProvider), runLoopProvider.get());
  }

  public static StockOrderSettingsState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    return new StockOrderSettingsState_Factory(appSessionProvider, runLoopProvider);
  }

  public static StockOrderSettingsState newInstance(Lazy<AppSession> appSession,
      RunLoop runLoop) {
    return new StockOrderSettingsState(appSession, runLoop);
  }
}
