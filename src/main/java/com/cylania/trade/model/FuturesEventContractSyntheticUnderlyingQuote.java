/*
 * Mirrors another futures quote's last price, and its completion, under a different security.
 */
package com.cylania.trade.model;

public class FuturesEventContractSyntheticUnderlyingQuote extends FuturesQuote {

    public FuturesEventContractSyntheticUnderlyingQuote(final Security security, FuturesQuote targetQuote) {
        super(security);
        // super.setLast bypasses the overridden no-op, so the target's updates are the only way
        // last can change.
        targetQuote.addObserver(Quote.Property.last, (event) -> super.setLast(targetQuote.getLast()));
        targetQuote.addCompleteListener(this::syncWithAnotherRequest);
    }

    @Override
    public void setLast(double last) { /* do nothing */ }

}
