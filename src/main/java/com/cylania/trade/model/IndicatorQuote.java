/*
 * Quote that marks itself and its expiration list loaded as soon as it is built.
 */
package com.cylania.trade.model;

public class IndicatorQuote extends UnderlyingQuote {
    public IndicatorQuote(Security s) {
        super(s);

        setLoaded(true);
        getExpirations().setLoaded(true);
    }
}
