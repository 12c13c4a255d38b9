/*
 * Dagger factory for DXQuoteService. get() reads both providers on every call and builds a new
 * service through newInstance, doing no caching of its own. create() only wraps the providers, and
 * newInstance() calls the constructor directly for callers that already hold the dependencies.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DXQuoteService_Factory implements Factory<DXQuoteService> {
    private final Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider;

    private final Provider<DXFeedStreamer> dxFeedStreamerProvider;

    public DXQuoteService_Factory(
            Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
            Provider<DXFeedStreamer> dxFeedStreamerProvider) {
        this.stockQuoteSnapshotServiceProvider = stockQuoteSnapshotServiceProvider;
        this.dxFeedStreamerProvider = dxFeedStreamerProvider;
    }

    @Override
    public DXQuoteService get() {
        // Each call builds a fresh service, which registers one more QUOTE_DATA observer on the
        // streamer.
        return newInstance(
                stockQuoteSnapshotServiceProvider.get(), dxFeedStreamerProvider.get());
    }

    public static DXQuoteService_Factory create(
            Provider<QuoteSnapshotService<UnderlyingQuote>> stockQuoteSnapshotServiceProvider,
            Provider<DXFeedStreamer> dxFeedStreamerProvider) {
        return new DXQuoteService_Factory(stockQuoteSnapshotServiceProvider, dxFeedStreamerProvider);
    }

    public static DXQuoteService newInstance(
            QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
            DXFeedStreamer dxFeedStreamer) {
        return new DXQuoteService(stockQuoteSnapshotService, dxFeedStreamer);
    }
}
