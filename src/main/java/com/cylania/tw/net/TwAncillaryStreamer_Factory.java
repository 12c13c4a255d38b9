/*
 * Dependency factory for TwAncillaryStreamer. It keeps one provider per constructor argument, and
 * on each get() it pulls a value from every provider and calls the constructor with them in
 * declaration order. The static create builds the factory from providers, and newInstance builds
 * the streamer from plain values, so both paths end in one constructor call.
 */
package com.cylania.tw.net;

import com.cylania.net.StompStreamerFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Caches nothing: every get() builds a new streamer, so any reuse has to come from whoever holds
 * the factory.
 */
public final class TwAncillaryStreamer_Factory implements Factory<TwAncillaryStreamer> {
  /**
   * Each provider is asked for its value only inside get(), not at construction, so values are
   * resolved on every call.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<StompStreamerFactory> stompStreamerFactoryProvider;
  private final Provider<TwEnvironment> twEnvironmentProvider;
  private final Provider<MarketMetricHandler> marketMetricHandlerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

  public TwAncillaryStreamer_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<MarketMetricHandler> marketMetricHandlerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.stompStreamerFactoryProvider = stompStreamerFactoryProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.marketMetricHandlerProvider = marketMetricHandlerProvider;
    this.runLoopProvider = runLoopProvider;
    this.twMarketMetricQuoteSnapshotServiceProvider = twMarketMetricQuoteSnapshotServiceProvider;
  }

  @Override
  public TwAncillaryStreamer get() {
    // Argument order must match the TwAncillaryStreamer constructor: logger factory, streamer
    // factory, environment, handler, run loop, snapshot service.
    return newInstance(loggerFactoryProvider.get(), stompStreamerFactoryProvider.get(), twEnvironmentProvider.get(), marketMetricHandlerProvider.get(), runLoopProvider.get(), twMarketMetricQuoteSnapshotServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static TwAncillaryStreamer_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<MarketMetricHandler> marketMetricHandlerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider) {
    return new TwAncillaryStreamer_Factory(loggerFactoryProvider, stompStreamerFactoryProvider, twEnvironmentProvider, marketMetricHandlerProvider, runLoopProvider, twMarketMetricQuoteSnapshotServiceProvider);
  }

  /**
   * Builds a streamer directly from resolved dependencies, skipping the providers; get() delegates
   * here.
   */
  public static TwAncillaryStreamer newInstance(DoughLoggerFactory loggerFactory,
      StompStreamerFactory stompStreamerFactory, TwEnvironment twEnvironment,
      MarketMetricHandler marketMetricHandler, RunLoop runLoop,
      TwMarketMetricQuoteSnapshotService twMarketMetricQuoteSnapshotService) {
    return new TwAncillaryStreamer(loggerFactory, stompStreamerFactory, twEnvironment, marketMetricHandler, runLoop, twMarketMetricQuoteSnapshotService);
  }
}
