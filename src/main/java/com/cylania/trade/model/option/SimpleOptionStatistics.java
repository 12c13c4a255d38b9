/*
 * A plain mutable holder for option statistics, with one field per value and no validation or
 * derived logic. OptionStatisticsCalculator creates one per option, fills it through the setters
 * and returns it typed as OptionStatistics, so readers see only the getters. Each getter returns
 * exactly what was last set on its field.
 */
package com.cylania.trade.model.option;

import tasty.common.Percent;

public class SimpleOptionStatistics implements MutableOptionStatistics {
    /**
     * The Percent fields stay null until they are set, so a reader of a partly filled instance can
     * get null here.
     */
    private Percent probabilityOfInTheMoney;
    private Percent probabilityOfOutTheMoney;
    private Percent probabilityOfTouching;
    /**
     * Numeric fields default to 0 and the flags default to false when they are never set.
     */
    private double extrinsic;
    private double theoreticalPrice;
    private boolean inTheMoney;
    private boolean inTheMoneyDanger;
    private double intrinsic;

    @Override
    public double getExtrinsic() {
        return extrinsic;
    }

    @Override
    public double getIntrinsic() {
        return intrinsic;
    }

    @Override
    public Percent getProbabilityOfInTheMoney() {
        return probabilityOfInTheMoney;
    }

    @Override
    public Percent getProbabilityOfOutTheMoney() {
        return probabilityOfOutTheMoney;
    }

    @Override
    public Percent getProbabilityOfTouching() {
        return probabilityOfTouching;
    }

    @Override
    public double getTheoreticalPrice() {
        return theoreticalPrice;
    }

    @Override
    public boolean isInTheMoney() {
        return inTheMoney;
    }

    @Override
    public boolean isInTheMoneyDanger() {
        return inTheMoneyDanger;
    }

    @Override
    public void setExtrinsic(double extrinsic) {
        this.extrinsic = extrinsic;
    }

    @Override
    public void setInTheMoney(boolean inTheMoney) {
        this.inTheMoney = inTheMoney;
    }

    @Override
    public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
        this.inTheMoneyDanger = inTheMoneyDanger;
    }

    @Override
    public void setIntrinsic(double d) {
        this.intrinsic = d;
    }

    @Override
    public void setProbabilityOfInTheMoney(Percent itm) {
        this.probabilityOfInTheMoney = itm;
    }

    @Override
    public void setProbabilityOfOutTheMoney(Percent otm) {
        this.probabilityOfOutTheMoney = otm;
    }

    @Override
    public void setProbabilityOfTouching(Percent p) {
        this.probabilityOfTouching = p;
    }

    @Override
    public void setTheoreticalPrice(double theoreticalPrice) {
        this.theoreticalPrice = theoreticalPrice;
    }
    
}
