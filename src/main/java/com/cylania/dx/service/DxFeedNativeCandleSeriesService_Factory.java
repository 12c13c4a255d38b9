/*
 * Dagger factory for DxFeedNativeCandleSeriesService. get() reads the streamer provider on every
 * call and constructs a new service, so each service installs its own candle listener. create()
 * wraps the provider, and newInstance() builds the service from a streamer the caller already
 * holds.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DxFeedNativeStreamer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxFeedNativeCandleSeriesService_Factory
implements Factory<DxFeedNativeCandleSeriesService> {
    private final Provider<DxFeedNativeStreamer> quoteStreamerProvider;

    public DxFeedNativeCandleSeriesService_Factory(
            Provider<DxFeedNativeStreamer> quoteStreamerProvider) {
        this.quoteStreamerProvider = quoteStreamerProvider;
    }

    @Override
    public DxFeedNativeCandleSeriesService get() {
        return newInstance(quoteStreamerProvider.get());
    }

    public static DxFeedNativeCandleSeriesService_Factory create(
            Provider<DxFeedNativeStreamer> quoteStreamerProvider) {
        return new DxFeedNativeCandleSeriesService_Factory(quoteStreamerProvider);
    }

    public static DxFeedNativeCandleSeriesService newInstance(
            DxFeedNativeStreamer quoteStreamer) {
        return new DxFeedNativeCandleSeriesService(quoteStreamer);
    }
}
