/*
 * Mutable holder for market statistics with thirteen get/set pairs. Ten figures are typed as
 * Percent, while beta and liquidity value are doubles and liquidity rating is an int.
 */
package com.cylania.marketmetrics;

import tasty.common.Percent;

public interface MarketMetrics {
    /**
     * Beta is a plain double, not a Percent.
     */
    double getBeta();

    Percent getHistoricalVolatility30Day();

    Percent getHistoricalVolatility60Day();

    Percent getHistoricalVolatility90Day();

    Percent getImpliedVolatility30Day();

    Percent getImpliedVolatilityIndex();

    Percent getImpliedVolatilityIndex5DayChange();

    Percent getImpliedVolatilityPercentile();

    Percent getImpliedVolatilityRank();

    Percent getIvHv30DayDifference();

    Percent getLiquidityRank();

    /**
     * The rating is an int, while the related rank is a Percent and the value a double; the
     * setters below take the same types.
     */
    int getLiquidityRating();

    double getLiquidityValue();

    void setBeta(final double beta);

    void setHistoricalVolatility30Day(final Percent historicalVolatility30Day);

    void setHistoricalVolatility60Day(final Percent historicalVolatility60Day);

    void setHistoricalVolatility90Day(final Percent historicalVolatility90Day);

    void setImpliedVolatility30Day(final Percent impliedVolatility30Day);

    void setImpliedVolatilityIndex(final Percent impliedVolatilityIndex);

    void setImpliedVolatilityIndex5DayChange(final Percent impliedVolatilityIndex5DayChange);

    void setImpliedVolatilityPercentile(final Percent impliedVolatilityPercentile);

    void setImpliedVolatilityRank(final Percent impliedVolatilityRank);

    void setIvHv30DayDifference(final Percent ivHv30DayDifference);

    void setLiquidityRank(final Percent liquidityRank);

    void setLiquidityRating(final int liquidityRating);

    void setLiquidityValue(final double liquidityValue);
}
