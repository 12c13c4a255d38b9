/*
 * Builds OrderEntryOptionChainState for dependency injection by taking a run loop, a loading state
 * and an app session from their providers each time get is called.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderEntryOptionChainState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<AppSession> appSessionProvider;

  public OrderEntryOptionChainState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Each call asks every provider again and constructs a new state object; whether those
   * dependencies are shared is up to the providers.
   */
  @Override
  public OrderEntryOptionChainState get() {
    return newInstance(runLoopProvider.get(), loadingStateProvider.get(), appSessionProvider.get());
  }

  public static OrderEntryOptionChainState_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryOptionChainState_Factory(runLoopProvider, loadingStateProvider, appSessionProvider);
  }

  /**
   * Takes dependencies the caller already holds and calls the injected constructor directly, with
   * no providers involved.
   */
  public static OrderEntryOptionChainState newInstance(RunLoop runLoop,
      OrderEntryLoadingState loadingState, AppSession appSession) {
    return new OrderEntryOptionChainState(runLoop, loadingState, appSession);
  }
}
