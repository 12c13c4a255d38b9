/*
 * Builds OkHttpClientImpl instances for Dagger from four providers, one for each constructor
 * argument.
 */
package com.cylania.runtime.net;

import com.cylania.net.InvalidSessionHandler;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tasty.runloop.RunLoop;

public final class OkHttpClientImpl_Factory implements Factory {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<DoughLoggerFactory> loggerFactoryProvider;
    @Override
    public OkHttpClientImpl get() {
        // Every get() asks all four providers again and constructs a new OkHttpClientImpl; this
        // class keeps no instance between calls.
        return newInstance(clientProvider.get(),invalidSessionHandlerProvider.get(),runLoopProvider.get(),loggerFactoryProvider.get());
    }

    public OkHttpClientImpl_Factory(Provider<OkHttpClient> clientProvider,
                                    Provider<InvalidSessionHandler> invalidSessionHandlerProvider, Provider<RunLoop> runLoopProvider, Provider<DoughLoggerFactory> loggerFactoryProvider) {
        this.clientProvider = clientProvider;
        this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
        this.runLoopProvider = runLoopProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    /**
     * Only stores the providers; no dependency is resolved until get is called.
     */
    public static OkHttpClientImpl_Factory create(Provider<OkHttpClient> clientProvider,
                                                  Provider<InvalidSessionHandler> invalidSessionHandlerProvider, Provider<RunLoop> runLoopProvider, Provider<DoughLoggerFactory> loggerFactoryProvider) {
        return new OkHttpClientImpl_Factory(clientProvider,invalidSessionHandlerProvider,runLoopProvider,loggerFactoryProvider);
    }

    /**
     * Lets a caller that already holds the four dependencies build an instance without going
     * through providers.
     */
    public static OkHttpClientImpl newInstance(OkHttpClient client, InvalidSessionHandler invalidSessionHandler, RunLoop runLoop, DoughLoggerFactory loggerFactoryProvider) {
        return new OkHttpClientImpl(client,invalidSessionHandler,runLoop,loggerFactoryProvider);
    }
}
