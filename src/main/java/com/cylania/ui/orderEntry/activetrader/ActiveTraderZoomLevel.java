/*
 * Eleven zoom steps, each pairing an equity tick with a futures tick multiplier. initialZoomLevel
 * picks a starting step from a quote's bid-ask spread. getZoomFactor returns the multiplier for
 * futures and the equity tick for every other asset type.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import tasty.common.util.NumberUtil;

public enum ActiveTraderZoomLevel {
    ONE(1, 1),
    TWO(5, 2),
    THREE(25, 3),
    FOUR(50, 4),
    FIVE(100, 5),
    SIX(200, 6),
    SEVEN(500, 7),
    EIGHT(1000, 8),
    NINE(2000, 9),
    TEN(5000, 10),
    ELEVEN(10000, 11);

    private final double equityTick;
    private final double futuresTickMultiplier;

    ActiveTraderZoomLevel(double equityTick, double futuresTickMultiplier) {
        this.equityTick = equityTick;
        this.futuresTickMultiplier = futuresTickMultiplier;
    }

    /**
     * Futures always start at ONE, and so does any quote whose spread is not finite.
     */
    public static ActiveTraderZoomLevel initialZoomLevel(Quote quote, Security security) {
        if( security.getAssetType().isFutures() ) {
            return ActiveTraderZoomLevel.ONE;
        }

        double spread = quote.getAsk() - quote.getBid();
        if( !NumberUtil.isFinite(spread) ) {
            return ActiveTraderZoomLevel.ONE;
        }

        ActiveTraderZoomLevel result;
        // Each bound is exclusive. Ask 10.30 and bid 10.00 give a spread of about 0.30, which is
        // not below 0.1 but is below 0.5, so the result is TWO with an equity tick of 5. Spreads
        // of 50 or more go to TEN, and a negative spread is below 0.1 and gives ONE.
        if( spread < 0.1 ) {
            result = ActiveTraderZoomLevel.ONE;
        } else if( spread < 0.5 ) {
            result = ActiveTraderZoomLevel.TWO;
        } else if( spread < 1 ) {
            result = ActiveTraderZoomLevel.THREE;
        } else if( spread < 2 ) {
            result = ActiveTraderZoomLevel.FOUR;
        } else if( spread < 5 ) {
            result = ActiveTraderZoomLevel.FIVE;
        } else if( spread < 10 ) {
            result = ActiveTraderZoomLevel.SIX;
        } else if( spread < 20 ) {
            result = ActiveTraderZoomLevel.SEVEN;
        } else if( spread < 50 ) {
            result = ActiveTraderZoomLevel.EIGHT;
        }
        else {
            result = ActiveTraderZoomLevel.TEN;
        }

        return result;
    }

    public double getEquityTick() {
        return equityTick;
    }

    public double getFuturesTickMultiplier() {
        return futuresTickMultiplier;
    }

    /**
     * Example: THREE gives 3 for a futures security and 25 for any other.
     */
    public double getZoomFactor(Security security) {
        if( security.getAssetType().isFutures() ) {
            return getFuturesTickMultiplier();
        }
        else {
            return getEquityTick();
        }
    }
}
