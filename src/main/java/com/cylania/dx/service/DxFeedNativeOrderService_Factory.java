/*
 * Dagger factory for DxFeedNativeOrderService. get() reads the streamer provider on every call and
 * builds a new service, doing no caching itself. create() wraps the provider, and newInstance()
 * calls the constructor directly.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DxFeedNativeStreamer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxFeedNativeOrderService_Factory
implements Factory<DxFeedNativeOrderService> {
    private final Provider<DxFeedNativeStreamer> quoteStreamerProvider;

    public DxFeedNativeOrderService_Factory(Provider<DxFeedNativeStreamer> quoteStreamerProvider) {
        this.quoteStreamerProvider = quoteStreamerProvider;
    }

    @Override
    public DxFeedNativeOrderService get() {
        return newInstance(quoteStreamerProvider.get());
    }

    public static DxFeedNativeOrderService_Factory create(
            Provider<DxFeedNativeStreamer> quoteStreamerProvider) {
        return new DxFeedNativeOrderService_Factory(quoteStreamerProvider);
    }

    public static DxFeedNativeOrderService newInstance(DxFeedNativeStreamer quoteStreamer) {
        return new DxFeedNativeOrderService(quoteStreamer);
    }
}
