/*
 * Provides TwOptionChainService to Dagger from a TwHttpClient provider and a RunLoop provider. get
 * draws one of each and builds the service through newInstance. create and newInstance are the
 * static entry points for providers or ready instances respectively.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwOptionChainService_Factory implements Factory<TwOptionChainService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TwOptionChainService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<RunLoop> runLoopProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwOptionChainService get() {
    // The run loop comes from its provider on each call, so every service built shares whatever
    // loop that provider returns.
    return newInstance(twHttpClientProvider.get(), runLoopProvider.get());
  }

  public static TwOptionChainService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TwOptionChainService_Factory(twHttpClientProvider, runLoopProvider);
  }

  public static TwOptionChainService newInstance(TwHttpClient twHttpClient, RunLoop runLoop) {
    return new TwOptionChainService(twHttpClient, runLoop);
  }
}
