/*
 * Turns a ChartTimePeriod's unit and offset into a start time and a chart span in milliseconds.
 */
package com.cylania.dx.model;

import com.cylania.util.DateHelper;

enum PeriodStartType {
	/**
	 * Has no suffix, and any toStartTime call on it throws because applyOffset does.
	 */
	CUSTOM(null) {
		@Override
		DateHelper applyOffset(DateHelper date, int offset) {
			throw new IllegalStateException("Should provide custom impl");
		}
	},
	DAY("D") {
		@Override
		public long toBarCount(long now, long startTime, ChartTimePeriod chartTimePeriod) {
			return chartTimePeriod.getCount() * AggregationType.DAY.getIntervalMillis();
		}

		@Override
		DateHelper applyOffset(DateHelper date, int offset) {
			return date.addDay(offset);
		}
	},
	WEEK("W") {
		@Override
		public long toBarCount(long now, long startTime, ChartTimePeriod chartTimePeriod) {
			// Counts five days per week: count 3 gives 15 days' worth of DAY milliseconds.
			return chartTimePeriod.getCount() * AggregationType.DAY.getIntervalMillis() * 5;
		}

		@Override
		DateHelper applyOffset(DateHelper date, int offset) {
			return date.addDay(offset * 7);
		}
	},
	MONTH("M") {
		@Override
		DateHelper applyOffset(DateHelper date, int offset) {
			return date.addMonth(offset);
		}
	},
	YEAR("Y") {
		@Override
		DateHelper applyOffset(DateHelper date, int offset) {
			return date.addYear(offset);
		}
	};

	private final String suffix;

	private PeriodStartType(String suffix) {
		this.suffix = suffix;
	}

	abstract DateHelper applyOffset(DateHelper date, int offset);

	public String getSuffix() {
		return suffix;
	}
	
	 /**
	  * The default span is the time elapsed from the start to now; DAY and WEEK override it using
	  * the period's count.
	  */
	 long toBarCount(long now, long startTime, ChartTimePeriod chartTimePeriod) {
		 return now - startTime;
	 }
	
	public long toStartTime(long now, int offset) {
		// Clears now's time, shifts by the offset in this unit, then adds one HOUR interval; e.g.
		// offset -1 on MONTH starts one month before today's cleared date.
		return applyOffset(DateHelper.withTime(now).clearTime(), offset).getTimeInMillis() + AggregationType.HOUR.getIntervalMillis();
	}
}
