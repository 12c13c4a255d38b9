/*
 * Immutable event wrapping one QuoteExpiration, returned as given by getExpiration.
 */
package com.zendebex.app.event;

import com.cylania.trade.model.QuoteExpiration;

public class ExpirationPickedEvent {

    private final QuoteExpiration expiration;

    public ExpirationPickedEvent(QuoteExpiration expiration) {
        this.expiration = expiration;
    }

    public QuoteExpiration getExpiration() {
        return expiration;
    }

    @Override
    public String toString() {
        // Reads the chain type's short code and the expiration date, so toString needs a non-null
        // expiration with both set.
        return "ExpirationPickedEvent{" +
                "short code=" + expiration.getOptionChainType().getShortCode() +
                ", date=" + expiration.getExpirationDate().toString() +
                '}';
    }
}
