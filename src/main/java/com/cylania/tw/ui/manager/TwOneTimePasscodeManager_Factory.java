/*
 * Supplies TwOneTimePasscodeManager instances to Dagger. create stores one Provider for the
 * session and one for the session service. Each get() resolves both and passes them to
 * newInstance, which calls the injected constructor.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOneTimePasscodeManager_Factory implements Factory<TwOneTimePasscodeManager> {
  private final Provider<AppTwSession> twSessionProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  public TwOneTimePasscodeManager_Factory(Provider<AppTwSession> twSessionProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    this.twSessionProvider = twSessionProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public TwOneTimePasscodeManager get() {
    // Every call builds a new manager with its own queue of retried requests.
    return newInstance(twSessionProvider.get(), sessionServiceProvider.get());
  }

  public static TwOneTimePasscodeManager_Factory create(Provider<AppTwSession> twSessionProvider,
      Provider<TwSessionService> sessionServiceProvider) {
    return new TwOneTimePasscodeManager_Factory(twSessionProvider, sessionServiceProvider);
  }

  public static TwOneTimePasscodeManager newInstance(AppTwSession twSession,
      TwSessionService sessionService) {
    return new TwOneTimePasscodeManager(twSession, sessionService);
  }
}
