/*
 * Keeps a security-keyed map of quotes in step with an observed array of securities, fetching and
 * unsubscribing quotes through QuoteService. setSecurities must come first: it points the observer
 * at the array, stores it and rebuilds the map. After that, additions to the array fetch quotes
 * for the new securities, and removals unsubscribe and drop theirs. tearDown undoes the
 * subscriptions and detaches the observer.
 */
package com.cylania.trade.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.MapUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class SecurityToQuoteMap extends ArrayProxyMap<Security, Quote> {

    /**
     * Map view of this object, created once at construction and returned by getAsMap.
     */
    private final Map<Security, Quote> adapter = MapUtil.asMap(this);

    private BouleArray<Security> securities;
    private final BouleArrayObserver<Security> securitiesObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Security>() {
        @Override public void addedItems(List<Security> items, int start, int length) {
            SecurityToQuoteMap.this.addedItems(items);
        }
        @Override public void removedItems(List<Security> items, int start, int length) {
            // Quotes are collected before the keys are removed, so they can still be found and
            // unsubscribed.
            Collection<Quote> toRemove = findByKeys(items);
            quoteService.unsubscribeQuotes(toRemove);
            removeByKeys(items);
        }
    });

    private final QuoteService quoteService;

    public SecurityToQuoteMap(QuoteService quoteService) {
        super(Quote.class, Quote.KEY_ACCESSOR, ArrayProxyMap.noCreator());
        this.quoteService = quoteService;
    }

    /**
     * Adds every quote that QuoteService returns for the items; each quote's key comes from
     * Quote.KEY_ACCESSOR.
     */
    protected void addedItems(List<Security> items) {
        addAll(quoteService.getQuotes(items).values());
    }

    public Map<Security, Quote> getAsMap() {
        return adapter;
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public BouleArray<Security> getSecurities() {
        return securities;
    }

    /**
     * Full rebuild: drops all current subscriptions and entries, then fetches quotes for the whole
     * securities array, so securities must already be set.
     */
    protected void invalidateCollection() {
        quoteService.unsubscribeQuotes(this);
        clear();
        addedItems(securities);
    }

    public void setSecurities(BouleArray<Security> securities) {
        if (securities == null) {
            throw new IllegalArgumentException("Securities cannot be null");
        }
        securitiesObserver.setSource(securities);
        this.securities = securities;
        invalidateCollection();
    }

    @Override
    public void tearDown() {
        // Every current quote is unsubscribed and the map emptied, without fetching again.
        quoteService.unsubscribeQuotes(this);
        clear();
        // The observer is detached only after the quotes are unsubscribed and the map cleared.
        securitiesObserver.setSource(null);
    }

}
