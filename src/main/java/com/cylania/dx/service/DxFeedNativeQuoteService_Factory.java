/*
 * Creates DxFeedNativeQuoteService instances from three providers: a run loop, a snapshot service
 * for underlying quotes, and a native streamer. The constructor and the equivalent static create
 * only store the providers. Each get() call pulls one value from every provider and passes them to
 * newInstance, which calls the service constructor.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DxFeedNativeQuoteService_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider;

  private final Provider<DxFeedNativeStreamer> quoteStreamerProvider;

  @Override
  public DxFeedNativeQuoteService get() {
    // The providers are asked again on every call, so whether the three collaborators are shared
    // between services depends on how each provider is scoped.
    return newInstance(runLoopProvider.get(), stockQuoteSnapshotServiceProvider.get(), quoteStreamerProvider.get());
  }

  public DxFeedNativeQuoteService_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxFeedNativeStreamer> quoteStreamerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.stockQuoteSnapshotServiceProvider = stockQuoteSnapshotServiceProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
  }

  public static DxFeedNativeQuoteService_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
      Provider<DxFeedNativeStreamer> quoteStreamerProvider) {
    return new DxFeedNativeQuoteService_Factory(runLoopProvider, stockQuoteSnapshotServiceProvider, quoteStreamerProvider);
  }

  /**
   * Builds the service from values that are already resolved, with no provider involved, so
   * callers that hold the dependencies can construct the service directly.
   */
  public static DxFeedNativeQuoteService newInstance(RunLoop runLoop,
      QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
      DxFeedNativeStreamer quoteStreamer) {
    return new DxFeedNativeQuoteService(runLoop, stockQuoteSnapshotService, quoteStreamer);
  }
}
