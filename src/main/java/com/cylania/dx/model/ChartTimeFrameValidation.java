/*
 * Decides whether a time period combined with a bar size yields a usable chart, by checking the
 * span against a day cap for the bar size and the bar count against fixed limits.
 */
package com.cylania.dx.model;

public enum ChartTimeFrameValidation {
	OK, NO_BARS, TOO_MANY_BARS;
	
	private static final long MILLISECONDS_PER_DAY = 86400000;

	private static final long MINIMUM_BARS = 3;
	private static final long MAXIMUM_BARS = 8000;

	private ChartTimeFrameValidation() {	}
	
	/**
	 * Caps the span in days by bar length in minutes: up to 4 gives 43, under 60 gives 92, under
	 * 1440 gives 285, and longer bars are uncapped.
	 */
	private static int getDaysForAggregationPeriod(ChartTimeAggregation chartTimeAggregation) {
		final int minutes = (int) (chartTimeAggregation.getIntervalMillis() / 1000 / 60);
		if (minutes <= 4) {
			return 43;
		} else if (minutes < 60) {
			return 92;
		} else if (minutes < 1440) {
			return 285;
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * The day cap is checked before the bar-count limits; e.g. a 50-day span with 1-minute bars
	 * exceeds 43 and returns TOO_MANY_BARS.
	 */
	public static ChartTimeFrameValidation validate(ChartTimeAggregation chartTimeAggregation, ChartTimePeriod chartTimePeriod, long now) {
		final long timeFrameTimeLong = chartTimePeriod.toBarCount(now);
		// toBarCount returns a span in milliseconds, which is divided here into whole days and
		// whole bars, truncating.
		final long timeFrameDaysLong = timeFrameTimeLong / MILLISECONDS_PER_DAY;
		final long timeFrameAggregationPeriodCountLong = timeFrameTimeLong / chartTimeAggregation.getIntervalMillis();
		final long aggregationPeriodDaysMaximum = getDaysForAggregationPeriod(chartTimeAggregation);

		if (aggregationPeriodDaysMaximum < timeFrameDaysLong) {
			return TOO_MANY_BARS;
		} else if (timeFrameAggregationPeriodCountLong < MINIMUM_BARS) {
			return NO_BARS;
		} else if (timeFrameAggregationPeriodCountLong > MAXIMUM_BARS) {
			return TOO_MANY_BARS;
		}
		return OK;
	}
}
