/*
 * Builds BackgroundExecutionService instances for Dagger: get asks each stored Provider for its
 * current ExecutorService, RunLoop and ErrorListener and passes them to the constructor through
 * newInstance. create only stores the providers, so no dependency is resolved until get runs.
 */
package com.cylania.util;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BackgroundExecutionService_Factory implements Factory {
  /**
   * Providers are held instead of their values, so each get call asks them again.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AsyncTaskService.ErrorListener> errorListenerProvider;

  public BackgroundExecutionService_Factory(
      Provider<ExecutorService> executorServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService.ErrorListener> errorListenerProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.errorListenerProvider = errorListenerProvider;
  }

  @Override
  public BackgroundExecutionService get() {
    // Constructs a new service on every call; this method keeps no instance between calls.
    return newInstance(
        executorServiceProvider.get(), runLoopProvider.get(), errorListenerProvider.get());
  }

  public static BackgroundExecutionService_Factory create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService.ErrorListener> errorListenerProvider) {
    return new BackgroundExecutionService_Factory(
        executorServiceProvider, runLoopProvider, errorListenerProvider);
  }

  /** Proxies {@link BackgroundExecutionService#BackgroundExecutionService(ExecutorService, RunLoop, AsyncTaskService.ErrorListener)}. */
  public static BackgroundExecutionService newInstance(
      ExecutorService executorService, RunLoop runLoop, AsyncTaskService.ErrorListener errorListener) {
    return new BackgroundExecutionService(executorService, runLoop, errorListener);
  }
}
