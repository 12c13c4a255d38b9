/*
 * Maps java.util.Calendar day numbers to named days and tells which of them are weekend days.
 */
package com.cylania.util;

/**
 * Days of the week in the order java.util.Calendar numbers them, Sunday first.
 */
public enum DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY;

    /**
     * @param calendarDay a java.util.Calendar day of week, Calendar.SUNDAY (1) to Calendar.SATURDAY (7)
     */
    static DayOfWeek fromCalendar(int calendarDay) {
        // Numbers outside 1 to 7 throw ArrayIndexOutOfBoundsException; the constants must stay in
        // Calendar's numbering order.
        return values()[calendarDay - 1];
    }

    public boolean isWeekend() {
        return this == SATURDAY || this == SUNDAY;
    }
}
