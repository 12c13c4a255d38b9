/*
 * Built with a caller-chosen group name and pair of defaults, so one class serves several kinds of
 * asset under different names. The two fields are PercentField.AsDecimal, and the class exposes
 * both their values and the field objects themselves.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.PercentField;

import tasty.common.Percent;

/**
 * Profit target and stop loss percentages of bracket orders for one kind of asset, stored as a
 * nested group under the name given by the parent; both are kept as positive percentages.
 */
public class BracketOrderPreferences extends BaseNestedPreference {
    /**
     * Default pairs by asset kind, as percentages: underlyings 5 and 5, futures contracts 1 and 1,
     * while options allow a 100 loss against a 50 target.
     */
    public static final Percent DEFAULT_UNDERLYING_PROFIT = Percent.fromPercentage(5);
    public static final Percent DEFAULT_UNDERLYING_LOSS = Percent.fromPercentage(5);
    public static final Percent DEFAULT_OPTION_PROFIT = Percent.fromPercentage(50);
    public static final Percent DEFAULT_OPTION_LOSS = Percent.fromPercentage(100);
    public static final Percent DEFAULT_FUTURES_CONTRACT_PROFIT = Percent.fromPercentage(1);
    public static final Percent DEFAULT_FUTURES_CONTRACT_LOSS = Percent.fromPercentage(1);

    public enum Property implements Key {
        /**
         * The constant names are the stored keys.
         */
        profitTargetPercent, stopLossPercent
    }

    private final PercentField.AsDecimal profitTargetPercent;
    private final PercentField.AsDecimal stopLossPercent;

    /**
     * Each instance is independent; the name decides where its two values are stored inside the
     * parent.
     */
    public BracketOrderPreferences(NestedField parent, String name, Percent defaultProfitTarget, Percent defaultStopLoss) {
        super(parent, name);
        profitTargetPercent = new PercentField.AsDecimal(this, Property.profitTargetPercent, defaultProfitTarget);
        stopLossPercent = new PercentField.AsDecimal(this, Property.stopLossPercent, defaultStopLoss);
    }

    public Percent getProfitTargetPercent() {
        return profitTargetPercent.getValue();
    }

    public Percent getStopLossPercent() {
        return stopLossPercent.getValue();
    }

    /**
     * Returns the field object rather than its value, for callers that work with the field
     * directly.
     */
    public PercentField.AsDecimal profitTargetPercentField() {
        return profitTargetPercent;
    }

    /**
     * Passes the percent to the field as given.
     */
    public void setProfitTargetPercent(Percent percent) {
        profitTargetPercent.setValue(percent);
    }

    public void setStopLossPercent(Percent percent) {
        stopLossPercent.setValue(percent);
    }

    public PercentField.AsDecimal stopLossPercentField() {
        return stopLossPercent;
    }
}
