/*
 * Date-range choices for filtering order chains, each with a day count and a display label. Most
 * take their count from DaysBack; SIX_MONTHS and ONE_YEAR use literal counts. toStartAt turns a
 * choice into the earliest date to include. TODAY and YEAR_TO_DATE compute that date from the
 * current time rather than from the argument.
 */
package tasty.ui.orderchains;

import com.cylania.trade.model.DaysBack;
import com.cylania.util.DateHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.function.Predicate;

public enum OrderChainsDaysBack {
    /**
     * Ignores the given date and returns the start of the current day.
     */
    TODAY(DaysBack.TODAY, "Today") {
        @Override
        public Date toStartAt(final Date date) {
            return new DateHelper().setToStartOfDay().toDate();
        }
    },
    YESTERDAY(DaysBack.YESTERDAY, "Yesterday"),
    ONE_WEEK(DaysBack.ONE_WEEK, "7 days"),
    TWO_WEEKS(DaysBack.TWO_WEEKS, "14 days"),
    ONE_MONTH(DaysBack.ONE_MONTH, "30 days"),
    TWO_MONTHS(DaysBack.TWO_MONTHS, "60 days"),
    /**
     * Literal counts: SIX_MONTHS steps back 180 days and ONE_YEAR 365.
     */
    SIX_MONTHS(180, "180 days"),
    ONE_YEAR(365, "365 days"),
    /**
     * Ignores the given date and steps back DaysBack.YEAR_TO_DATE's day count from now.
     */
    YEAR_TO_DATE(DaysBack.YEAR_TO_DATE, "Year to Date") {
        @Override
        public Date toStartAt(final Date date) {
            final int days = DaysBack.YEAR_TO_DATE.getDays();
            return DateHelper.now().addDay(days * -1).toDate();
        }
    };

    private final int days;

    private final String label;

    OrderChainsDaysBack(final DaysBack daysBack, final String label) {
        this(daysBack.getDays(), label);
    }

    OrderChainsDaysBack(final int days, final String label) {
        this.days = days;
        this.label = label;
    }

    /**
     * Returns the first match in declaration order, or null when nothing matches.
     */
    private static OrderChainsDaysBack from(final Predicate<OrderChainsDaysBack> predicate) {
        return Arrays.stream(values())
                .filter(predicate)
                .findFirst()
                .orElse(null);
    }

    /**
     * If two constants share a day count, the one declared earlier is returned.
     */
    public static OrderChainsDaysBack fromDays(final int days) {
        return from((daysBack) -> daysBack.getDays() == days);
    }

    /**
     * Exact, case-sensitive match on the label; a null or unknown label gives null.
     */
    public static OrderChainsDaysBack fromLabel(final String label) {
        return from((daysBack) -> daysBack.getLabel().equals(label));
    }

    public int getDays() {
        return days;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The default steps back from the given date. For example, ONE_YEAR.toStartAt(d) is d minus
     * 365 days.
     */
    public Date toStartAt(final Date date) {
        return DateHelper.withDate(date).addDay(days * -1).toDate();
    }
}
