/*
 * Formats stock-specific quote fields for display, each constant pairing a property key with a
 * formatter over Quote. Both constructors end in wrap, which narrows the Quote to StockQuote and
 * yields null for any other quote type. Price-like doubles go through QuotePriceFormatter with the
 * quote's security. The earnings date fields share formatEarningsDate, which hides earnings that
 * are missing or not visible and relevant at the current time.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Lendability;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.function.ToDoubleFunction;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

public enum UiStockQuote implements UiBouleField<Quote> {
    /**
     * Zero, or exactly the sentinel, shows as "--" instead of a number.
     */
    PE_RATIO(StockQuote.Property.peRatio, quote -> formatWithoutZeroOrSentinel(quote.getSecurity(), quote.getPeRatio())),
    DIVIDEND_AMOUNT(StockQuote::getDividendAmount, StockQuote.Property.dividendAmount),
    DIVIDEND_DATE(StockQuote.Property.dividendDate, stockQuote -> {
        final Date dividendDate = stockQuote.getDividendDate();
        if (dividendDate == null) {
            return null;
        } else {
            return DateFormatter.SHORT_MONTH_DAY.format(dividendDate);
        }
    }),
    CORR_SPY_3_MONTH(StockQuote.Property.corrSpy3Month, stockQuote -> DataFormatUtil.correlation(stockQuote.getCorrSpy3Month())),
    /**
     * Both earnings date columns share the same visibility check and differ only in the date
     * pattern passed in.
     */
    EARNINGS_DATE(Earnings.Property.expectedReportDate, formatEarningsDate(DateFormatter.ABBREV_MONTH_DAY::format)),
    EARNINGS_DATE_NUMERIC(Earnings.Property.expectedReportDate, formatEarningsDate(DateFormatter.SHORT_MONTH_DAY::format)),
    EARNINGS_TIME_OF_DAY(Earnings.Property.timeOfDay, stockQuote -> {
        final Earnings earnings = stockQuote.getEarnings();

        // The relevance check uses the current time, so the same quote can show a time of day now
        // and null later.
        if (earnings == null || !earnings.areVisibleAndRelevant(new Date())) {
            return null;
        }

        final MarketTiming timeOfDay = earnings.getTimeOfDay();
        if (timeOfDay == null) {
            return null;
        }

        // Any timing value outside the three listed cases yields null.
        switch (timeOfDay) {
            case BEFORE:
                return "Before opening";
            case AFTER:
                return "After close";
            case DURING:
                return "During market hours";
            default:
                return null;
        }
    }),
    LENDABILITY(StockQuote.Property.lendability, quote -> {
        if (quote == null) {
            return null;
        }

        final Lendability lendability = quote.getLendability();
        // Only a non-null lendability other than easy to borrow can lead to the label.
        if (lendability == null || lendability == Lendability.EASY_TO_BORROW) {
            return null;
        }

        final Percent borrowRate = quote.getBorrowRate();
        // A locate-required stock whose borrow rate is present but not finite is left blank. For
        // example, LOCATE_REQUIRED with a null borrow rate still returns HARD_TO_BORROW.
        if (lendability == Lendability.LOCATE_REQUIRED && borrowRate != null && !borrowRate.isFinite()) {
            return null;
        }

        return UiStockQuote.HARD_TO_BORROW;
    }),
    MARKET_CAP(StockQuote.Property.marketCap, stockQuote -> {
        final long marketCap = stockQuote.getMarketCap();
        // Values below one, including zero and negatives, show as "--".
        if (marketCap < 1) {
            return "--";
        } else {
            return NumberFormatUtil.magnitude(marketCap);
        }
    }),
    DAYS_TO_DIVIDENDS(StockQuote.Property.dividendDate, DataFormatUtil::daysToDividends),
    DAYS_TO_EARNINGS(StockQuote.Property.earnings, DataFormatUtil::daysToEarnings),
    EARNINGS_PER_SHARE(StockQuote.Property.earningsPerShare, quote -> formatWithoutZeroOrSentinel(quote.getSecurity(), quote.getEarningsPerShare())),
    ;

    public static final String HARD_TO_BORROW = "Hard to Borrow";
    /**
     * formatWithoutZeroOrSentinel compares against this value with exact ==, and a match displays
     * as "--".
     */
    private static final double SENTINEL = -99999.99;

    private final Key key;
    private final UiFormatter<Quote> formatter;

    /**
     * Constructor for numeric fields, which formats the extracted double with the quote's
     * security. It takes the extractor first and the key second, which tells it apart from the
     * other constructor.
     */
    UiStockQuote(ToDoubleFunction<StockQuote> formatter, Key key) {
        this.key = key;
        this.formatter = wrap(stockQuote -> QuotePriceFormatter.format(
                formatter.applyAsDouble(stockQuote), stockQuote.getSecurity()));
    }

    UiStockQuote(Key key, UiFormatter<StockQuote> formatter) {
        this.key = key;
        this.formatter = wrap(formatter);
    }

    /**
     * Builds a formatter that returns null when earnings are absent or not visible and relevant
     * now. Otherwise it formats the expected report date with the given date formatter.
     */
    private static UiFormatter<StockQuote> formatEarningsDate(UiFormatter<Date> formatter) {
        return stockQuote -> {
            final Earnings earnings = stockQuote.getEarnings();

            if (earnings == null) {
                return null;
            }
            if (!earnings.areVisibleAndRelevant(new Date())) {
                return null;
            }
            return formatter.format(earnings.getExpectedReportDate());
        };
    }

    private static String formatWithoutZeroOrSentinel(Security security, double value) {
        // Near-zero values are caught by a tolerance check, while the sentinel needs an exact
        // match.
        if (NumberUtil.isNearZero(value) || value == SENTINEL) {
            return "--";
        }

        return QuotePriceFormatter.format(value, security);
    }

    /**
     * Adapts a StockQuote formatter to any Quote. A quote of another type, or null (for which
     * instanceof is false), yields null without calling the inner formatter.
     */
    static UiFormatter<Quote> wrap(UiFormatter<StockQuote> formatter) {
        return (quote) -> {
            if (quote instanceof StockQuote) {
                return formatter.format((StockQuote) quote);
            } else {
                return null;
            }
        };
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
