/*
 * Order-entry leg with an extra per-leg price that stays NaN until set.
 */
package com.cylania.journal;

import com.cylania.trade.model.OrderEntryLeg;

public class JournalOrderLeg extends OrderEntryLeg {
    private double legPrice = Double.NaN;

    public double getLegPrice() {
        return legPrice;
    }

    public void setLegPrice(double legPrice) {
        this.legPrice = legPrice;
    }
}
