/*
 * Dependency-injection factory for TwAccountOpeningService.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwAccountOpeningService_Factory implements Factory<TwAccountOpeningService> {
    private final Provider<TwHttpClient> twHttpClientProvider;

    public TwAccountOpeningService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
        this.twHttpClientProvider = twHttpClientProvider;
    }

    @Override
    public TwAccountOpeningService get() {
        // Each call asks the provider for an HTTP client and constructs a new service; any reuse
        // is left to the injection scope, not this factory.
        return newInstance(twHttpClientProvider.get());
    }

    public static TwAccountOpeningService_Factory create(Provider<TwHttpClient> twHttpClientProvider) {
        return new TwAccountOpeningService_Factory(twHttpClientProvider);
    }

    public static TwAccountOpeningService newInstance(TwHttpClient twHttpClient) {
        return new TwAccountOpeningService(twHttpClient);
    }
}
