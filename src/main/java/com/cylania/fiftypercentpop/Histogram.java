/*
 * Counts double values into contiguous equal-width buckets. The main constructor lays out
 * rangeCount half-open Range objects from min in steps of rangeValueDelta, ending at max. The two
 * static builders pick min, width and count, either from an integer span or from a
 * price-and-volatility spread. addValue and addValues increment the matching Range, folding values
 * below min into the first bucket and values at or above max into the last.
 */
package com.cylania.fiftypercentpop;

public class Histogram {

    private double min;
    private double max;

    private double rangeValueDelta;

    private Range[] ranges;
    private int rangeCount;

    public Histogram() {

    }

    public Histogram(double min, double rangeValueDelta, int rangeCount) {
        this.min = min;
        this.rangeValueDelta = rangeValueDelta;
        this.rangeCount = rangeCount;

        this.max = (min + (rangeCount * rangeValueDelta));

        ranges = new Range[rangeCount];
        for (int i = 0; i < rangeCount; i++) {
            // Example: min 0, delta 8, rangeCount 50 gives bucket 2 as [16, 24) and max 400.
            double low = (min + (i * rangeValueDelta));
            double high = (low + rangeValueDelta);
            ranges[i] = new Range(i, low, high);
        }
    }

    public static Histogram buildFromDiscreteRange(int low, int high, int idealRangeCount) {

        // the number of ranges depends on the range of values, our ideal range count,
        // and the range delta must be an integer
        int range = (high - low) + 1;
        // Example: low 1, high 10, ideal 20 gives a span of 10, which is under 40, so ten buckets
        // of width 1 cover [1, 11).
        if (range < (idealRangeCount * 2)) {
            // In this situation the range is so small, there is no point in having
            // more ranges than values.
            idealRangeCount = range;
        }

        // Rounding can leave the grid short of high: low 0, high 103, ideal 10 gives width
        // round(10.4) = 10 and max 100, so values 100 to 103 land in the last bucket.
        int delta = (int) Math.round((double) range / (double) idealRangeCount);

        return new Histogram(low, delta, idealRangeCount);
    }

    public static Histogram buildFromVolatility(double currentStockPrice, double volatility, int daysToExpiration, int idealRangeCount) {

        // Base it off the stock price, the days to expiration and the volatility
        double spread = (volatility * currentStockPrice * daysToExpiration);

        double min = Math.max(0, currentStockPrice - spread);
        double max = (currentStockPrice + spread);
        double range = (max - min);

        double rangeDelta;
        // Lowers the bucket count until each bucket is at least 0.1 wide: a span of 2 with ideal
        // 50 starts at 0.04 and stops at 20 buckets. At count 0 the division gives Infinity, or
        // NaN for a zero span, and either one ends the loop.
        while (true) {
            rangeDelta = (range / (double) idealRangeCount);
            if (rangeDelta < 0.1 && idealRangeCount > 0) {
                idealRangeCount--;
            } else {
                break;
            }
        }

        // Reached when the span is under 0.1 or idealRangeCount started at 0; it falls back to one
        // bucket at least 1.0 wide.
        if (idealRangeCount == 0) {
            rangeDelta = Math.max(range, 1.0);
            idealRangeCount = 1;
        }

        return new Histogram(min, rangeDelta, idealRangeCount);
    }

    public void addValue(double value) {

        if (value < min) {
            ranges[0].increment();
        } else if (value >= max) {
            ranges[ranges.length - 1].increment();
        } else {
            // Truncation picks the bucket: min 0, delta 8, value 17.5 gives 2.1875, so index 2.
            int index = (int) (((value - min) / rangeValueDelta));
            ranges[index].increment();
        }
    }

    public void addValues(double[] values) {

        // Unrolled by four, with a plain loop for the remainder; length 10 handles indices 0 to 7
        // here and 8, 9 below, giving the same counts as one addValue per value.
        int goodLength = values.length / 4;
        for (int i = 0; i < goodLength * 4; i += 4) {
            addValue(values[i]);
            addValue(values[i+1]);
            addValue(values[i+2]);
            addValue(values[i+3]);
        }

        for (int i = (goodLength * 4); i < values.length; i++) {
            addValue(values[i]);
        }
    }

    public static class Range {

        public final int rangeIndex;
        public final double low;
        public final double high;

        private int count = 0;

        public Range(int rangeIndex, double low, double high) {
            this.rangeIndex = rangeIndex;
            this.low = low;
            this.high = high;
        }

        public int getCount() {
            return count;
        }

        /**
         * 
         * @return the high end of the range (non-inclusive)
         */
        public double getHigh() {
            return high;
        }

        /**
         * 
         * @return the low end of the range (inclusive)
         */
        public double getLow() {
            return low;
        }

        public int getRangeIndex() {
            return rangeIndex;
        }

        public void increment() {
            ++count;
        }

        public boolean incrementIfMatch(double value) {
            if (matches(value)) {
                ++count;
                return true;
            } else {
                return false;
            }
        }

        public boolean matches(double value) {
            return value >= low && value < high;
        }

        public void setCount(int count) {
            this.count = count;
        }
        
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public int getRangeCount() {
        return rangeCount;
    }

    public double getRangeValueDelta() {
        return rangeValueDelta;
    }

    public Range[] getRanges() {
        return ranges;
    }

    /**
     * Package-private; SerializerUtil uses it after the no-argument constructor.
     */
    void setRanges(Range[] ranges) {
        this.ranges = ranges;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (Range range : getRanges()) {
            sb.append(range.getRangeIndex()).append(" [").
                    append(range.getLow()).append(", ").
                    append(range.getHigh()).append(") - ").
                    append(range.getCount()).append("\n");
        }

        return sb.toString();
    }
}
