/*
 * Percentages held as both a fraction and a percentage number, with factories, arithmetic and
 * comparison built on top. fromFraction and fromPercentage turn NaN and infinities into NAN,
 * near-zero values into ZERO and an exact one percent into ONE_PERCENT, and otherwise derive the
 * missing field by a factor of 100. The arithmetic methods route their results back through these
 * factories, so they inherit the same mapping. Ordering and hashing read the fraction, while
 * equals reads the percentage with a tolerance.
 */
package tasty.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;

import tasty.common.util.ComparatorUtil;
import tasty.common.util.NumberUtil;

/**
 * An immutable class containing a percent value, internally stored as a fraction (e.g. 0.01).
 */
@SuppressWarnings("unchecked")
public final class Percent implements Comparable<Percent>, Serializable {
    public static final Percent NAN = new Percent(Double.NaN, Double.NaN);
    public static final Percent ZERO = new Percent(0, 0);
    public static final Percent ONE_PERCENT = new Percent(.01, 1);
    public static final Percent ONE_HUNDRED_PERCENT = new Percent(1, 100);
    public static final Comparator<Percent> COMPARATOR = Percent::compare;
    /**
     * nullToNaN maps a null element to NAN before the comparison runs.
     */
    public static final Comparator<Percent> NULL_SAFE_COMPARATOR = ComparatorUtil.nullsLastBy(Percent::nullToNaN);
    /**
     * The constructor does not link the two fields; the factories keep percentage at 100 times
     * fraction, and the constants pass matching literal pairs.
     */
    private final double fraction;
    private final double percentage;

    private Percent(double fraction, double percentage) {
        this.fraction = fraction;
        this.percentage = percentage;
    }

    public Percent abs() {
        // Zero is answered before the isFinite test; negate, plusOne, plusOneIfNonNegative and
        // complementIfInRange open with the same order of checks.
        if (ZERO.equals(this)) {
            return ZERO;
        }
        if (!isFinite()) {
            return NAN;
        }
        if (fraction >= 0) {
            return this;
        }
        return fromFraction(Math.abs(fraction));
    }

    @Override
    public int compareTo(Percent that) {
        return this.compare(that);
    }

    public static Percent add(Percent left, Percent right) {
        // A null or zero operand returns the other one unchanged, so add(null, null) returns null.
        if (right == null || right.equals(ZERO)) {
            return left;
        }
        if (left == null || left.equals(ZERO)) {
            return right;
        }
        // Sums the percentage numbers: 1.5% plus 2.25% gives fromPercentage(3.75), which has
        // fraction 0.0375.
        return fromPercentage(left.getPercentage() + right.getPercentage());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Percent that = (Percent) obj;
        // Compares the percentage numbers, not the fractions, using NumberUtil.withinTolerance
        // with .01.
        return NumberUtil.withinTolerance(percentage, that.percentage, .01);
    }

    public int compare(Percent that) {
        // A null argument sorts below any Percent, and Double.compare places NAN above every
        // number.
        if (that == null) {
            return 1;
        } else {
            return Double.compare(this.fraction, that.fraction);
        }
    }

    public Percent divide(Percent denominator) {
        // A NaN or zero denominator yields NAN instead of dividing; a null denominator throws
        // NullPointerException from the isNaN call.
        if (denominator.isNaN() || ZERO.equals(denominator)) {
            return NAN;
        }
        // Example: 50% over 25% divides 0.5 by 0.25, giving 2.0, which is 200%.
        return fromFraction(fraction / denominator.fraction);
    }

    public static Percent fromFraction(double fraction) {
        if (Double.isInfinite(fraction)) {
            return NAN;
        }
        if (Double.isNaN(fraction)) {
            return NAN;
        }
        if (NumberUtil.isNearZero(fraction)) {
            return ZERO;
        } else if (fraction == ONE_PERCENT.getFraction()) {
            return ONE_PERCENT;
        } else {
            return new Percent(fraction, 100 * fraction);
        }
    }

    public static Percent fromPercentage(double percentage) {
        if (Double.isInfinite(percentage)) {
            return NAN;
        }
        if (Double.isNaN(percentage)) {
            return NAN;
        }
        if (NumberUtil.isNearZero(percentage)) {
            return ZERO;
        } else if (percentage == ONE_PERCENT.getPercentage()) {
            return ONE_PERCENT;
        } else {
            // Example: 12.5 gives fraction 0.125.
            return new Percent(percentage / 100, percentage);
        }
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(fraction);
        return (int) (temp ^ (temp >>> 32));
    }

    /**
     * The fraction, e.g. 0.25 for 25%, as the pricing formulas take it.
     */
    public double doubleValue() {
        return fraction;
    }

    public double getFraction() {
        return fraction;
    }

    public double getPercentage() {
        return percentage;
    }

    public Percent invert() {
        // Written as a negation so that a NaN fraction also throws; otherwise 30% gives 70%, and
        // negatives pass, e.g. -20% gives 120%.
        if (!(fraction <= 1)) {
            throw new IllegalStateException("Cannot invert " + this);
        } else {
            return Percent.fromFraction(1 - fraction);
        }
    }

    public static boolean isValid(Percent percent) {
        return percent != null && !percent.isNaN();
    }

    public boolean isNaN() {
        return Double.isNaN(fraction);
    }

    public boolean isFinite() {
        return NumberUtil.isFiniteNonZero(fraction);
    }

    public static Percent max(Percent left, Percent right) {
        // A null right operand loses, since compare ranks null lowest; on a tie, left is returned.
        return left.compare(right) < 0 ? right : left;
    }

    private static Percent nullToNaN(Percent percent) {
        return percent == null ? NAN : percent;
    }

    public double scaleFraction(double input) {
        // Example: 25% applied to 200 gives 50.0.
        return fraction * input;
    }

    public Percent multiply(Percent that) {
        // Example: 50% times 50% gives 25%.
        return Percent.fromFraction(this.fraction * that.fraction);
    }

    public static Percent subtract(Percent minuend, Percent subtrahend) {
        if (subtrahend == null || subtrahend.equals(ZERO)) {
            return minuend;
        }
        if (minuend == null || minuend.equals(ZERO)) {
            // With no minuend the result is the subtrahend negated, e.g. null minus 2% gives -2%.
            return subtrahend.negate();
        }
        return fromPercentage(minuend.getPercentage() - subtrahend.getPercentage());
    }

    @Override
    public String toString() {
        if (isNaN()) {
            return "NaN%";
        } else {
            // Two decimals rounded half up: a percentage of 12.345 prints "12.35%".
            return BigDecimal.valueOf(percentage).setScale(2, RoundingMode.HALF_UP) + "%";
        }
    }

    public Percent negate() {
        if (ZERO.equals(this)) {
            return ZERO;
        }
        if (!isFinite()) {
            return NAN;
        }
        return Percent.fromFraction(-fraction);
    }

    public Percent plusOne() {
        if (ZERO.equals(this)) {
            return ZERO;
        }
        if (!isFinite()) {
            return NAN;
        }
        // Example: 25% becomes 125%.
        return Percent.fromFraction(fraction + 1);
    }

    public Percent plusOneIfNonNegative() {
        if (ZERO.equals(this)) {
            return ZERO;
        }
        if (!isFinite()) {
            return NAN;
        }
        if (fraction < 0) {
            // Negative inputs give NAN where plusOne would still add one.
            return NAN;
        }
        return Percent.fromFraction(fraction + 1);
    }

    public Percent complementIfInRange() {
        if (ZERO.equals(this)) {
            return ZERO;
        }
        if (!isFinite()) {
            return NAN;
        }
        if (fraction < 0) {
            return NAN;
        }
        // Only fractions from 0 to 1 are complemented, e.g. 30% gives 70%; unlike invert,
        // out-of-range values give NAN instead of throwing.
        if (fraction > 1) {
            return NAN;
        }
        return Percent.fromFraction(1 - fraction);
    }
}
