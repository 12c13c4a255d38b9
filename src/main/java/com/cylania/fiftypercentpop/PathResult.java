/*
 * Immutable outcome of one path: winner flag, steps to win, cost and stock price. FALSE is a
 * shared non-winner with steps -1, null cost and price 0.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;

public class PathResult {

    public final static PathResult FALSE = new PathResult(false, -1, null, 0);

    public final boolean isWinner;

    public final int stepsToWinner;
    public final Cost cost;
    public final double stockPrice;

    public PathResult(boolean isWinner, int stepsToWinner, Cost cost, double stockPrice) {
        this.isWinner = isWinner;
        this.stepsToWinner = stepsToWinner;
        this.cost = cost;
        this.stockPrice = stockPrice;
    }
}
