/*
 * Supplies OptionsOrderSettingsState objects to Dagger: get() hands the constructor the run loop
 * at once but the app session only as a Lazy wrapper, and newInstance() lets callers build one
 * directly.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.net.AppSession;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OptionsOrderSettingsState_Factory implements Factory {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OptionsOrderSettingsState_Factory(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OptionsOrderSettingsState get() {
    // DoubleCheck.lazy defers calling the session provider until the state first calls get() on
    // the Lazy, then keeps that value; each new state gets its own Lazy.
    return newInstance(DoubleCheck.lazy(appSessionProvider), runLoopProvider.get());
  }

  public static OptionsOrderSettingsState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OptionsOrderSettingsState_Factory(appSessionProvider, runLoopProvider);
  }

  public static OptionsOrderSettingsState newInstance(Lazy<AppSession> appSession,
      RunLoop runLoop) {
    return new OptionsOrderSettingsState(appSession, runLoop);
  }
}
