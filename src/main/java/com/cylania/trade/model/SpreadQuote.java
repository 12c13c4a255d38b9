/*
 * Quote over a SPREAD security whose symbol is the equation string; with a private constructor,
 * fromEquation is the only way to create one.
 */
package com.cylania.trade.model;

public class SpreadQuote extends Quote {

    private SpreadQuote(Security security) {
        super(security);
    }

    public static SpreadQuote fromEquation(String equation) {
        return new SpreadQuote(Security.build(equation, AssetType.SPREAD).toSecurity());
    }
}
