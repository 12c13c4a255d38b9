/*
 * Defines five fixed Eastern-time markers of one trading day and derives the chart's x axis from
 * them. Each constant's timestamp is computed once, on the date the enum is first loaded, and the
 * static helpers split the PRE-to-AFTER span into evenly spaced slots of DEFAULT_TIME_INTERVAL.
 * getTimestampMillis maps a slot index to its time, getExpectedIndex maps a marker to its slot,
 * and the remaining methods supply label text, padding and alignment for each marker.
 */
package tasty.mobile.dashboard;

import androidx.annotation.NonNull;

import com.cylania.dx.model.ChartTimeAggregation;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;

import java.util.Date;

import tasty.common.util.NumberUtil;
import tasty.ui.util.TextAlignment;

public enum MarketTimelineType {

    PRE(4, 0), // 4 am EST
    OPEN(9, 30), // 9:30 am EST
    LUNCH(12, 0), // 12 pm EST
    CLOSED(16, 0), // 4 pm EST
    AFTER(20, 0); // 8 pm EST

    @NonNull public static final String CHART_SYMBOL_STRING = "SPY";
    public static final ChartTimeAggregation CHART_TIME_AGGREGATION = ChartTimeAggregation.TWO_MINUTES;
    public static final DateFormatter DATE_FORMATTER = DateFormatter.TIME_12_HOUR;
    public static final double DEFAULT_TIME_INTERVAL = CHART_TIME_AGGREGATION.getIntervalMillis();
    @NonNull
    public static final String MARKET_HOLIDAY_LINK_STRING = "https://www.nyse.com/markets/hours-calendars";
    /**
     * Epoch millis for this marker's hour and minute on the day the class was loaded; the value is
     * never recomputed, so it stays on that day even if the app runs past midnight.
     */
    private final long timestamp;

    public static int getExpectedNumberOfEntries() {
        return getNumberOfDataPoints(PRE.getTimestamp(), AFTER.getTimestamp());
    }

    /**
     * Counts whole slots between two times, and the int cast drops any partial interval; if the
     * interval is two minutes, PRE to AFTER spans 16 hours and gives 480 slots.
     */
    private static int getNumberOfDataPoints(double startTime, double endTime) {
        return (int) ((endTime - startTime) / DEFAULT_TIME_INTERVAL);
    }

    /**
     * Divides the index by the OPEN-to-CLOSED slot count and rounds with a precision argument of
     * 2, so indices past that count give values above 1.
     */
    public static double getScaleX(int index) {
        return NumberUtil.round((double) index / getNumberOfDataPoints(OPEN.getTimestamp(), CLOSED.getTimestamp()), 2);
    }

    public static double getTimestampMillis(int index) {
        return PRE.getTimestamp() + index * DEFAULT_TIME_INTERVAL;
    }

    MarketTimelineType(int hour, int minute) {
        Date date = new Date();
        timestamp = new DateHelper(date)
                .useEasternTimeZone()
                .clearTime()
                .setHour(hour)
                .setMinute(minute)
                .toDate()
                .getTime();
    }

    public int getExpectedIndex() {
        return getNumberOfDataPoints(PRE.getTimestamp(), this.getTimestamp());
    }

    @NonNull
    public Double getTextLeftPadding() {
        return this == PRE ? 8.0 : 0.0;
    }

    @NonNull
    public Double getTextRightPadding() {
        return this == AFTER ? 8.0 : 0.0;
    }

    public String getTimelineText() {
        return DATE_FORMATTER.format(new Date(getTimestamp()));
    }


    @NonNull
    public TextAlignment getTimelineTextAlignment() {
        switch (this) {
            case PRE:
                return TextAlignment.LEFT;
            case AFTER:
                return TextAlignment.RIGHT;
            default:
                return TextAlignment.CENTER;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    public String getTitle() {
        switch (this) {
            case PRE:
                return "Pre Market";
            case OPEN:
                return "Market Open";
            case LUNCH:
                return "Lunch";
            case CLOSED:
                return "Market Closed";
            case AFTER:
                return "After Hours";
            default: return "";
        }
    }
}
