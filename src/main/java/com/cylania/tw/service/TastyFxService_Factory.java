/*
 * Dependency-injection factory for TastyFxService.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastyFxService_Factory implements Factory<TastyFxService> {
    private final Provider<TradeSession> tradeSessionProvider;

    public TastyFxService_Factory(Provider<TradeSession> tradeSessionProvider) {
        this.tradeSessionProvider = tradeSessionProvider;
    }

    @Override
    public TastyFxService get() {
        // Each call asks the provider for a TradeSession and builds a new service; this factory
        // caches nothing.
        return newInstance(tradeSessionProvider.get());
    }

    public static TastyFxService_Factory create(Provider<TradeSession> tradeSessionProvider) {
        return new TastyFxService_Factory(tradeSessionProvider);
    }

    public static TastyFxService newInstance(TradeSession tradeSession) {
        return new TastyFxService(tradeSession);
    }
}
