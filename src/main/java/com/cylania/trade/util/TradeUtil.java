/*
 * Trading-hours arithmetic. It checks whether the market is open, counts the minutes until the
 * close, finds the futures trade date and finds the next equities close. Open checks compare whole
 * seconds against a start and end time obtained from DateHelper, and weekends are always treated
 * as closed.
 */
package com.cylania.trade.util;

import com.cylania.util.DateHelper;
import com.cylania.util.DayOfWeek;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public enum TradeUtil {

    $;

    /**
     * 390 minutes is the 9:30 to 16:00 session: 6.5 hours × 60.
     */
    public static final double MINUTES_IN_TRADING_DAY = 390.0;
    /**
     * Uses all 365 calendar days, not only business days.
     */
    public static final double TRADING_DAYS_IN_YEAR = 365.0;

    public static final int TRADING_START_HOUR_NEW_YORK = 9;
    public static final int TRADING_START_MINUTES_NEW_YORK = 30;
    public static final int TRADING_END_HOUR_NEW_YORK = 16;
    public static final int TRADING_END_MINUTES_NEW_YORK = 0;
    public static final int TRADING_FUTURES_START_HOUR_NEW_YORK = 18;
    public static final int TRADING_FUTURES_END_HOUR_NEW_YORK = 17;
    public static final int TRADING_MIDNIGHT_HOUR_NEW_YORK = 0;

    public static boolean isMarketOpen(Date date) {
        final DateHelper dateHelper = new DateHelper(date);
        final Date startDate = dateHelper.setToStartOfTradingTime().toDate();
        final Date endDate = dateHelper.setToEndOfTradingTime().toDate();
        // The current time is read from a separate DateHelper, so the start and end computations
        // above do not disturb it.
        return isMarketOpen(DateHelper.withDate(date), startDate, endDate);
    }

    public static long minutesUntilClosing() {
        return minutesUntilClosing(new Date());
    }

    static long minutesUntilClosing(Date date) {
        final DateHelper dh = DateHelper.withDate(date);
        // Seconds and milliseconds are zeroed before the end time is set on the same helper, so
        // the count is in whole minutes. For example, 15:58:40 becomes 15:58, which leaves 2
        // minutes until 16:00. After the close the result is 0.
        final long now = dh.setSecond(0).setMillisecond(0).getTimeInMillis();
        final long endOfTradingTime = dh.setToEndOfTradingTime().getTimeInMillis();
        final long until = endOfTradingTime - now;
        if (until < 0) return 0;
        return TimeUnit.MILLISECONDS.toMinutes(until);
    }

    public static boolean isMarketOpen(DateHelper df, Date startDate, Date endDate) {
        return isMarketOpenSeconds(df.getDayOfWeek(),
                toSeconds(df.getTimeInMillis()),
                toSeconds(startDate.getTime()),
                toSeconds(endDate.getTime()));
    }

    public static Date futuresTradeDate(Date date) {
        final DateHelper todayTradingEnd = DateHelper.withDate(date).setToEndOfFuturesTradingTime();
        // Once today's futures end has passed, or is exactly now, the trade date rolls to the next
        // day's end.
        if (todayTradingEnd.isAfter(date)) {
            return todayTradingEnd.toDate();
        } else {
            return todayTradingEnd.addDay(1).toDate();
        }
    }

    public static boolean isMarketOpenSeconds(DayOfWeek dayOfWeek, long now, long startTime,
            long endTime) {
        // The window is half-open: the start second counts as open and the end second as closed,
        // so 16:00:00 exactly is closed.
        return !dayOfWeek.isWeekend() && (now >= startTime && now < endTime);
    }

    public static Date nextEquitiesMarketClose(Date startDate) {
        // The close is computed in Eastern time, so the result does not depend on the default time
        // zone.
        final Date closingTime = new DateHelper(startDate)
                .useEasternTimeZone()
                .setToEndOfTradingTime()
                .toDate();
        final DateHelper cal = new DateHelper(closingTime);
        // A start after today's close moves to the next day. Weekend days are then skipped, so a
        // Friday evening yields Monday's close.
        if (startDate.after(closingTime)) {
            cal.addDay(1);
        }
        // Skip forward past weekend days.
        while (cal.isWeekend()) {
            cal.addDay(1);
        }
        return cal.toDate();
    }

    public static long toSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }
}
