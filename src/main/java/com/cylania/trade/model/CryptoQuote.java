/*
 * Marks a crypto quote and its expirations as loaded at construction.
 */
package com.cylania.trade.model;

public class CryptoQuote extends UnderlyingQuote {
    public CryptoQuote(Security security) {
        super(security);
        setLoaded(true);
        getExpirations().setLoaded(true);
    }
}
