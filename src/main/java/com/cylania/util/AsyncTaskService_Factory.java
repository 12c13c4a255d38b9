/*
 * Dagger factory for AsyncTaskService: get asks the RunLoop provider for an instance on every call
 * and passes it to newInstance, which simply invokes the injected constructor.
 */
package com.cylania.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class AsyncTaskService_Factory implements Factory<AsyncTaskService> {
  private final Provider<RunLoop> runLoopProvider;

  public AsyncTaskService_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AsyncTaskService get() {
    return newInstance(runLoopProvider.get());
  }

  public static AsyncTaskService_Factory create(Provider<RunLoop> runLoopProvider) {
    return new AsyncTaskService_Factory(runLoopProvider);
  }

  public static AsyncTaskService newInstance(RunLoop runLoop) {
    return new AsyncTaskService(runLoop);
  }
}
