package com.cylania.trade.util;

import com.cylania.util.DateHelper;

import java.util.Date;

public enum ReportingDateUtil {

    $;

    /**
     * Check if the date indicates that an event has NOT passed or will occur at a given date. For example: date=today, reportDate=tomorrow return true
     * date=today, reportDate=today return false date=today, reportDate=yesterday return false
     */
    public static boolean dateHasNotPassed(Date today, Date reportDate) {
        if (reportDate == null) {
            return false;
        }

        return reportDate.getTime() > today.getTime();
    }

    /**
     * Check if the reportDate is today or is after today.
     *
     * @return true if report is today or later; otherwise false.
     */
    public static boolean isRelevant(Date today, Date reportDate) {
        if (reportDate == null) {
            return false;
        }
        // The same-day check lets a report earlier today count, which dateHasNotPassed alone would
        // reject.
        return reportIsToday(today, reportDate) || dateHasNotPassed(today, reportDate);
    }

    public static boolean reportIsToday(Date today, Date reportDate) {
        if (reportDate == null) {
            return false;
        }
        DateHelper reportDateHelper = new DateHelper(reportDate);
        return reportDateHelper.isSameYearMonthDay(today);
    }

    public static boolean reportIsTomorrow(Date today, Date reportDate) {
        if (reportDate == null) {
            return false;
        }
        // Compares calendar days, so any time on the next day matches.
        DateHelper todayDateHelper = new DateHelper(today);
        todayDateHelper = todayDateHelper.addDay(1);
        return todayDateHelper.isSameYearMonthDay(reportDate);
    }

}
