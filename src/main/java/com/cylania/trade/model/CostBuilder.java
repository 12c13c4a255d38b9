/*
 * Mutable counterpart of Cost that holds a value and an effect, changes them in place and returns
 * itself for chaining. adjust follows the same rules as Cost.adjust but writes the fields.
 * multiply, divide and set store raw results with no normalization, so a negative, NaN or infinite
 * value can sit in the builder until toCost hands it to Cost.create.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public class CostBuilder {
    private double value;
    private CostEffect costEffect;

    public CostBuilder(Cost cost) {
        this(cost.getValue(), cost.getEffect());
    }

    public CostBuilder() {
        this(0, CostEffect.NO_COST);
    }

    /**
     * No checks: a null effect or a negative value is stored as given.
     */
    public CostBuilder(double value, CostEffect costEffect) {
        this.value = value;
        this.costEffect = costEffect;
    }

    public CostBuilder adjust(Cost adjustmentValue) {
        if (adjustmentValue == null) return this;

        return adjust(adjustmentValue.getValue(), adjustmentValue.getEffect());
    }

    public CostBuilder adjust(CostBuilder adjustmentValue) {
        if (adjustmentValue == null) return this;

        return adjust(adjustmentValue.getValue(), adjustmentValue.getCostEffect());
    }

    @NonNull
    public CostBuilder adjust(double adjustmentValue, CostEffect costEffect) {
        if (Double.isNaN(adjustmentValue)) {
            throw new IllegalArgumentException("adjustmentValue cannot be NaN");
        } else if (costEffect == null) {
            throw new IllegalArgumentException("adjustmentValue cannot be null");
        }

        if (adjustmentValue < 0) {
            adjustmentValue = -adjustmentValue;
            costEffect = costEffect.getOpposite();
        }

        CostEffect currentEffect = this.costEffect;
        double value = this.value;

        if (currentEffect == costEffect) {
            double nextValue = value + adjustmentValue;

            if (currentEffect == CostEffect.NO_COST && !NumberUtil.isNearZero(nextValue)) {
                throw new IllegalStateException("Unexpected NO_COST with non-zero next value. value: " + value
                        + ", adjustmentValue: " + adjustmentValue + ", nextValue: " + nextValue);
            }

            this.value = nextValue;
            return this;
        } else if (currentEffect == CostEffect.NO_COST) {
            this.value = adjustmentValue;
            this.costEffect = costEffect;
            return this;
        } else if (costEffect == CostEffect.NO_COST) {
            return this;
        }

        if (currentEffect.isCredit() && costEffect.isDebit()) {
            double nextValue = value - adjustmentValue;
            if (nextValue < 0) {
                this.value = Math.abs(nextValue);
                this.costEffect = CostEffect.DEBIT;
                return this;
            }

            this.value = nextValue;
            return this;
        } else if (currentEffect.isDebit() && costEffect.isCredit()) {
            double nextValue = value - adjustmentValue;
            if (nextValue < 0) {
                this.value = Math.abs(nextValue);
                this.costEffect = CostEffect.CREDIT;
                return this;
            }

            this.value = nextValue;
            return this;
        } else {
            throw new IllegalStateException("Unhandled effect pair - currentEffect: " + currentEffect.name() + ", adjustmentEffect: " + costEffect.name());
        }
    }

    @NonNull
    public CostBuilder divide(@NonNull Quantity num) {
        return divide(num.toDouble());
    }

    @NonNull
    public CostBuilder divide(double num) {
        // num is not checked; a zero divisor leaves an infinite or NaN value.
        this.value = this.value / num;
        return this;
    }

    @NonNull
    public CostBuilder multiply(Quantity num) {
        this.value = this.value * num.toDouble();
        return this;
    }

    /**
     * A negative factor makes the value negative without touching the effect; toCost later swaps
     * it for the opposite effect through Cost's constructor.
     */
    @NonNull
    public CostBuilder multiply(double num) {
        this.value = this.value * num;
        return this;
    }

    public CostEffect getCostEffect() {
        return costEffect;
    }

    public double getValue() {
        return value;
    }

    /**
     * Flips only the effect; the value keeps its sign and magnitude.
     */
    @NonNull
    public CostBuilder opposite() {
        this.costEffect = this.costEffect.getOpposite();
        return this;
    }

    /**
     * Near-zero values become ZERO; a non-zero value with NO_COST throws, as do NaN and infinite
     * values once they reach the Cost constructor.
     */
    @NonNull
    public Cost toCost() {
        return Cost.create(this.value, this.costEffect);
    }

    @NonNull
    public CostBuilder set(@NonNull Cost cost) {
        return set(cost.getValue(), cost.getEffect());
    }

    @NonNull
    public CostBuilder set(@NonNull CostBuilder costBuilder) {
        return set(costBuilder.value, costBuilder.costEffect);
    }

    /**
     * Overwrites both fields without the validation that adjust applies.
     */
    @NonNull
    public CostBuilder set(double value, CostEffect costEffect) {
        this.value = value;
        this.costEffect = costEffect;
        return this;
    }

    @Override
    public String toString() {
        return "CostBuilder{" +
                "" + value +
                " " + costEffect +
                "}";
    }
}
