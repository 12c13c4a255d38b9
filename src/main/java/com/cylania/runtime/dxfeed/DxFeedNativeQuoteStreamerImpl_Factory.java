/*
 * Supplies DxFeedNativeQuoteStreamerImpl instances for dependency injection. create wraps the two
 * providers, and each get pulls a RunLoop and a DoughLoggerFactory from them and builds a new
 * streamer through newInstance.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DxFeedNativeQuoteStreamerImpl_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public DxFeedNativeQuoteStreamerImpl_Factory(Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * The providers are queried on every call, and nothing is cached in this class.
   */
  @Override
  public DxFeedNativeQuoteStreamerImpl get() {
    return newInstance(runLoopProvider.get(), loggerFactoryProvider.get());
  }

  public static DxFeedNativeQuoteStreamerImpl_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new DxFeedNativeQuoteStreamerImpl_Factory(runLoopProvider, loggerFactoryProvider);
  }

  /**
   * Lets callers build a streamer from ready-made dependencies without going through providers.
   */
  public static DxFeedNativeQuoteStreamerImpl newInstance(RunLoop runLoop,
      DoughLoggerFactory loggerFactory) {
    return new DxFeedNativeQuoteStreamerImpl(runLoop, loggerFactory);
  }
}
