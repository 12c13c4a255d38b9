/*
 * Immutable event wrapping one Trader. toString embeds that trader's own string form, printing
 * null for a null trader.
 */
package com.zendebex.app.event;

import tasty.follow.model.Trader;

public class PlayTraderVideoEvent {

    private final Trader trader;

    public PlayTraderVideoEvent(Trader trader) {
        this.trader = trader;
    }

    public Trader getTrader() {
        return trader;
    }

    @Override
    public String toString() {
        return "PlayTraderVideoEvent{" +
                "trader=" + trader +
                '}';
    }
}
