/*
 * Supplies TwSessionKeepAliveManager instances to Dagger from three Providers: logger factory,
 * session service and run loop. get() resolves each provider again on every call and passes the
 * values to newInstance.
 */
package com.cylania.tw.ui.manager;

import com.cylania.trade.service.SessionService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwSessionKeepAliveManager_Factory implements Factory<TwSessionKeepAliveManager> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TwSessionKeepAliveManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<SessionService> sessionServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwSessionKeepAliveManager get() {
    // Each call builds a new manager, so each one creates its own throttle on the run loop.
    return newInstance(loggerFactoryProvider.get(), sessionServiceProvider.get(), runLoopProvider.get());
  }

  public static TwSessionKeepAliveManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<SessionService> sessionServiceProvider, Provider<RunLoop> runLoopProvider) {
    return new TwSessionKeepAliveManager_Factory(loggerFactoryProvider, sessionServiceProvider, runLoopProvider);
  }

  public static TwSessionKeepAliveManager newInstance(DoughLoggerFactory loggerFactory,
      SessionService sessionService, RunLoop runLoop) {
    // Uses the three-argument constructor, so managers built here always get DEFAULT_TIMEOUT of
    // five minutes; another interval needs the four-argument constructor directly.
    return new TwSessionKeepAliveManager(loggerFactory, sessionService, runLoop);
  }
}
