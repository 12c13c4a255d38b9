/*
 * Converts raw values into Cost objects. Field-based parsing reads an amount and a Debit, Credit
 * or None effect from a source element. Two numeric helpers derive the effect from the sign of a
 * plain double, using opposite sign conventions.
 */
package com.cylania.tw.util;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

import tasty.common.util.NumberUtil;

public enum TwCostUtil {
    $;

    public static Cost parseCost(SourceHelper element, String fieldName) {
        // The effect field name is derived from the cost field name, so a field "fee" pairs with
        // "fee-effect".
        return parseCost(element, fieldName, fieldName + "-effect");
    }

    public static Cost parseCost(SourceHelper element, String costFieldName, String costEffectFieldName) {
        // Both fields must be present; otherwise null is returned rather than a partial cost.
        if (element.hasField(costFieldName) && element.hasField(costEffectFieldName)) {
            return Cost.create(element.getDouble(costFieldName), parseCostEffect(element.getString(costEffectFieldName)));
        }
        return null;
    }

    public static CostEffect parseCostEffect(String input) {
        if (input == null) return null;
        switch(input) {
            case "Debit":
                return CostEffect.DEBIT;
            case "Credit":
                return CostEffect.CREDIT;
            case "None":
                return CostEffect.NO_COST;
        }
        throw new IllegalArgumentException("Cost effect: " + input);
    }

    public static Cost toCostNegativeIsDebit(double value) {
        // NaN becomes Cost.ZERO, and exact zero falls to the DEBIT branch. For example, -2.5 gives
        // a debit of 2.5 and 3 gives a credit of 3.
        if (Double.isNaN(value)) return Cost.ZERO;

        return Cost.create(Math.abs(value), value > 0 ? CostEffect.CREDIT : CostEffect.DEBIT);
    }

    public static Cost toCostNegativeIsCredit(double value) {
        // Unlike toCostNegativeIsDebit, NaN gives null here. Values near zero give Cost.ZERO, and
        // -4 gives a credit of 4.
        if (Double.isNaN(value)) return null;
        if (NumberUtil.isNearZero(value)) return Cost.ZERO;

        double absValue = Math.abs(value);
        return (value < 0 ? Cost.credit(absValue) : Cost.debit(absValue));
    }

}
