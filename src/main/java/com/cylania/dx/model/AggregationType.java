/*
 * Pairs each aggregation unit with a short suffix and its length in milliseconds. MONTH is a fixed
 * 30 days, so 2 592 000 000 ms whatever the calendar month.
 */
package com.cylania.dx.model;

import java.util.concurrent.TimeUnit;

enum AggregationType
{
	MINUTE("m", TimeUnit.MINUTES.toMillis(1)),
	HOUR("h", TimeUnit.HOURS.toMillis(1)),
	DAY("d", TimeUnit.DAYS.toMillis(1)),
	WEEK("w", TimeUnit.DAYS.toMillis(7)),
	MONTH("mo", TimeUnit.DAYS.toMillis(30));

	private final String suffix;
	private final long intervalMillis;

	AggregationType(String suffix, long intervalMillis)
	{
		this.suffix = suffix;
		this.intervalMillis = intervalMillis;
	}

	public long getIntervalMillis()
	{
		return intervalMillis;
	}

	public String getSuffix()
	{
		return suffix;
	}
}
