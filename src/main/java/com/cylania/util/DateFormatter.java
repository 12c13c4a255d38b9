/*
 * Formats Dates through fixed patterns, each constant pairing a SimpleDateFormat pattern with an
 * optional fixed zone. format takes the current thread's own SimpleDateFormat for that constant,
 * sets the zone on it just before printing, and prints. A constant made with a null zone follows
 * whatever the device zone is at that moment. friendlyDate uses DateHelper to compare calendar
 * days and falls back to SHORT_MONTH_DAY_YEAR.
 */
package com.cylania.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date formats, named after what they print. Formats without a zone suffix print in the
 * device's zone at the time of formatting; _NY prints in New York time, _UTC in UTC and _LOCAL
 * in the device's zone. All use US English month and day names. A null date formats to null.
 */
public final class DateFormatter {
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /** e.g. 3/7 */
    public static final DateFormatter SHORT_MONTH_DAY = new DateFormatter("M/d", null);
    public static final DateFormatter SHORT_MONTH_DAY_LOCAL = new DateFormatter("M/d", null);
    /**
     * Fixed to UTC, so near midnight the day shown can differ from the device's day; for example,
     * 8:00 PM Eastern standard time is 01:00 UTC and prints as the next day.
     */
    public static final DateFormatter SHORT_MONTH_DAY_UTC = new DateFormatter("M/d", UTC);
    /** e.g. 3/7/25 */
    public static final DateFormatter SHORT_MONTH_DAY_YEAR = new DateFormatter("M/d/yy", null);
    public static final DateFormatter SHORT_MONTH_DAY_YEAR_NY = new DateFormatter("M/d/yy", NEW_YORK);
    public static final DateFormatter SHORT_MONTH_DAY_YEAR_UTC = new DateFormatter("M/d/yy", UTC);
    /** e.g. 3/7/25 2:05 PM */
    public static final DateFormatter SHORT_MONTH_DAY_YEAR_TIME = new DateFormatter("M/d/yy h:mm a", null);
    /** e.g. Mar 7 */
    public static final DateFormatter ABBREV_MONTH_DAY = new DateFormatter("MMM d", null);
    /** e.g. Mar 7, 2025 */
    public static final DateFormatter ABBREV_MONTH_DAY_YEAR = new DateFormatter("MMM d, yyyy", null);
    /** e.g. Mar '25 */
    public static final DateFormatter ABBREV_MONTH_APOSTROPHE_YEAR = new DateFormatter("MMM ''yy", null);
    /** e.g. Mar 25 7 */
    public static final DateFormatter ABBREV_MONTH_YEAR_DATE = new DateFormatter("MMM yy d", null);
    /** e.g. 2:05PM */
    public static final DateFormatter TIME_COMPACT = new DateFormatter("h:mma", null);
    /** e.g. 2:05 PM */
    public static final DateFormatter TIME_12_HOUR = new DateFormatter("h:mm a", null);
    /** e.g. 02:05 PM */
    public static final DateFormatter TIME_WITH_AM_PM = new DateFormatter("hh:mm a", null);
    /** e.g. 2:05:09 PM */
    public static final DateFormatter TIME_WITH_SECONDS = new DateFormatter("h:mm:ss a", null);
    /** e.g. 3/7/25 2:05PM */
    public static final DateFormatter DATE_TIME_COMPACT = new DateFormatter("M/d/yy h:mma", null);
    /** e.g. 3/7/25 2:05:09 PM */
    public static final DateFormatter ORDER_STATUS_DATE_TIME = new DateFormatter("M/d/yy h:mm:ss a", null);
    /** e.g. 2025-03-07T19:05:09.123Z */
    public static final DateFormatter ISO_DATETIME = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC);
    /** e.g. 2025-03-07T14:05:09-05:00 */
    public static final DateFormatter RFC_3339 = new DateFormatter("yyyy-MM-dd'T'HH:mm:ssXXX", null);
    /** e.g. Fri, 07 Mar 2025 14:05:09 -0500 */
    public static final DateFormatter RFC_5322 = new DateFormatter("EEE, dd MMM yyyy HH:mm:ss Z", null);

    /**
     * Null means the device zone, read at each format call; any other value pins the output to
     * that zone.
     */
    private final TimeZone timeZone;
    // SimpleDateFormat is not thread safe, so each thread gets its own.
    private final ThreadLocal<SimpleDateFormat> format;

    /**
     * The pattern goes to SimpleDateFormat unchanged, so quoted text is literal and two single
     * quotes print one apostrophe, as in the month-apostrophe-year constant.
     */
    private DateFormatter(String pattern, TimeZone timeZone) {
        this.timeZone = timeZone;
        // Locale.US fixes month names, day names and AM/PM markers whatever the device language;
        // each thread builds its formatter on first use and keeps it.
        this.format = ThreadLocal.withInitial(() -> new SimpleDateFormat(pattern, Locale.US));
    }

    public String format(Date date) {
        if (date == null) {
            return null;
        }
        // This formatter belongs to this constant and this thread only, so setting its zone below
        // cannot affect another constant or thread.
        SimpleDateFormat simpleDateFormat = format.get();
        // The device zone is read each time, so a zone change on the device shows at once.
        simpleDateFormat.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * "today" or "yesterday" when the date falls on one of those days in the device's zone,
     * otherwise the short date, e.g. 3/7/25.
     */
    public static String friendlyDate(Date date) {
        if (date == null) {
            return null;
        }
        // Both sides are read in the device zone, so "today" matches the user's clock rather than
        // DateHelper's default Eastern zone.
        DateHelper day = DateHelper.withDate(date).useLocalZone();
        DateHelper today = DateHelper.now().useLocalZone();
        // Calendar days are compared, not 24-hour spans: a time 30 minutes before local midnight,
        // checked 30 minutes after midnight, gives "yesterday".
        if (day.isSameYearMonthDay(today)) {
            return "today";
        }
        // addDay moves today itself back one day; today is not read again afterwards, so no copy
        // is needed.
        if (day.isSameYearMonthDay(today.addDay(-1))) {
            return "yesterday";
        }
        // Older dates, and any date after today, fall through to the short date in the device
        // zone.
        return SHORT_MONTH_DAY_YEAR.format(date);
    }
}
