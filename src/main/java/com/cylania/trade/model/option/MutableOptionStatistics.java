/*
 * The write side of the option statistics: it adds a setter for each read value, so a calculator
 * can fill an instance field by field and then hand it out read-only.
 */
package com.cylania.trade.model.option;

import tasty.common.Percent;

public interface MutableOptionStatistics extends OptionStatistics {
    void setExtrinsic(double extrinsic);
    void setInTheMoney(boolean inTheMoney);
    void setInTheMoneyDanger(boolean inTheMoneyDanger);
    void setIntrinsic(double intrinsic);
    void setProbabilityOfInTheMoney(Percent itm);
    void setProbabilityOfOutTheMoney(Percent otm);
    void setProbabilityOfTouching(Percent touch);
    void setTheoreticalPrice(double theoreticalPrice);
}
