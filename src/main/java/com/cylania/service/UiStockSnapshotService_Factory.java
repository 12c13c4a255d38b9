/*
 * Builds UiStockSnapshotService from a run-loop provider and a delegate-service provider. get asks
 * both providers for an instance on each call and passes them to the constructor through
 * newInstance. create wraps providers, and newInstance takes concrete objects, for wiring code
 * that holds one or the other.
 */
package com.cylania.service;

import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class UiStockSnapshotService_Factory implements Factory<UiStockSnapshotService> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider;

  public UiStockSnapshotService_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public UiStockSnapshotService get() {
    // The providers are queried on every get call, so each call builds a new service from whatever
    // instances they return.
    return newInstance(runLoopProvider.get(), delegateProvider.get());
  }

  public static UiStockSnapshotService_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> delegateProvider) {
    return new UiStockSnapshotService_Factory(runLoopProvider, delegateProvider);
  }

  public static UiStockSnapshotService newInstance(RunLoop runLoop,
      QuoteSnapshotService<UnderlyingQuote> delegate) {
    return new UiStockSnapshotService(runLoop, delegate);
  }
}
