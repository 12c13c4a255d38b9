/*
 * Dagger factory for DxCandleSeriesService. get() reads the streamer provider on every call and
 * builds a new service, doing no caching itself. create() wraps the provider, and newInstance()
 * calls the constructor directly.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DXFeedStreamer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxCandleSeriesService_Factory implements Factory<DxCandleSeriesService> {
    private final Provider<DXFeedStreamer> dxFeedStreamerProvider;

    public DxCandleSeriesService_Factory(Provider<DXFeedStreamer> dxFeedStreamerProvider) {
        this.dxFeedStreamerProvider = dxFeedStreamerProvider;
    }

    @Override
    public DxCandleSeriesService get() {
        return newInstance(dxFeedStreamerProvider.get());
    }

    public static DxCandleSeriesService_Factory create(
            Provider<DXFeedStreamer> dxFeedStreamerProvider) {
        return new DxCandleSeriesService_Factory(dxFeedStreamerProvider);
    }

    public static DxCandleSeriesService newInstance(DXFeedStreamer dxFeedStreamer) {
        return new DxCandleSeriesService(dxFeedStreamer);
    }
}
