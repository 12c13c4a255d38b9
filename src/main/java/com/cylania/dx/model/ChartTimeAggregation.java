/*
 * Defines the chart bar sizes, each a count of an AggregationType unit, and derives from that pair
 * a display name, a short interval code and a length in milliseconds. The interval code is the key
 * that parse looks up, so two constants with the same code would collide in the lookup map. The
 * static lists let callers offer every size or single out the day-and-longer ones, which
 * getDateFormatter uses to pick a date-only format.
 */
package com.cylania.dx.model;

import com.cylania.util.DateFormatter;
import com.cylania.util.ImmutableList;
import com.cylania.util.ImmutableMap;

import java.util.List;
import java.util.Optional;

public enum ChartTimeAggregation {
	ONE_MINUTE(1, AggregationType.MINUTE),
	TWO_MINUTES(2, AggregationType.MINUTE),
	THREE_MINUTES(3, AggregationType.MINUTE),
	FOUR_MINUTES(4, AggregationType.MINUTE),
	FIVE_MINUTES(5, AggregationType.MINUTE),
	SIX_MINUTES(6, AggregationType.MINUTE),
	TEN_MINUTES(10, AggregationType.MINUTE),
	TWELVE_MINUTES(12, AggregationType.MINUTE),
	FIFTEEN_MINUTES(15, AggregationType.MINUTE),
	TWENTY_MINUTES(20, AggregationType.MINUTE),
	THIRTY_MINUTES(30, AggregationType.MINUTE),
	ONE_HOUR(1, AggregationType.HOUR),
	TWO_HOURS(2, AggregationType.HOUR),
	THREE_HOURS(3, AggregationType.HOUR),
	FOUR_HOURS(4, AggregationType.HOUR),
	SIX_HOURS(6, AggregationType.HOUR),
	EIGHT_HOURS(8, AggregationType.HOUR),
	TWELVE_HOURS(12, AggregationType.HOUR),
	DAY("D", 1, AggregationType.DAY),
	WEEK("W", 1, AggregationType.WEEK),
	MONTH("M", 1, AggregationType.MONTH);
	
	public static final List<ChartTimeAggregation> LIST = ImmutableList.of(values());
	public static final List<ChartTimeAggregation> DAILY_AND_LONGER_AGGREGATIONS = ImmutableList.of(DAY, WEEK, MONTH);

	/**
	 * Keyed by getInterval, not by display name, so parse expects the interval code.
	 */
	private static final ImmutableMap<String, ChartTimeAggregation> MAP = ImmutableMap.create(String.class, ChartTimeAggregation.class, ChartTimeAggregation::getInterval, ChartTimeAggregation.values());
	
	public static Optional<ChartTimeAggregation> parse(String interval) {
		return MAP.getOpt(interval);
	}
	
	private final int count;
	private final AggregationType type;
	private final String displayName;
	private final String interval;
	private final long intervalMillis;
	
	/**
	 * Intraday constants get a display name of count plus unit suffix even when the count is 1,
	 * while the interval code drops the 1.
	 */
	private ChartTimeAggregation(int count, AggregationType type) {
		this(count + type.getSuffix(), count, type);
	}
	
	private ChartTimeAggregation(String displayName, int count, AggregationType type) {
		this.count = count;
		this.type = type;
		this.displayName = displayName;
		// Omits the count when it is 1: ONE_HOUR's code is the HOUR suffix alone, while TWO_HOURS
		// prepends 2.
		this.interval = count == 1 ? type.getSuffix() : count + type.getSuffix();
		// Length of one bar, e.g. TWELVE_HOURS is 12 times the HOUR unit's milliseconds.
		this.intervalMillis = type.getIntervalMillis() * count;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * DAY, WEEK and MONTH bars get a UTC date-only formatter; shorter bars get one that includes
	 * the time.
	 */
	public DateFormatter getDateFormatter() {
		if (DAILY_AND_LONGER_AGGREGATIONS.contains(this)) {
			return DateFormatter.SHORT_MONTH_DAY_YEAR_UTC;
		} else {
			return DateFormatter.SHORT_MONTH_DAY_YEAR_TIME;
		}
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public String getInterval() {
		return interval;
	}
	
	public long getIntervalMillis() {
		return intervalMillis;
	}
	
	public AggregationType getType() {
		return type;
	}
}
