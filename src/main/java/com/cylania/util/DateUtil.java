/*
 * Small date calculations built on DateHelper: whole-day differences between instants, equality
 * checks that accept nulls, and a midnight Date built from year, month and day.
 */
package com.cylania.util;

import java.util.Date;

/**
 * Day arithmetic on dates. Calendar days are read in the Eastern (New York) time zone, like
 * DateHelper.
 */
public enum DateUtil {
    $;

    public static final long HOUR = 60L * 60L * 1000L;
    /**
     * DAY is 86,400,000 ms; daysBetween counts blocks of this length, not calendar days.
     */
    public static final long DAY = 24L * HOUR;

    /**
     * Whole days between two instants, whichever comes first; a part day does not count.
     */
    public static long daysBetween(long millis1, long millis2) {
        // Integer division drops the part day; for example, instants 36 hours apart give 1.
        return Math.abs(millis2 - millis1) / DAY;
    }

    public static long daysBetween(Date date1, Date date2) {
        return daysBetween(date1.getTime(), date2.getTime());
    }

    /**
     * Whole days from midnight, January 1st of the current year to now; 0 on January 1st.
     */
    public static long daysSinceStartOfYear() {
        DateHelper now = DateHelper.now();
        DateHelper startOfYear = now.newCopy().setToStartOfYear().setToStartOfDay();
        return daysBetween(startOfYear.getTimeInMillis(), now.getTimeInMillis());
    }

    /**
     * True when both are null or both fall within the same second.
     */
    public static boolean isEqualWithinTheSecond(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return date1 == date2;
        }
        // This tests for a difference below 1000 ms, not the same clock second: 12:00:00.900 and
        // 12:00:01.500 count as equal.
        return Math.abs(date1.getTime() - date2.getTime()) < 1000L;
    }

    /**
     * True when both are null or both fall on the same calendar day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return date1 == date2;
        }
        // A new helper is in Eastern time, and isSameYearMonthDay reads date2 in that same zone.
        return DateHelper.withDate(date1).isSameYearMonthDay(date2);
    }

    /**
     * Midnight of the given day; month is 1-based and a year below 100 counts from 2000.
     */
    public static Date of(int year, int month, int dayOfMonth) {
        // For example, 7 becomes 2007, while 100 and above are kept as given.
        int fullYear = year < 100 ? 2000 + year : year;
        return DateHelper.now().setDateTime(fullYear, month, dayOfMonth, 0, 0, 0, 0).toDate();
    }
}
