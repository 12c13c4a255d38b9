/*
 * A read-only view of the statistics computed for one option from its underlying and option
 * quotes: probabilities, intrinsic and extrinsic value, theoretical price and in-the-money flags.
 */
package com.cylania.trade.model.option;

import com.cylania.boule.Key;

import tasty.common.Percent;

public interface OptionStatistics {

    double getExtrinsic();
    double getIntrinsic();
    Percent getProbabilityOfInTheMoney();
    Percent getProbabilityOfOutTheMoney();
    Percent getProbabilityOfTouching();
    double getTheoreticalPrice();
    boolean isInTheMoney();
    boolean isInTheMoneyDanger();

    /**
     * Keys that name each statistic for the Key-based property system.
     */
    enum Property implements Key {
        probabilityOfInTheMoney,
        probabilityOfOutTheMoney,
        probabilityOfTouching,
        extrinsic,
        theoreticalPrice,
        isInTheMoney,
        isInTheMoneyDanger,
        intrinsic
    }
}
