/*
 * Turns calendar days into the year fractions the pricing models use. daysToExpiration maps both
 * instants to New York day numbers through dayNumber and subtracts them. daysToTime then turns a
 * day count into years.
 */
package com.zendebex.optiontheoretical.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time to expiration as the pricing models take it: years of 365 days, with calendar days counted
 * in New York time, where expirations are dated.
 */
public enum TimeUtil {
	$;

	public static final double DAYS_PER_YEAR = 365.0;

	/**
	 * Every day boundary uses this zone, so the counts do not depend on the device's default time
	 * zone.
	 */
	private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");

	/**
	 * Days in years, e.g. 73 days give 0.2.
	 */
	public static double daysToTime(double days) {
		return days / DAYS_PER_YEAR;
	}

	/**
	 * Calendar days from the day of todaysMarketEpoch to the expiration day, e.g. 0 on the day of
	 * expiration. An AM-settled option settles at the open of its expiration day, so its last
	 * trading day, and its count, is one day earlier. Past expirations give negative counts.
	 */
	public static int daysToExpiration(long todaysMarketEpoch, Date expirationDate, boolean expiresAmSettlement) {
		int days = (int) (dayNumber(expirationDate.getTime()) - dayNumber(todaysMarketEpoch));
		// E.g. an AM-settled option two calendar days out counts 1.
		return expiresAmSettlement ? days - 1 : days;
	}

	/**
	 * Days since the epoch of the New York calendar day holding the instant.
	 */
	private static long dayNumber(long millis) {
		Calendar calendar = Calendar.getInstance(NEW_YORK, Locale.US);
		calendar.setTimeInMillis(millis);
		// The offset in effect at that instant, e.g. -5 hours in winter and -4 in summer. Adding
		// it makes New York midnight fall on a whole day.
		long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
		// floorDiv rounds down for instants before the epoch as well, so each calendar day keeps a
		// single number.
		return Math.floorDiv(millis + offset, 24L * 60L * 60L * 1000L);
	}
}
