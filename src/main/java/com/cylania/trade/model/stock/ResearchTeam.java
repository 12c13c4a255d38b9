/*
 * Holds the corrSpy3month value for a StockQuote, NaN until it is first set.
 */
package com.cylania.trade.model.stock;

import com.cylania.boule.ChangeEvent;
import com.cylania.trade.model.StockQuote;

public class ResearchTeam {
    private double corrSpy3month = Double.NaN;

    private final StockQuote stockQuote;

    public ResearchTeam(StockQuote stockQuote) {
        this.stockQuote = stockQuote;
    }

    public double getCorrSpy3Month() {
        return corrSpy3month;
    }

    public void setCorrSpy3month(double corrSpy3month) {
        // Changes are reported through the owning quote under its corrSpy3Month key, with the old
        // value captured before the write.
        ChangeEvent event = stockQuote.willTrigger(StockQuote.Property.corrSpy3Month, this.corrSpy3month, corrSpy3month);
        this.corrSpy3month = corrSpy3month;
        stockQuote.trigger(event);
    }
}
