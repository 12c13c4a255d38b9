/*
 * Lists the chart time ranges a user can pick, each anchored to a PeriodStartType unit with a
 * count of units back from the current one. The start time comes from PeriodStartType unless a
 * to-date constant overrides toStartTime with its own DateHelper call on now, and the span that
 * validation uses comes from the start type's toBarCount. parse matches the display name, and
 * getDateFormatter picks an axis date format from the start type and the chosen bar size.
 */
package com.cylania.dx.model;

import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;
import com.cylania.util.ImmutableList;
import com.cylania.util.ImmutableMap;

import java.util.List;
import java.util.Optional;

public enum ChartTimePeriod {
	/**
	 * Overrides the default start, so no hour is added; count is 1 and offset 0 from the
	 * two-argument constructor.
	 */
	TODAY("Today", PeriodStartType.DAY) {
		@Override
		public long toStartTime(long now) {
			return DateHelper.withTime(now).setHour(0).getTimeInMillis();
		}
	},

	/**
	 * Amount 1 gives count 2 and offset -1, so the start is one day before today's date.
	 */
	ONE_DAY("1D", PeriodStartType.DAY, 1),
	TWO_DAYS("2D", PeriodStartType.DAY, 2),
	THREE_DAYS("3D", PeriodStartType.DAY, 3),
	FOUR_DAYS("4D", PeriodStartType.DAY, 4),
	FIVE_DAYS("5D", PeriodStartType.DAY, 5),
	WEEK_TO_DATE("WTD", PeriodStartType.WEEK) {
		@Override
		public long toStartTime(long now) {
			return DateHelper.withTime(now).setToStartOfWeek().getTimeInMillis();
		}
	},
	
	TWO_WEEKS("2W",PeriodStartType.WEEK, 2),
	THREE_WEEKS("3W",PeriodStartType.WEEK, 3),
	MONTH_TO_DATE("MTD",PeriodStartType.MONTH) {
		@Override
		public long toStartTime(long now) {
			return DateHelper.withTime(now).setToStartOfMonth().getTimeInMillis();
		};
	},
	ONE_MONTH("1M", PeriodStartType.MONTH, 1),
	TWO_MONTHS("2M", PeriodStartType.MONTH, 2),
	THREE_MONTHS("3M", PeriodStartType.MONTH, 3),
	FOUR_MONTHS("4M", PeriodStartType.MONTH, 4),
	FIVE_MONTHS("5M", PeriodStartType.MONTH, 5),
	SIX_MONTHS("6M", PeriodStartType.MONTH, 6),
	YEAR_TO_DATE("YTD", PeriodStartType.YEAR) {
		@Override
		public long toStartTime(long now) {
			return DateHelper.withTime(now).setToStartOfYear().getTimeInMillis();
		}
	},
	ONE_YEAR("1Y", PeriodStartType.YEAR, 1),
	TWO_YEARS("2Y", PeriodStartType.YEAR, 2),
	THREE_YEARS("3Y", PeriodStartType.YEAR, 3),
	FOUR_YEARS("4Y", PeriodStartType.YEAR, 4),
	FIVE_YEARS("5Y", PeriodStartType.YEAR, 5),
	TEN_YEARS("10Y", PeriodStartType.YEAR, 10),
	TWENTY_YEARS("20Y", PeriodStartType.YEAR, 20);
	
	public static List<ChartTimePeriod> LIST = ImmutableList.of(values());

	/**
	 * Keyed by display name, so parse accepts strings such as "1D" or "YTD".
	 */
	private static final ImmutableMap<String, ChartTimePeriod> MAP = ImmutableMap.create(String.class, ChartTimePeriod.class, ChartTimePeriod::getDisplayName, ChartTimePeriod.values());
	
	public static Optional<ChartTimePeriod> parse(String displayName) {
		return MAP.getOpt(displayName);
	}
	
	private final String displayName;
	private final PeriodStartType startType;
	private final int count;
	private final int offset;
	
	public DateFormatter getDateFormatter() {
		return getDateFormatter(null);
	}
	
	/**
	 * Used by the to-date constants: amount 0 gives count 1 and offset 0.
	 */
	private ChartTimePeriod(String displayName, PeriodStartType startType) {
		this(displayName, startType, 0);
	}
	
	/**
	 * Day-and-longer bars get UTC date formats, with the year only for multi-year periods;
	 * otherwise the start type decides, DAY periods showing times only.
	 */
	public DateFormatter getDateFormatter(ChartTimeAggregation chartTimeAggregation) {
		if (ChartTimeAggregation.DAILY_AND_LONGER_AGGREGATIONS.contains(chartTimeAggregation)) {
			// YEAR_TO_DATE is treated like the shorter periods and omits the year.
			if (getStartType() == PeriodStartType.YEAR && this != YEAR_TO_DATE) {
				return DateFormatter.SHORT_MONTH_DAY_YEAR_UTC;
			}
			return DateFormatter.SHORT_MONTH_DAY_UTC;
		}

		switch (getStartType()) {
			case DAY:
				return DateFormatter.TIME_COMPACT;
			case WEEK:
			case MONTH:
				return DateFormatter.SHORT_MONTH_DAY_LOCAL;
			case YEAR:
				return this == YEAR_TO_DATE ? DateFormatter.SHORT_MONTH_DAY_LOCAL : DateFormatter.SHORT_MONTH_DAY_YEAR;
			default:
				return DateFormatter.TIME_COMPACT;
		}
	}
	
	private ChartTimePeriod(String displayName, PeriodStartType startType, int amount) {
		this.displayName = displayName;
		this.startType = startType;
		// The count includes the current unit, so offset = 1 - count = -amount; e.g. TWO_WEEKS has
		// count 3 and offset -2.
		this.count = amount + 1;
		this.offset = 1 - count;
	}
	
	public int getCount() {
		return count;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public int getOffset() {
		return offset;
	}
	
	public PeriodStartType getStartType() {
		return startType;
	}

	/**
	 * Returns a span in milliseconds, not a number of bars: DAY and WEEK derive it from the count,
	 * the others take now minus the start time.
	 */
	public long toBarCount(long now) {
		return getStartType().toBarCount(now, toStartTime(now), this);
	}

	/**
	 * The default rule from PeriodStartType; the to-date constants override this.
	 */
	public long toStartTime(long now) {
		return startType.toStartTime(now, offset);
	}
	
}
