/*
 * Supplies the shared logic of a fluent, mutable date-time helper whose subclasses hold the actual
 * date and time: they implement the field getters and setters, time-zone switches and millisecond
 * conversion, and each setter returns T so calls can be chained. Every concrete method here is
 * built only from those abstract calls; for example clearTime and the trading-time presets chain
 * setHour, setMinute, setSecond and setMillisecond, and setYearMonthDay chains setYear, setMonth
 * and setDate. Equality, hashing and the Date comparisons all use getTimeInMillis, so two helpers
 * match when they name the same instant, whatever their time zone.
 */
package com.cylania.util;

import java.util.Date;

/**
 * Base for date helpers; T is the concrete helper type returned by the fluent setters.
 */
public abstract class AbstractDateHelper<T extends AbstractDateHelper<T>> {
    AbstractDateHelper() {
    }

    public abstract T addDay(int numDays);

    public abstract T addMonth(int numMonths);

    public abstract T addYear(int numYears);

    /** set all time fields back to 0 */
    public T clearTime() {
        return setHour(0).setMinute(0).setSecond(0).setMillisecond(0);
    }

    @Override
    public boolean equals(Object that) {
        // Any AbstractDateHelper subclass can be equal to this one; only the instant is compared,
        // so helpers in different time zones with the same millis are equal.
        if (!(that instanceof AbstractDateHelper)) {
            return false;
        }
        return getTimeInMillis() == ((AbstractDateHelper<?>) that).getTimeInMillis();
    }

    public int getDate() {
        return getDayOfMonth();
    }

    public abstract int getDayOfMonth();

    public abstract DayOfWeek getDayOfWeek();

    public abstract int getHour();

    public abstract int getMillisecond();

    public abstract int getMinute();

    public abstract int getMonth();

    public Month getMonthEnum() {
        // getMonth is 1-based: a month of 3 selects values()[2], the third Month constant; a value
        // outside 1..12 throws ArrayIndexOutOfBoundsException.
        return Month.values()[getMonth() - 1];
    }

    public abstract int getSecond();

    public abstract long getTimeInMillis();

    public abstract int getYear();

    public int getYearOfCentury() {
        // 2024 gives 24 and 2005 gives 5.
        return getYear() % 100;
    }

    public int getYearOfDecade() {
        // 2024 gives 4.
        return getYear() % 10;
    }

    @Override
    public int hashCode() {
        // Derived from the same millis that equals compares, so equal helpers always produce equal
        // hash codes.
        return Long.hashCode(getTimeInMillis()) * 71;
    }

    /** Is the time in this helper strictly after the date supplied, in milliseconds. */
    public boolean isAfter(Date that) {
        return getTimeInMillis() > that.getTime();
    }

    public abstract boolean isAm();

    public boolean isBefore(Date that) {
        // Strict comparison: an equal instant gives false here, which isEqualTo covers.
        return getTimeInMillis() < that.getTime();
    }

    public boolean isBetween(Date start, Date end) {
        Date thisDate = toDate();
        // Inclusive at both ends: with start 10:00, end 11:00 and this helper at 11:00 the result
        // is true.
        return (thisDate.equals(start) || thisDate.after(start)) && (thisDate.equals(end) || thisDate.before(end));
    }

    public boolean isBetween(T start, T end) {
        // Compares by instant via toDate, so start and end may be set to other time zones than
        // this helper.
        return isBetween(start.toDate(), end.toDate());
    }

    public boolean isEqualTo(Date that) {
        return getTimeInMillis() == that.getTime();
    }

    public abstract boolean isPm();

    public abstract boolean isSameTimeZone(T that);

    public boolean isSameYearMonthDay(T other) {
        // Compares field values as each helper reports them, so two helpers in different time
        // zones can differ here even when equals is true.
        return getYear() == other.getYear() && getMonth() == other.getMonth() && getDayOfMonth() == other.getDayOfMonth();
    }

    public abstract boolean isSameYearMonthDay(Date that);

    public boolean isWeekday() {
        // Defined as the negation of isWeekend, so any day that getDayOfWeek does not mark as
        // weekend counts.
        return !isWeekend();
    }

    public boolean isWeekend() {
        return getDayOfWeek().isWeekend();
    }

    public abstract boolean isWeeklyExpiration();

    public abstract T newCopy();

    public T parseIsoDate(String isoDate) {
        // Starts from the current system time, so the time-of-day fields left after parsing depend
        // on when this is called.
        return parseIsoDate(isoDate, System.currentTimeMillis());
    }

    /**
     * Parses a yyyy-MM-dd date in the Eastern time zone, starting from the given time in millis.
     */
    T parseIsoDate(String isoDate, long currentMillis) {
        // A limit of -1 keeps trailing empty parts, so "2024-03-" yields an empty third part and
        // parseInt throws NumberFormatException; fewer than three parts throws
        // ArrayIndexOutOfBoundsException. For "2024-03-15" the parts are 2024, 03 and 15.
        String[] parts = isoDate.split("-", -1);
        int day = Integer.parseInt(parts[2]);
        int month = Integer.parseInt(parts[1]);
        int year = Integer.parseInt(parts[0]);
        // The instant is set first and the zone switched before the date fields; setYearMonthDay
        // replaces only year, month and day, so hour, minute, second and millisecond remain
        // whatever the first two calls left them.
        return this
                .setTimeInMillis(currentMillis)
                .useEasternTimeZone()
                .setYearMonthDay(year, month, day);
    }

    public T setDate(int dayOfMonth) {
        return setDayOfMonth(dayOfMonth);
    }

    public abstract T setDayOfMonth(int dayOfMonth);

    public T setDateTime(
            int year,
            int month,
            int dayOfMonth,
            int hour,
            int minute,
            int second,
            int millisecond) {
        // Date fields are set before the time fields, each through the subclass setters.
        return setYearMonthDay(year, month, dayOfMonth)
                .setHour(hour)
                .setMinute(minute)
                .setSecond(second)
                .setMillisecond(millisecond);
    }

    public abstract T setHour(int hour);

    public T setHours(int hours) { return setHour(hours); }

    public abstract T setMillisecond(int millis);

    public T setMilliseconds(int milliseconds) {
        return setMillisecond(milliseconds);
    }

    public abstract T setMinute(int minute);

    public T setMinutes(int minutes) { return setMinute(minutes); }

    public abstract T setMonth(int month);

    public T setMonth(Month month) {
        return setMonth(month.getValue());
    }

    public abstract T setSecond(int second);

    public T setSeconds(int seconds) {
        return setSecond(seconds);
    }

    public T setTime(int hour, int minute, int second, int millisecond) {
        // Only the four time fields are touched; the date stays as it is.
        return setHour(hour)
                .setMinute(minute)
                .setSecond(second)
                .setMillisecond(millisecond);
    }

    public abstract T setTimeInMillis(long millis);

    public T setToEndOfDay() {
        // Last millisecond of the day, 23:59:59.999, so an inclusive isBetween against start and
        // end of day covers the whole day.
        return setHour(23).setMinute(59).setSecond(59).setMillisecond(999);
    }

    public T setToEndOfFuturesTradingTime() {
        return setTime(17, 00, 0, 0);
    }

    public T setToEndOfTradingTime() {
        return setTime(16, 00, 0, 0);
    }

    public T setToMidnightTime() {
        return setTime(0, 0, 0, 0);
    }

    public T setToStartOfDay() {
        // Same result as setToMidnightTime: both zero all four time fields.
        return clearTime();
    }

    public T setToStartOfFuturesTradingTime() {
        return setTime(18, 00, 0, 0);
    }

    public T setToStartOfMonth() {
        // Changes only the day of month; time fields are kept.
        return setDayOfMonth(1);
    }

    public T setToStartOfTradingTime() {
        return setTime(9, 30, 0, 0);
    }

    public abstract T setToStartOfWeek();

    /**
     * Sets month to January and day of month to 1; time fields are unchanged.
     */
    public T setToStartOfYear() {
        return setMonth(Month.JANUARY).setDayOfMonth(1);
    }

    public abstract T setYear(int year);

    public T setYearMonthDay(int year, int month, int dayOfMonth) {
        // setDate forwards to setDayOfMonth, so the day is applied last, after year and month.
        return setYear(year).setMonth(month).setDate(dayOfMonth);
    }

    public T setYearOfCentury(int yearOfCentury) {
        int year = getYear();
        // Keeps the century of the current year: 2024 with yearOfCentury 5 gives 2005, and 1999
        // with 5 gives 1905.
        return setYear(((year / 100) * 100) + yearOfCentury);
    }

    public abstract Date toDate();

    public abstract T toRegularExpirationFriday();

    public abstract T useEasternTimeZone();

    public abstract T useLocalZone();

    public abstract T useUtc();
}
