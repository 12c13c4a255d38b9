package com.cylania.trade.model;

/**
 * Quote type for mutual fund securities; it adds nothing to the base quote.
 */
public class MutualFundQuote extends Quote {
    public MutualFundQuote(Security security) {
        super(security);
    }
}
