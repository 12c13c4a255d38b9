/*
 * Wraps another OptionChainService and keeps its chains, keyed by underlying Security, in an LRU
 * cache whose entries live six hours. A cache miss loads from the delegate. If that load ends in
 * error, the entry is evicted, so the next call for the same security tries again instead of
 * returning the failed chain.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;
import com.cylania.util.LruTtlCache;
import com.cylania.util.RequestState;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * {@link OptionChainService} decorator that caches its results with a {@link LruTtlCache}.
 */
public class CachingOptionChainService implements OptionChainService {
    private final static long TTL = TimeUnit.HOURS.toMillis(6);

    private final LruTtlCache<Security, OptionChain> cache;

    public CachingOptionChainService(OptionChainService delegate, int maxSize) {
        Function<Security, OptionChain> loader = new Function<Security, OptionChain>() {
            @Override
            public OptionChain apply(Security security) {
                OptionChain x = delegate.getForUnderlyingSecurity(security);
                // The listener reads the cache field only when the request completes, which is
                // after the constructor has assigned it.
                x.addCompleteListener((RequestState state) -> {
                    if (state.isError()) {
                        // If the request errors, remove the value from the lru cache
                        cache.remove(security);
                    }
                });
                return x;
            }
        };
        cache = new LruTtlCache<>(maxSize, loader, TTL);
    }

    public void clearCache() {
        cache.clear();
    }

    @Override
    public OptionChain getForUnderlyingSecurity(Security security) {
        // Rejects null up front rather than letting a null key reach the cache.
        if (security == null) throw new NullPointerException();
        return cache.get(security);
    }

}
