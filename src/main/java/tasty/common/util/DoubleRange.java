/*
 * Clamps and adjusts doubles against a min/max range. clampToRange raises NaN or small inputs to a
 * floor of 0.01 before clamping. The adjust methods all funnel into adjustValue and differ only in
 * the stop condition passed as a BooleanSupplier: adjustByTarget stops when the range is narrow
 * relative to max (isNearTarget), while adjustWithStep and adjustWithStepAndLimit stop when the
 * range spans at most limit multiples of end (isWithinSteps, default limit 10). adjustValue then
 * returns target, a bound, or adjusted unchanged.
 */
package tasty.common.util;

import java.util.function.BooleanSupplier;

public enum  DoubleRange {
    $;

    public static double clampToRange(double min, double max, double value) {
        // 0.01 is both the floor for value and the replacement for NaN or small bounds, so the
        // result is never below 0.01.
        final double fallback = 0.01;
        if (Double.isNaN(value) || value < fallback) {
            value = fallback;
        }
        // Only when both bounds are NaN is the range skipped; a single NaN bound becomes 0.01,
        // e.g. clampToRange(NaN, 5, 7) uses min 0.01 and max 5 and returns 5.
        if (Double.isNaN(min) && Double.isNaN(max)) {
            return value;
        } else {
            if (Double.isNaN(min) || min < fallback) {
                min = fallback;
            }
            if (Double.isNaN(max) || max < fallback) {
                max = fallback;
            }

            // Because min is checked first, when min exceeds max, values below min return min and
            // all others return max.
            if (value < min) {
                return min;
            } else if (value > max) {
                return max;
            } else {
                return value;
            }
        }
    }

    public static double adjustByTarget(double min, double max, double target, double adjusted, double start, double step) {
        return adjustValue(min, max, target, adjusted, start, step, () -> {
            return isNearGoal(min, max);
        });
    }

    public static double adjustWithStep(double min, double max, double target, double adjusted, double start, double step, double end) {
        return adjustWithStepAndLimit(min, max, target, adjusted, start, step, end, 10);
    }

    public static double adjustWithStepAndLimit(double min, double max, double target, double adjusted, double start, double step, double end, double limit) {
        return adjustValue(min, max, target, adjusted, start, step, () -> {
            return isNearGoalWithStep(min, start, max, step, end, limit);
        });
    }

    static double adjustValue(double min, double max, double target, double adjusted, double start, double step, BooleanSupplier stopCondition) {
        // When both are near zero, the sign of step picks the bound: a positive step gives max,
        // zero or negative gives min.
        if (NumberUtil.isNearZero(adjusted) && NumberUtil.isNearZero(target)) {

            if (step > 0) {
                return max;
            } else {
                return min;
            }
        } else if (!NumberUtil.isFinite(adjusted)) {
            return target;
        } else if (NumberUtil.isFinite(start) && NumberUtil.isFinite(step)) {

            // The stop condition is evaluated only when start and step are both finite; otherwise
            // adjusted is returned as is.
            if (stopCondition.getAsBoolean()) {
                return target;
            } else if ((adjusted > max) && (step > 0)) {
                return max;
            } else if ((adjusted < min) && (start > 0)) {
                return min;
            }
        }
        // Reached when no rule fires, e.g. adjusted already within range or a gate is not met.
        return adjusted;
    }

    public static double nanOr(double value, double fallback) {
        return Double.isNaN(value) ? fallback : value;
    }

    private static boolean isNearGoal(double min, double max) {
        return isNearTarget(min, max);
    }

    private static boolean isNearGoalWithStep(double min, double start, double max, double step, double end, double limit) {
        return isWithinSteps(min, start, max, step, end, limit);
    }

    static boolean isNearTarget(double min, double max) {
        if (NumberUtil.isNearZero(max)) {
            return false;
        }
        // Example: min 6 and max 10 give ratio 0.4, which counts as near; min 1 and max 10 give
        // ratio 0.9 and width 9, which does not.
        double ratio = (max - min) / max;
        boolean nearGoal = (ratio <= 0.5) || ((max - min) <= 0.2);
        return nearGoal;
    }

    static boolean isWithinSteps(double min, double start, double max, double step, double end, double limit) {
        if (NumberUtil.isNearZero(start) || NumberUtil.isNearZero(step) || !NumberUtil.isFinite(end)) {
            return false;
        }
        // start and step only gate the check and do not enter the count; e.g. min 0, max 10, end 2
        // gives 5 steps, within a limit of 10.
        return Math.round((max - min) / end) <= limit;
    }
}
