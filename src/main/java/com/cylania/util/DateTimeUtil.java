/*
 * Converts between Dates and the ISO 8601 text used in server traffic. Formatting writes dates as
 * the New York calendar day and date-times as UTC with milliseconds. Parsing accepts a plain date,
 * a date-time with an offset, or a date-time without one, and turns each into an instant.
 * parseDateTime hands short input to parseDate, so both parsers share one rule for plain dates.
 */
package com.cylania.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Date;

/**
 * ISO 8601 dates as the servers send and take them: dates (2025-03-07) are calendar days in New
 * York time, date-times are instants written in UTC (2025-03-07T19:05:09.123Z). Null in gives
 * null out.
 */
public enum DateTimeUtil {
    $;

    private static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
    /**
     * The formatter carries the UTC zone, so an Instant can be formatted directly and the literal
     * Z is always correct.
     */
    private static final DateTimeFormatter ISO_DATE_TIME_UTC =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("UTC"));
    // Accepts "+01:00", "+0100" and "Z" offsets, with or without fractions of a second.
    private static final DateTimeFormatter ISO_OFFSET_DATE_TIME = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
            .optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
            .toFormatter();

    public static String formatIsoDate(Date date) {
        if (date == null) {
            return null;
        }
        // The instant becomes a New York calendar day; for example, 02:00 UTC is still the
        // previous evening, and so the previous day, in New York.
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date.toInstant().atZone(NEW_YORK));
    }

    public static String formatIsoDateTime(Date date) {
        if (date == null) {
            return null;
        }
        return ISO_DATE_TIME_UTC.format(date.toInstant());
    }

    /**
     * True when date lies between the two bounds, both included; the bounds may come in either
     * order.
     */
    public static boolean isBetween(Date bound1, Date bound2, Date date) {
        // All three dates must be non-null.
        long start = Math.min(bound1.getTime(), bound2.getTime());
        long end = Math.max(bound1.getTime(), bound2.getTime());
        return date.getTime() >= start && date.getTime() <= end;
    }

    /**
     * Parses yyyy-MM-dd to midnight New York time; a date-time string is cut to its date part.
     */
    public static Date parseDate(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        // Only the first ten characters, the yyyy-MM-dd part, are parsed; invalid text throws
        // DateTimeParseException.
        String datePart = value.length() > 10 ? value.substring(0, 10) : value;
        LocalDate localDate = LocalDate.parse(datePart);
        // atStartOfDay takes the first valid time of that day in New York, which is normally
        // midnight.
        return Date.from(localDate.atStartOfDay(NEW_YORK).toInstant());
    }

    /**
     * Parses an ISO 8601 date-time; one without an offset is read as UTC, a plain date as midnight
     * New York time.
     */
    public static Date parseDateTime(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        // Text of up to ten characters can only be a plain date, which has no time part.
        if (value.length() <= 10) {
            return parseDate(value);
        }
        java.time.temporal.TemporalAccessor parsed = ISO_OFFSET_DATE_TIME.parse(value);
        Instant instant;
        // The offset field is present only when the text carried an offset or Z.
        if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
            instant = OffsetDateTime.from(parsed).toInstant();
        } else {
            instant = LocalDateTime.from(parsed).atZone(ZoneId.of("UTC")).toInstant();
        }
        return Date.from(instant);
    }
}
