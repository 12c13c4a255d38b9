/*
 * Supplies GeneralOrderSettingsState instances. The run loop is read on each get(), and the
 * AppSession is handed over as a Lazy.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.net.AppSession;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class GeneralOrderSettingsState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  public GeneralOrderSettingsState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public GeneralOrderSettingsState get() {
    // The Lazy delays reading appSessionProvider until the state calls get on it, and it caches
    // that first result for later calls. The run loop, by contrast, is read here.
    return newInstance(runLoopProvider.get(), DoubleCheck.lazy(appSessionProvider));
  }

  public static GeneralOrderSettingsState_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    return new GeneralOrderSettingsState_Factory(runLoopProvider, appSessionProvider);
  }

  /**
   * Callers must supply a Lazy themselves, so the state never receives a bare AppSession through
   * this method.
   */
  public static GeneralOrderSettingsState newInstance(RunLoop runLoop, Lazy<AppSession> appSession) {
    return new GeneralOrderSettingsState(runLoop, appSession);
  }
}
