/*
 * Keeps a list of quotes aligned, index for index, with an observed array of securities.
 * setSecurities binds the observer to the array and rebuilds the list. After that, added
 * securities get their quotes from the QuoteService inserted at the same index, and removed
 * securities have their quotes unsubscribed and dropped. The observer callbacks reach the list
 * only through a weak reference. The nested subclass replaces each security with its mapped
 * futures security before requesting quotes.
 */
package com.cylania.trade.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tasty.common.util.NullableUtil;

/**
 * A {@link com.cylania.util.ArrayProxy} of {@link Quote} subscribed to via the
 * {@link QuoteService} controlled by a {@link BouleArray} of input {@link Security}.
 * Perhaps this should be an interface to provide auto-updating lists with temporary
 * quote values.
 */
public class SecuritiesToQuotesList extends ArrayProxy<Quote> {

    /**
     * Protected so that the nested subclass can request quotes through it.
     */
    protected final QuoteService quoteService;
    /**
     * Null until setSecurities is called, and invalidateCollection reads it.
     */
    private BouleArray<Security> securities;

    private final BouleArrayObserver<Security> securitiesObserver;

    public SecuritiesToQuotesList(QuoteService quoteService) {
        this.quoteService = quoteService;

        // The observer's callbacks hold the list only weakly, so the observer does not by itself
        // keep the list reachable; events that arrive after the list is collected are ignored.
        final WeakReference<SecuritiesToQuotesList> weakThis =
                new WeakReference<SecuritiesToQuotesList>(this);

        securitiesObserver = new BouleArrayObserver<Security>(new BouleArrayObserver.Callback<Security>() {

            @Override
            public void addedItems(List<Security> list, int replaceIndex, int size) {
                NullableUtil.ifPresent(weakThis.get(), owner -> {
                    owner.addedItems(list, replaceIndex, size);
                });
            }

            @Override
            public void removedItems(List<Security> list, int replaceIndex, int size) {
                NullableUtil.ifPresent(weakThis.get(), owner -> {
                    owner.removedItems(list, replaceIndex, size);
                });
            }
        });
    }

    /**
     * Takes the quotes starting at replaceIndex and spanning as many entries as there are removed
     * securities, unsubscribes them, and then removes the range from this list.
     */
    private void removedItems(List<Security> list, int replaceIndex, int size) {
        // lets unsubscribe the old quotes
        List<Quote> oldQuotes = subList(replaceIndex, list.size() + replaceIndex);
        quoteService.unsubscribeQuotes(oldQuotes);
        removeRange(replaceIndex, size);
    }

    protected void addedItems(List<Security> security, int replaceIndex, int size) {
        // A single batch lookup covers all added securities. Because the result is a map, it is
        // read back in security order to keep positions aligned.
        Map<Security, Quote> quotes = quoteService.getQuotes(security);
        List<Quote> list = new ArrayList<>(security.size());
        for (Security s : security) {
            // Securities with no returned quote keep a null place, so indices here match the
            // security array.
            list.add(quotes.get(s));
        }
        addAll(replaceIndex, list);
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public BouleArray<Security> getSecurities() {
        return securities;
    }

    /**
     * Unsubscribes every quote currently held, empties the list and refills it from the whole
     * securities array, so a new array replaces all earlier quotes.
     */
    protected void invalidateCollection() {
        quoteService.unsubscribeQuotes(this);
        clear();
        addedItems(securities, 0, securities.size());
    }

    /**
     * The observer is pointed at the new array before the field is replaced and the list is
     * rebuilt.
     */
    public void setSecurities(BouleArray<Security> securities) {
        if (securities == null) {
            throw new IllegalArgumentException("Securities cannot be null");
        }

        securitiesObserver.setSource(securities);

        this.securities = securities;
        invalidateCollection();
    }

    public static class FuturesActiveContractAware extends SecuritiesToQuotesList {

        final WeakReference<SecuritiesToQuotesList> weakThis = new WeakReference<SecuritiesToQuotesList>(this);

        public FuturesActiveContractAware(QuoteService quoteService) {
            super(quoteService);
        }

        @Override
        public void addedItems(List<Security> security, int replaceIndex, int size) {
            NullableUtil.ifPresent(weakThis.get(), owner -> {
                List<Security> foodFuturesSecurities = new ArrayList<>(security.size());
                for (Security s : security) {
                    // Each security is replaced by its mapped counterpart, and the map is read in
                    // the same order, so positions still follow the original array.
                    s = FuturesContract.lookupMappedSecurity(s);
                    foodFuturesSecurities.add(s);
                }

                // Quotes are requested for the mapped securities, not for the originals.
                Map<Security, Quote> quotes = owner.quoteService.getQuotes(foodFuturesSecurities);

                List<Quote> list = new ArrayList<>(security.size());
                for (Security s : foodFuturesSecurities) {
                    list.add(quotes.get(s));
                }
                addAll(replaceIndex, list);
            });
        }
    }

}
