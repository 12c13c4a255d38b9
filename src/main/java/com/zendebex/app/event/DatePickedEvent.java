/*
 * Immutable value describing either a picked calendar date or a good-till-cancelled choice flagged
 * by gtc. All three constructors end in the four-argument one.
 */
package com.zendebex.app.event;

public class DatePickedEvent {

    private final int year;
    private final int month;
    private final int day;
    private final boolean gtc;

    public DatePickedEvent(int year, int month, int day, boolean gtc) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.gtc = gtc;
    }

    public DatePickedEvent(int year, int month, int day) {
        // A plain date is built with gtc false.
        this(year, month, day, false);
    }

    public DatePickedEvent(boolean gtc) {
        // A gtc-only event has no real date, so year, month and day are set to -1; new
        // DatePickedEvent(true) gives -1/-1/-1 with gtc true.
        this(-1, -1, -1, gtc);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isGtc() {
        return gtc;
    }

    @Override
    public String toString() {
        return "DatePickedEvent{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", gtc=" + gtc +
                '}';
    }
}
