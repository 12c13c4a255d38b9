/*
 * Formats a date against a reference time, which defaults to now; null gives an empty string.
 * Future dates and dates after the cutoff six months before the start of today use
 * DATE_TIME_COMPACT. Dates since the start of today use TIME_WITH_SECONDS, and older ones use
 * SHORT_MONTH_DAY_YEAR.
 */
package com.cylania.util;

import java.util.Date;

public final class RelativeDateTimeFormatter {

    public static final int MONTHS_UNTIL_SHOWING_YEAR = -6;

    private static final RelativeDateTimeFormatter INSTANCE = new RelativeDateTimeFormatter();

    public String format(Date date) {
        return format(date, new Date());
    }

    public String format(Date date, Date compareDate) {
        if (date == null) {
            return "";
        }
        if (date.after(compareDate)) {
            return DateFormatter.DATE_TIME_COMPACT.format(date);
        }

        DateHelper today = DateHelper.withDate(compareDate).setToStartOfDay();

        if (date.after(today.toDate())) {
            return DateFormatter.TIME_WITH_SECONDS.format(date);
        }
        // The six-month cutoff is taken from the start of today, not from the reference time
        // itself.
        today.addMonth(MONTHS_UNTIL_SHOWING_YEAR);
        if (date.after(today.toDate())) {
            return DateFormatter.DATE_TIME_COMPACT.format(date);
        }

        return DateFormatter.SHORT_MONTH_DAY_YEAR.format(date);
    }

    private RelativeDateTimeFormatter() {
    }

    public static RelativeDateTimeFormatter getInstance() {
        return INSTANCE;
    }
}
