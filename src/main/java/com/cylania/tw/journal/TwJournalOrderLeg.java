/*
 * Order leg that adds a per-leg price, NaN until set so an unset price is told apart from zero.
 */
package com.cylania.tw.journal;

import com.cylania.trade.model.OrderEntryLeg;

public class TwJournalOrderLeg extends OrderEntryLeg
{
    private double legPrice = Double.NaN;

    public double getLegPrice()
    {
        return legPrice;
    }

    public void setLegPrice(final double legPrice)
    {
        this.legPrice = legPrice;
    }
}
