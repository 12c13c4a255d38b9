/*
 * Supplies FuturesOrderSettingsState instances. The run loop is read at once on each get(). The
 * two sessions are wrapped in Lazy handles, so neither session is obtained from its provider until
 * the state first asks for it.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class FuturesOrderSettingsState_Factory implements Factory {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  public FuturesOrderSettingsState_Factory(Provider<AppSession> appSessionProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<RunLoop> runLoopProvider) {
    this.appSessionProvider = appSessionProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public FuturesOrderSettingsState get() {
    // DoubleCheck.lazy makes a new Lazy for each call. That Lazy fetches from its provider at most
    // once and then caches the result, so one state keeps a single session instance even if the
    // provider is unscoped.
    return newInstance(DoubleCheck.lazy(appSessionProvider), DoubleCheck.lazy(appTwSessionProvider), runLoopProvider.get());
  }

  public static FuturesOrderSettingsState_Factory create(
      Provider<AppSession> appSessionProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    return new FuturesOrderSettingsState_Factory(appSessionProvider, appTwSessionProvider, runLoopProvider);
  }

  public static FuturesOrderSettingsState newInstance(Lazy<AppSession> appSession,
      Lazy<AppTwSession> appTwSession, RunLoop runLoop) {
    return new FuturesOrderSettingsState(appSession, appTwSession, runLoop);
  }
}
