/*
 * Dagger factory for AndroidHttpExceptionHandler. It stores providers for a run loop and an
 * application context. Each get reads the run loop first, then the context, and passes both to the
 * constructor through newInstance.
 */
package com.zendebex.app.boulangerie;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class AndroidHttpExceptionHandler_Factory implements Factory<AndroidHttpExceptionHandler> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<Context> applicationContextProvider;

  public AndroidHttpExceptionHandler_Factory(Provider<RunLoop> runLoopProvider,
      Provider<Context> applicationContextProvider) {
    this.runLoopProvider = runLoopProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AndroidHttpExceptionHandler get() {
    return newInstance(runLoopProvider.get(), applicationContextProvider.get());
  }

  /**
   * Builds a new factory on each call; the providers are stored and not called until get.
   */
  public static AndroidHttpExceptionHandler_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<Context> applicationContextProvider) {
    return new AndroidHttpExceptionHandler_Factory(runLoopProvider, applicationContextProvider);
  }

  public static AndroidHttpExceptionHandler newInstance(RunLoop runLoop,
      Context applicationContext) {
    return new AndroidHttpExceptionHandler(runLoop, applicationContext);
  }
}
