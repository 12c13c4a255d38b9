/*
 * Represents an amount of money as a non-negative magnitude with a CostEffect; instances are never
 * mutated, and arithmetic returns new or existing instances. The checked constructor rejects NaN,
 * infinity and a null effect, stores near-zero as 0 with NO_COST, and turns a negative value into
 * its magnitude with the opposite effect. adjust behaves like signed addition: equal effects add,
 * and credit against debit subtracts, flipping the effect when the result crosses zero. The two
 * infinite constants are built through an unchecked constructor and stay unchanged under adjust,
 * multiply and divide.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Only stores non-negative values. If the value is negative, its effect is replaced by the opposite effect and
 * {@link #value} is made positive.
 */
public class Cost {
    public static final Cost ZERO = new Cost(0, CostEffect.NO_COST);
    /**
     * Uses the three-argument constructor because the checked one rejects infinity; isInfinite
     * recognizes only these two instances, by identity.
     */
    public static final Cost INFINITE_GAIN = new Cost(Double.POSITIVE_INFINITY, CostEffect.GAIN, true) {
        @Override
        public Cost adjust(Cost adjustmentValue) {
            return this;
        }
    };
    public static final Cost INFINITE_LOSS = new Cost(Double.POSITIVE_INFINITY, CostEffect.LOSS, true) {
        @Override
        public Cost adjust(Cost adjustmentValue) {
            return this;
        }
    };

    private final double value;
    private final CostEffect effect;

    /**
     * The checked constructor normalizes zero with DEBIT, so this yields 0 with NO_COST.
     */
    private Cost() {
        this(0.0, CostEffect.DEBIT);
    }

    public Cost(Cost other) {
        this(other.getValue(), other.getEffect());
    }

    /**
     * Example: (-5, CREDIT) stores 5 with CREDIT.getOpposite(); (0, DEBIT) or any near-zero value
     * stores 0 with NO_COST; (3, NO_COST) throws.
     */
    private Cost(double value, CostEffect effect) {
        if (Double.isNaN(value)) throw new IllegalArgumentException("Value cannot be NaN");
        if (Double.isInfinite(value)) throw new IllegalArgumentException("Value cannot be infinite");

        if (effect == null) throw new IllegalArgumentException("Cannot have a null effect");

        boolean isZero = NumberUtil.isNearZero(value);
        if (!isZero && effect == CostEffect.NO_COST) {
            throw new IllegalArgumentException("Cannot have a non-zero value with NO_COST effect");
        }

        if (isZero) {
            this.value = 0;
            this.effect = CostEffect.NO_COST;
        } else if (value < 0) {
            this.value = -value;
            this.effect = effect.getOpposite();
        } else {
            this.value = value;
            this.effect = effect;
        }
    }

    /**
     * Skips the NaN, infinity and null checks and normalizes only near-zero values.
     */
    private Cost(double value, CostEffect effect, boolean allowInfinity) {
        if (NumberUtil.isNearZero(value)) {
            this.value = 0;
            this.effect = CostEffect.NO_COST;
        } else {
            this.value = value;
            this.effect = effect;
        }
    }

    /**
     * Order matters: a null argument keeps this, a zero this returns the argument as is, a zero
     * argument keeps this, and an infinite argument replaces this before any numeric work.
     */
    public Cost adjust(Cost adjustmentValue) {
        if (adjustmentValue == null) {
            return this;
        } else if (CostEffect.NO_COST == effect) {
            return adjustmentValue;
        } else if (CostEffect.NO_COST == adjustmentValue.getEffect()) {
            return this;
        } else if (INFINITE_GAIN == adjustmentValue || INFINITE_LOSS == adjustmentValue) {
            return adjustmentValue;
        } else {
            return adjust(adjustmentValue.getValue(), adjustmentValue.getEffect());
        }
    }

    /**
     * Example: 10 CREDIT adjusted by 4 DEBIT gives 6 CREDIT; adjusted by 15 DEBIT the difference
     * is -5, so the result is debit(5). A negative amount is first turned into its magnitude with
     * the opposite effect.
     */
    @NonNull
    public Cost adjust(double adjustmentValue, CostEffect costEffect) {
        if (costEffect == null) {
            throw new IllegalArgumentException("adjustmentEffect cannot be null");
        }

        if (adjustmentValue < 0) {
            adjustmentValue = -adjustmentValue;
            costEffect = costEffect.getOpposite();
        }

        CostEffect currentEffect = this.getEffect();
        double value = this.getValue();

        if (currentEffect == costEffect) {
            double nextValue = value + adjustmentValue;

            // Both sides being NO_COST is only consistent while the sum stays near zero.
            if (currentEffect == CostEffect.NO_COST && !NumberUtil.isNearZero(nextValue)) {
                throw new IllegalStateException("Unexpected NO_COST with non-zero next value. value: " + value
                    + ", adjustmentValue: " + adjustmentValue + ", nextValue: " + nextValue);
            }

            return new Cost(nextValue, currentEffect);
        } else if (currentEffect == CostEffect.NO_COST) {
            return new Cost(adjustmentValue, costEffect);
        } else if (costEffect == CostEffect.NO_COST) {
            return this;
        }

        // Effects that neither branch classifies as credit or debit reach the exception below.
        if (currentEffect.isCredit() && costEffect.isDebit()) {
            double nextValue = value - adjustmentValue;
            if (nextValue < 0) {
                return Cost.debit(Math.abs(nextValue));
            }

            return new Cost(nextValue, currentEffect);
        } else if (currentEffect.isDebit() && costEffect.isCredit()) {
            double nextValue = value - adjustmentValue;
            if (nextValue < 0) {
                return Cost.credit(Math.abs(nextValue));
            }

            return new Cost(nextValue, currentEffect);
        } else {
            throw new IllegalStateException("Unhandled effect pair - currentEffect: " + currentEffect.name() + ", adjustmentEffect: " + costEffect.name());
        }
    }

    @NonNull
    public Cost divide(double num) {
        return divide(this, num);
    }

    @NonNull
    public Cost divide(@NonNull Quantity quantity) {
        return divide(quantity.toDouble());
    }

    /**
     * Infinite costs pass through. Dividing by 0 gives NaN for a zero cost, which is caught here,
     * or infinity for a non-zero one, which the constructor rejects; a negative divisor flips the
     * effect, e.g. 10 DEBIT / -2 is 5 with DEBIT.getOpposite().
     */
    @NonNull
    public static Cost divide(@NonNull Cost cost, double num) {
        if (cost.isInfinite()) return cost;

        double value = cost.value / num;
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Quantity is probably zero: " + num);
        }

        return new Cost(value, cost.effect);
    }

    @NonNull
    public Cost multiply(double num) {
        return multiply(this, num);
    }

    @NonNull
    public Cost multiply(@NonNull Quantity quantity) {
        // Identity shortcut for the shared ONE instance returns this without a new object.
        if (quantity == Quantity.ONE) return this;

        return multiply(quantity.toDouble());
    }

    @NonNull
    public Cost multiply(@NonNull Percent percent) {
        return Cost.multiply(this, percent.getFraction());
    }

    @NonNull
    public static Cost multiply(@NonNull Cost cost, double num) {
        // Example: 4 CREDIT times -2 becomes 8 with the opposite effect; times 0 collapses to 0
        // with NO_COST through the constructor.
        if (cost.isInfinite()) return cost;

        CostEffect effect = cost.effect;
        // A negative factor flips the effect here, and the product uses the factor's magnitude
        // so the constructor keeps that flipped effect.
        if (num < 0) {
            effect = effect.getOpposite();
        }
        return new Cost(cost.value * Math.abs(num), effect);
    }

    @NonNull
    public Cost safeDivide(double num) {
        // Returns ZERO for the shared ZERO instance, or when isFiniteNonZero rejects the divisor,
        // instead of throwing.
        if (ZERO == this || !NumberUtil.isFiniteNonZero(num)) {
            return ZERO;
        }

        return divide(this, num);
    }

    @NonNull
    public Cost safeDivide(Quantity quantity) {
        if (ZERO == this || !Quantity.isNonZero(quantity)) {
            return ZERO;
        }

        return divide(quantity);
    }

    /**
     * Near-zero input returns ZERO whatever the effect, so only a non-zero NO_COST is rejected;
     * negatives are flipped by the constructor.
     */
    public static Cost create(double value, CostEffect effect) {
        if (NumberUtil.isNearZero(value)) return ZERO;

        if (CostEffect.NO_COST == effect) {
            throw new IllegalArgumentException("Cannot have a non-zero value with NO_COST effect: " + value);
        }

        return new Cost(value, effect);
    }

    public static Cost credit(double value) {
        if (NumberUtil.isNearZero(value)) return ZERO;

        // A negative value yields a cost with CREDIT's opposite effect.
        return new Cost(value, CostEffect.CREDIT);
    }

    public static Cost debit(double value) {
        if (NumberUtil.isNearZero(value)) return ZERO;

        return new Cost(value, CostEffect.DEBIT);
    }

    /**
     * Absolute difference under the shared effect: 10 DEBIT and 4 DEBIT give 6 DEBIT in either
     * order; mixed effects throw.
     */
    public static Cost diff(Cost a, Cost b) {
        CostEffect effect = a.getEffect();
        if (effect != b.getEffect()) {
            throw new IllegalArgumentException("Can only diff two cost of the same effect");
        }

        double aValue = a.getValue();
        double bValue = b.getValue();

        double diff = aValue - bValue;
        if (diff < 0) {
            diff = -diff;
        }

        return new Cost(diff, effect);
    }

    public static Cost gain(double value) {
        return credit(value);
    }

    public static Cost loss(double value) {
        return debit(value);
    }

    /**
     * Returns null only when both are null; otherwise it returns the non-null one or a.adjust(b).
     */
    public static Cost nullSafeAdjust(Cost a, Cost b) {
        if (a == null && b == null) return null;
        else if (a == null) return b;
        else if (b == null) return a;
        else return a.adjust(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cost)) return false;

        Cost cost = (Cost) o;

        // Values compare within NumberUtil's tolerance, and effects compare by identity.
        if (!NumberUtil.nearlyEqual(cost.value, value)) return false;
        return effect == cost.effect;
    }

    @NonNull
    public CostEffect getEffect() {
        return effect;
    }

    @NonNull
    public Cost getOpposite() {
        return new Cost(this.value, this.effect.getOpposite());
    }

    public double getValue() {
        return value;
    }

    public double getValueWithEffect() {
        // Debits count as negative and every other effect as positive: 5 DEBIT gives -5, and 5
        // CREDIT gives 5.
        int sign = isDebit() ? -1 : 1;
        return sign * getValue();
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(value);
        int result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + effect.hashCode();
        return result;
    }

    public boolean isCredit() {
        return effect.isCredit();
    }

    public boolean isDebit() {
        return effect.isDebit();
    }

    /**
     * @return The effect of a positive P/L
     */
    public boolean isGain() {
        return effect.isGain();
    }

    /**
     * Identity test, so only the two constants count as infinite.
     */
    public boolean isInfinite() {
        return this == INFINITE_GAIN || this == INFINITE_LOSS;
    }

    /**
     * @return The effect of a negative P/L
     */
    public boolean isLoss() {
        return effect.isLoss();
    }

    public boolean isZero() {
        // Exact comparison is enough because every constructor stores near-zero values as exactly
        // 0.
        return value == 0;
    }

    @Override
    public String toString() {
        return "" + value + " " + effect;
    }
}
