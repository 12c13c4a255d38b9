/*
 * Integer greatest common divisor by Euclid's algorithm, folded over any number of values by
 * gcdAll. MinMax is a mutable accumulator of the lowest and highest doubles seen so far.
 */
package tasty.common.util;

public enum  MathUtil {
    $;

    public static long gcd(long a, long b) {

        // Each pass turns (a, b) into (b, a % b) until the second value is zero; e.g. gcd(12, 18)
        // goes (18,12), (12,6), (6,0) and returns 6.
        while (true) {
            long temp = a;
            a = b;
            if (a == 0) {
                return temp;
            } else {
                b = temp % a;
            }
        }
    }

    public static long gcdAll(long ... vars) {
        // No arguments gives 0, and a lone value is returned as is.
        if (vars.length == 0) {
            return 0;
        } else if (vars.length == 1) {
            return vars[0];
        }

        long common = vars[0];
        for (int i = 1; i < vars.length; i++) {
            common = gcd(common, vars[i]);
        }
        return common;
    }

    public static class MinMax {
        public double min;
        public double max;
        {
            // Starting at opposite infinities lets the first include set both fields; an untouched
            // MinMax keeps min above max.
            min = Double.POSITIVE_INFINITY;
            max = Double.NEGATIVE_INFINITY;
        }

        public void merge(MinMax mm) {
            this.min = Math.min(this.min, mm.min);
            this.max = Math.max(this.max, mm.max);
        }

        public void include(double price) {
            if (price < min) {
                min = price;
            }
            if (price > max) {
                max = price;
            }
        }
    }
}
