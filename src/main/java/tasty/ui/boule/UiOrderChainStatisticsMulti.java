/*
 * Builds a duration label for order chains as a multi-key field, so it is tied to both the open
 * flag and the duration properties of the computed data. An open chain shows whole days since it
 * opened. A closed chain turns its stored duration in milliseconds into days, or hours when under
 * a day.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.util.OptionUtil;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainStatistics;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public enum UiOrderChainStatisticsMulti implements UiBouleMultiField<OrderChainStatistics> {
	DURATION(statistics->formatDuration(statistics), ComputedData.Property.open, ComputedData.Property.duration),
	;

	/**
	 * Held as doubles so the divisions below give fractional results instead of truncating.
	 */
	private static final double MILLISECONDS_PER_DAY, MILLISECONDS_PER_HOUR;
	static {
		MILLISECONDS_PER_DAY = TimeUnit.DAYS.toMillis(1);
		MILLISECONDS_PER_HOUR = TimeUnit.HOURS.toMillis(1);
	}

	private final Key[] keys;
	private final UiFormatter<OrderChainStatistics> formatter;

	private UiOrderChainStatisticsMulti(UiFormatter<OrderChainStatistics> f, Key... ks) {
		keys = ks;
		formatter = f;
	}

	/**
	 * Example: 90,000,000 ms is about 1.04 days, giving "1d"; 5,400,000 ms is 0.0625 days, giving
	 * 1 hour and "1h"; anything under one hour gives "<1h".
	 */
	private static String convertDurationToDays(long duration) {
		double result = duration / MILLISECONDS_PER_DAY;
		if(result < 1) {
			// less than a day: show whole hours
			long hours = (long)(duration / MILLISECONDS_PER_HOUR);
			return hours == 0 ? "<1h" : hours + "h";
		}
		else return (long)result + "d";
	}

	/**
	 * Returns null when the statistics are not an OrderChain or have no computed data yet, so
	 * plain statistics objects show no duration.
	 */
	private static String formatDuration(OrderChainStatistics statistics) {
		if(!(statistics instanceof OrderChain)) return null;
		final ComputedData computedData = ((OrderChain)statistics).getComputedData();
		if(computedData == null) return null;
		return computedData.isOpen() ? getDaysBetweenOpenedAtAndNow(computedData.getOpenedAt()) : convertDurationToDays(computedData.getDuration());
	}

	private static String getDaysBetweenOpenedAtAndNow(Date openedAt) {
		// Math.abs keeps the day count non-negative whatever sign the day calculation returns.
		// Zero days shows "<1d".
		long daysToExpiration = Math.abs(OptionUtil.daysToExpiration(System.currentTimeMillis(), openedAt, false));
		return daysToExpiration < 1 ? "<1d" : daysToExpiration + "d";
	}

	@Override
	public UiFormatter<OrderChainStatistics> getFormatter() { return formatter; }
	@Override
	public Key[] getKeys() { return keys; }
}
