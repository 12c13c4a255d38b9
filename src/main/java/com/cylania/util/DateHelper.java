/*
 * Wraps one java.util.Calendar whose fields are read and changed in place through chained calls,
 * each setter and adder returning the same helper. The zone set on that calendar decides how every
 * day, hour and month field is read. newCopy carries the zone over, and useZone switches the zone
 * while keeping the instant. Comparisons and the expiration check work on copies, so the receiver
 * is left unchanged.
 */
package com.cylania.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Mutable date arithmetic on a Calendar. A new helper works in the Eastern (New York) time zone,
 * where the market hours of the setToStart/EndOf...TradingTime setters apply; useLocalZone and
 * useUtc switch the zone while keeping the instant. Months are 1-based, January is 1.
 */
public class DateHelper extends AbstractDateHelper<DateHelper> {
    static final TimeZone EASTERN = TimeZone.getTimeZone("America/New_York");
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * The helper's only state. Calendar is not thread safe, so a helper must not be shared across
     * threads while it changes.
     */
    private final Calendar calendar;

    public DateHelper() {
        this(System.currentTimeMillis());
    }

    /**
     * date must not be null. Only its millisecond value is kept, so later changes to the Date do
     * not reach the helper.
     */
    public DateHelper(Date date) {
        this(date.getTime());
    }

    private DateHelper(long millis) {
        // Every helper starts in the Eastern zone; newCopy and useZone change it afterwards.
        calendar = Calendar.getInstance(EASTERN, Locale.US);
        calendar.setTimeInMillis(millis);
    }

    public static DateHelper now() {
        return new DateHelper();
    }

    public static DateHelper withDate(Date date) {
        return new DateHelper(date);
    }

    public static DateHelper withTime(long millis) {
        return new DateHelper(millis);
    }

    /**
     * Seconds and milliseconds are set to 0.
     */
    public static DateHelper withDateTime(int year, int month, int dayOfMonth, int hour, int minute) {
        return new DateHelper().setDateTime(year, month, dayOfMonth, hour, minute, 0, 0);
    }

    @Override
    public DateHelper addDay(int numDays) {
        // Calendar.add carries into month and year; for example, adding 1 to the 31st gives the
        // 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, numDays);
        return this;
    }

    @Override
    public DateHelper addMonth(int numMonths) {
        // When the target month is shorter, the day is cut to its last day; for example, the 31st
        // plus one month into a 30-day month gives the 30th.
        calendar.add(Calendar.MONTH, numMonths);
        return this;
    }

    @Override
    public DateHelper addYear(int numYears) {
        calendar.add(Calendar.YEAR, numYears);
        return this;
    }

    @Override
    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public DayOfWeek getDayOfWeek() {
        return DayOfWeek.fromCalendar(calendar.get(Calendar.DAY_OF_WEEK));
    }

    @Override
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public int getMillisecond() {
        return calendar.get(Calendar.MILLISECOND);
    }

    @Override
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    @Override
    public int getMonth() {
        // Calendar months run 0 to 11, so 1 is added here and subtracted again in setMonth.
        return calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    @Override
    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    @Override
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public boolean isAm() {
        return calendar.get(Calendar.AM_PM) == Calendar.AM;
    }

    @Override
    public boolean isPm() {
        return calendar.get(Calendar.AM_PM) == Calendar.PM;
    }

    @Override
    public boolean isSameTimeZone(DateHelper that) {
        // Zones with the same offsets and daylight-saving rules count as the same, even under
        // different IDs.
        return calendar.getTimeZone().hasSameRules(that.calendar.getTimeZone());
    }

    /**
     * Compares the calendar day of the given date read in this helper's time zone.
     */
    @Override
    public boolean isSameYearMonthDay(Date that) {
        // The copy keeps this helper's zone, so the other date's day is read in the same zone as
        // this one.
        DateHelper other = newCopy().setTimeInMillis(that.getTime());
        return isSameYearMonthDay(other);
    }

    /**
     * Regular (monthly) expirations fall on the third Friday of the month; any other day is a
     * weekly expiration.
     */
    @Override
    public boolean isWeeklyExpiration() {
        // The copy stays in this month, so comparing only the days of the month is enough.
        DateHelper regular = newCopy().toRegularExpirationFriday();
        return getDayOfMonth() != regular.getDayOfMonth();
    }

    @Override
    public DateHelper newCopy() {
        DateHelper copy = new DateHelper(getTimeInMillis());
        // The constructor always starts in Eastern, so the zone is copied over explicitly;
        // setTimeZone keeps the instant.
        copy.calendar.setTimeZone(calendar.getTimeZone());
        return copy;
    }

    @Override
    public DateHelper setDayOfMonth(int dayOfMonth) {
        // Calendar is lenient by default, so out-of-range days roll over; for example, day 0
        // becomes the last day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return this;
    }

    @Override
    public DateHelper setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return this;
    }

    @Override
    public DateHelper setMillisecond(int millis) {
        calendar.set(Calendar.MILLISECOND, millis);
        return this;
    }

    @Override
    public DateHelper setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
        return this;
    }

    @Override
    public DateHelper setMonth(int month) {
        // Converts the 1-based month to Calendar's 0-based field; for example, 3 becomes
        // Calendar.MARCH (2).
        calendar.set(Calendar.MONTH, month - 1);
        return this;
    }

    @Override
    public DateHelper setSecond(int second) {
        calendar.set(Calendar.SECOND, second);
        return this;
    }

    @Override
    public DateHelper setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
        return this;
    }

    /**
     * Moves back to the Sunday of the current week; the time of day is kept.
     */
    @Override
    public DateHelper setToStartOfWeek() {
        // Calendar numbers Sunday 1 to Saturday 7, so a Wednesday (4) moves 3 days back and a
        // Sunday stays put.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return this;
    }

    @Override
    public DateHelper setYear(int year) {
        calendar.set(Calendar.YEAR, year);
        return this;
    }

    @Override
    public Date toDate() {
        return calendar.getTime();
    }

    /**
     * Moves to the third Friday of the current month; the time of day is kept.
     */
    @Override
    public DateHelper toRegularExpirationFriday() {
        // Moves to the 1st first; the get on the next line then recomputes the day of the week for
        // that day.
        setDayOfMonth(1);
        // Days from the 1st to the first Friday run from 0 to 6. For a month starting on a
        // Wednesday (4), (6 - 4 + 7) % 7 = 2, so the first Friday is the 3rd and the third Friday
        // the 17th; a month starting on a Saturday (7) gives 6, so the 7th and the 21st.
        int firstFriday = 1 + (Calendar.FRIDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        return setDayOfMonth(firstFriday + 14);
    }

    @Override
    public DateHelper useEasternTimeZone() {
        return useZone(EASTERN);
    }

    @Override
    public DateHelper useLocalZone() {
        // The device zone is read at call time, so a later change of device zone does not affect
        // this helper.
        return useZone(TimeZone.getDefault());
    }

    @Override
    public DateHelper useUtc() {
        return useZone(UTC);
    }

    private DateHelper useZone(TimeZone zone) {
        // The instant stays the same; only the fields read and set afterwards change.
        long millis = calendar.getTimeInMillis();
        // getTimeInMillis above resolves any pending set calls in the old zone before the switch.
        // Without it, those fields would be read in the new zone and the instant would move.
        calendar.setTimeZone(zone);
        calendar.setTimeInMillis(millis);
        return this;
    }
}
