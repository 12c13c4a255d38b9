/*
 * Numeric checks and conversions over double and BigDecimal. Near-equality and near-zero tests
 * share a tolerance of 1e-9, kept as the constant TOLERANCE for the BigDecimal overloads and as a
 * literal in the double ones. isValid, isNumberUsable and isReal all delegate to isFinite. The
 * other helpers count decimal places, test parity and fractions, find midpoints, and round
 * half-up.
 */
package tasty.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public enum  NumberUtil {
    $;

    public static final BigDecimal TOLERANCE;
    public static final BigDecimal NEGATIVE_TOLERANCE;

    static {
        TOLERANCE = BigDecimal.valueOf(0.000000001);
        NEGATIVE_TOLERANCE = TOLERANCE.negate();
    }

    public static int scaleOf(double d) {
        return scaleOf(Double.toString(d));
    }

    public static int scaleOf(String s) {
        // Double.toString writes whole numbers as "5.0", which BigDecimal would read as scale 1,
        // so that suffix is mapped to 0; e.g. 1.25 gives 2.
        if (s.endsWith(".0")) {
            return 0;
        }
        return new BigDecimal(s).scale();
    }

    public static boolean nearlyEqual(double d1, double d2) {
        return withinTolerance(d1, d2, 0.000000001);
    }

    public static boolean withinTolerance(double d1, double d2, double tolerance) {

        // The comparison is strict, so a difference exactly equal to the tolerance is not equal,
        // and NaN on either side gives false.
        boolean withinTolerance = Math.abs(d1 - d2) < tolerance;
        return withinTolerance;
    }

    public static boolean nearlyEqual(BigDecimal bd1, BigDecimal bd2) {
        return withinTolerance(bd1, bd2, TOLERANCE);
    }

    public static boolean withinTolerance(BigDecimal bd1, BigDecimal bd2, BigDecimal tolerance) {
        if (bd1 == null || bd2 == null) {
            throw new IllegalArgumentException("Cannot compare null value");
        }

        // The comparison is |bd1 - bd2| < tolerance in exact decimal, so values 0.0000000005 apart
        // count as equal.
        return bd1.subtract(bd2).abs().compareTo(tolerance) < 0;
    }

    public static boolean isEven(int value) {
        // Also correct for negatives, since -3 % 2 is -1, not 0.
        return (value % 2) == 0;
    }

    public static boolean hasFraction(double value) {
        // % 1 keeps the sign, e.g. 2.5 gives 0.5 and -2.5 gives -0.5, and both count as
        // fractional; NaN and infinities give NaN, hence false.
        double decimalPart = value % 1;
        boolean result = (decimalPart > 0) || (decimalPart < -0);
        return result;
    }

    public static boolean isSignificant(double value) {
        // NaN fails here through isFinite even though the isNearZero test passes it.
        return !isNearZero(value) && isFinite(value);
    }

    public static boolean isOdd(int value) {
        return !isEven(value);
    }

    public static boolean isFinite(double d) {
        return !Double.isNaN(d) && !Double.isInfinite(d);
    }

    /**
     * Same as isFinite: neither NaN nor infinite.
     */
    public static boolean isValid(double d) {
        return isFinite(d);
    }

    public static boolean isNumberUsable(double d) {
        return isFinite(d);
    }

    public static boolean isReal(double d) {
        return isFinite(d);
    }

    public static boolean isFiniteNonZero(double d) {
        // Unlike isSignificant, only exact 0.0 is excluded, so 1e-12 passes.
        return d != 0.0 && !Double.isNaN(d) && !Double.isInfinite(d);
    }

    public static boolean isNearZero(double d) {
        return isWithin(d, 0.000000001);
    }

    public static boolean isWithin(double d, double tolerance) {
        return Math.abs(d) < tolerance;
    }

    public static boolean isZero(BigDecimal bd) {
        if (bd == null) {
            throw new IllegalArgumentException("Cannot compare null value");
        }
        return nearlyEqual(bd, BigDecimal.ZERO);
    }

    public static double midpoint(double d1, double d2) {

        // Example: midpoint(2, 5) is 3.5; the sum is taken before halving, so two values near
        // Double.MAX_VALUE give infinity.
        final double midpoint = (d1 + d2) / 2;
        return midpoint;
    }

    public static double round(double value, int places) {
        // BigDecimal.valueOf reads the double's shortest decimal string, so 2.675 at two places
        // rounds to 2.68; NaN or infinite input throws NumberFormatException.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
