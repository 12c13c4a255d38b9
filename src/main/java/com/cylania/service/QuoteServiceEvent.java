package com.cylania.service;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;

import java.util.Collection;

/**
 * A high-level {@link Quote quote} event.
 */
public class QuoteServiceEvent extends Event {
    /**
     * Held as given; the event neither checks it nor copies it.
     */
    private final Collection<? extends Quote> quotes;

    /**
     * Constructs a {@link Quote quote} service event.
     *
     * @param source The source of the event.
     * @param type   The type of the event.
     * @param q The snapshots to use.
     */
    public QuoteServiceEvent(Object source, Key type, Collection<? extends Quote> q) {
        // The type is any Key, so it need not be one of the Type values below.
        super(source, type);
        this.quotes = q;
    }

    /**
     * Retrieves all of the new snapshot quotes for the stream.
     *
     * @return The snapshots.
     */
    public Collection<? extends Quote> getQuotes() {
        return quotes;
    }

    /**
     * Only stock and option subscribe and unsubscribe are named here; there are no futures or
     * crypto types.
     */
    public enum Type implements Key {
        stockSubscribe, stockUnsubscribe, optionSubscribe, optionUnsubscribe
    }
}
