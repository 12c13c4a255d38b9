// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.candle;

import java.util.Objects;

/**
 * The symbol of a candle series, e.g. {@code AAPL{=5m}}, kept as the text it was made from.
 */
public final class CandleSymbol {
    private final String symbol;

    private CandleSymbol(String symbol) {
        this.symbol = Objects.requireNonNull(symbol);
    }

    public static CandleSymbol valueOf(String symbol) {
        return new CandleSymbol(symbol);
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the raw text given to valueOf, so two spellings that dxFeed would
        // parse and normalize to the same candle symbol are unequal here.
        return o instanceof CandleSymbol && symbol.equals(((CandleSymbol) o).symbol);
    }

    @Override
    public int hashCode() {
        return symbol.hashCode();
    }

    @Override
    public String toString() {
        return symbol;
    }
}
