/*
 * Immutable event wrapping one Trader. toString embeds the trader's string form, printing null for
 * a null trader.
 */
package com.zendebex.app.event;

import tasty.follow.model.Trader;

public class TraderFollowEvent {

    private final Trader trader;

    public TraderFollowEvent(Trader trader) {
        this.trader = trader;
    }

    public Trader getTrader() {
        return trader;
    }

    @Override
    public String toString() {
        return "TraderFollowEvent{" +
                "trader=" + trader +
                '}';
    }
}
