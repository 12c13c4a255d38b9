/*
 * Orders Cost values and their CostEffect by effect and then by amount, for sorting and for
 * picking one of two costs. EFFECT_DEBIT_BEFORE_CREDIT ranks effects, and DEBIT_BEFORE_CREDIT uses
 * it first, then breaks ties by value. The reversed comparators, the aliases, the extractor
 * helpers and max/min are all built on those two.
 */
package com.cylania.trade.model;

import java.util.Comparator;
import java.util.function.Function;

import tasty.common.util.ComparatorUtil;

public class CostComparators {

    /**
     * Ranks null first, then DEBIT, then NO_COST, then CREDIT. Identical effects compare as 0, two
     * nulls included, because each enum constant is a single instance.
     */
    public static final Comparator<CostEffect> EFFECT_DEBIT_BEFORE_CREDIT = new Comparator<CostEffect>() {
        @Override
        public int compare(CostEffect o1, CostEffect o2) {
            if (o1 == o2) {
                return 0;
            } else if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            } else if (o1.isDebit()) {
                return -1;
            } else if (o2.isDebit()) {
                return 1;
            } else if (CostEffect.NO_COST == o1) {
                return -1;
            } else if (CostEffect.NO_COST == o2) {
                return 1;
            }
            throw new IllegalStateException("Cannot compare " + o1 + " and " + o2);
        }
    };

    public static final Comparator<CostEffect> EFFECT_CREDIT_BEFORE_DEBIT = ComparatorUtil.reversed(EFFECT_DEBIT_BEFORE_CREDIT);

    /**
     * Null costs sort first. Costs with different effects follow the effect order, so only costs
     * with equal effects reach the value switch.
     */
    public static final Comparator<Cost> DEBIT_BEFORE_CREDIT = new Comparator<Cost>() {
        @Override
        public int compare(Cost o1, Cost o2) {
            if (o1 == o2) {
                return 0;
            } else if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            }
            int comp = EFFECT_DEBIT_BEFORE_CREDIT.compare(o1.getEffect(), o2.getEffect());
            if (comp != 0) {
                return comp;
            } else {
                // Example: debits of 5 and 3 sort as 5 then 3, credits of 2 and 7 sort as 2 then
                // 7, and any two NO_COST costs tie.
                switch (o1.getEffect()) {
                    case NO_COST:
                        return 0;
                    case DEBIT:
                        // Larger debit comes first
                        return Double.compare(o2.getValue(), o1.getValue());
                    case CREDIT:
                        return Double.compare(o1.getValue(), o2.getValue());
                    default:
                        throw new IllegalStateException("Cannot compare " + o1 + " and " + o2);
                }
            }
        }
    };

    public static final Comparator<Cost> CREDIT_BEFORE_DEBIT = ComparatorUtil.reversed(DEBIT_BEFORE_CREDIT);

    public static final Comparator<Cost> GAIN_BEFORE_LOSS = CREDIT_BEFORE_DEBIT; // Just same thing with different names
    public static final Comparator<Cost> LOSS_BEFORE_GAIN = DEBIT_BEFORE_CREDIT; // Just same thing with different names

    public static <T> Comparator<T> creditBeforeDebit (Function<T, Cost> costExtractor) {
        return Comparator.comparing(costExtractor, CREDIT_BEFORE_DEBIT);
    }
    public static <T> Comparator<T> debitBeforeCredit (Function<T, Cost> costExtractor) {
        return Comparator.comparing(costExtractor, DEBIT_BEFORE_CREDIT);
    }

    /**
     * Returns whichever cost sorts later under the comparator, and c2 on a tie. With
     * DEBIT_BEFORE_CREDIT, the max of a 5 debit and a 2 credit is the credit.
     */
    public static Cost max(Comparator<Cost> comparator, Cost c1, Cost c2) {
        int c = comparator.compare(c1, c2);
        return c <= 0 ? c2 : c1;
    }

    /**
     * Returns whichever cost sorts earlier, and c2 on a tie, so min and max of two equal costs
     * both return c2.
     */
    public static Cost min(Comparator<Cost> comparator, Cost c1, Cost c2) {
        int c = comparator.compare(c1, c2);
        return c >= 0 ? c2 : c1;
    }
}
