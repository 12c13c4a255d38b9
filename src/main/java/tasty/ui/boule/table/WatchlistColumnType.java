/*
 * Describes each watchlist column over Quote rows. Every constant holds the field that supplies
 * its cell, the comparator that sorts on it, a width and a text alignment. Constants that give
 * only a field and a comparator go through the two-argument constructor, so they become small,
 * right-aligned number columns. Text columns pass their own width and alignment. The four getters
 * hand these stored values to the BouleColumnType contract unchanged, and no getter computes
 * anything.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteComparators;
import com.cylania.trade.model.StockQuoteComparators;
import com.cylania.trade.model.UnderlyingQuoteComparators;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.boule.UiUnderlyingQuoteDirection;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The user-selectable watchlist columns over Quote rows. Each constant holds its field, sort
 * comparator, width and alignment; a column without a comparator cannot be sorted.
 */
public enum WatchlistColumnType
        implements BouleColumnType<Quote> {
    /**
     * Text columns give a null comparator, so DESCRIPTION and EXCHANGE can be shown but never
     * sorted.
     */
    DESCRIPTION(UiQuote.DESCRIPTION, null, WidthSize.LARGE, TextAlignment.LEFT),
    EXCHANGE(UiQuote.EXCHANGE, null, WidthSize.SMALL, TextAlignment.LEFT),
    /**
     * Fields come from the UiQuote, UiQuoteDirection, UiUnderlyingQuote and UiStockQuote sets.
     * Every comparator, including the underlying and stock ones, must fit Comparator<? super
     * Quote>, because the rows are plain Quote objects.
     */
    LAST(UiQuoteDirection.LAST_PRICE, QuoteComparators.LAST),
    LAST_SIZE(UiQuote.LAST_SIZE, QuoteComparators.LAST_SIZE),
    BID(UiQuoteDirection.BID, QuoteComparators.BID),
    BID_SIZE(UiQuote.BID_SIZE, QuoteComparators.BID_SIZE),
    ASK(UiQuoteDirection.ASK, QuoteComparators.ASK),
    ASK_SIZE(UiQuote.ASK_SIZE, QuoteComparators.ASK_SIZE),
    MID(UiQuote.MID_PRICE, QuoteComparators.MID),

    IV_RANK(UiUnderlyingQuote.IV_RANK, UnderlyingQuoteComparators.IV_RANK),
    IV_PERCENTILE(UiUnderlyingQuote.IV_PERCENTILE, UnderlyingQuoteComparators.IV_PERCENTILE),
    IV_INDEX(UiUnderlyingQuote.IV_INDEX, UnderlyingQuoteComparators.IV_INDEX),
    IV_INDEX_5_DAY_CHANGE(UiUnderlyingQuoteDirection.IV_INDEX_5_DAY_CHANGE, UnderlyingQuoteComparators.IV_INDEX_5_DAY_CHANGE),
    /**
     * These five volatility columns take the number-column defaults but have null comparators, so
     * they are laid out like numbers yet cannot be sorted.
     */
    IV_30_DAY(UiUnderlyingQuote.IV_30_DAY, null),
    HV_30_DAY(UiUnderlyingQuote.HV_30_DAY, null),
    HV_60_DAY(UiUnderlyingQuote.HV_60_DAY, null),
    HV_90_DAY(UiUnderlyingQuote.HV_90_DAY, null),
    IV_HV_30_DAY_DIFF(UiUnderlyingQuote.IV_HV_30_DAY_DIFF, null),
    VOLUME(UiQuote.VOLUME, QuoteComparators.VOLUME),
    NET_CHANGE(UiQuoteDirection.NET_CHANGE, QuoteComparators.CHANGE),
    /**
     * Sorting on this column uses the CHANGE_PERCENT_DECIMAL comparator rather than a comparator
     * named after the field.
     */
    NET_CHANGE_PERCENT(UiQuoteDirection.NET_CHANGE_PERCENT, QuoteComparators.CHANGE_PERCENT_DECIMAL),
    BETA(UiUnderlyingQuote.BETA, UnderlyingQuoteComparators.BETA),
    DIVIDEND_YIELD(UiUnderlyingQuote.DIVIDEND_YIELD, UnderlyingQuoteComparators.DIVIDEND_YIELD),
    /**
     * Centred and small, with no comparator, so the rating can be shown but not sorted.
     */
    LIQUIDITY_RATING(UiUnderlyingQuote.LIQUIDITY_RATING, null, WidthSize.SMALL, TextAlignment.CENTER),
    CORR_SPY_3_MONTH(UiStockQuote.CORR_SPY_3_MONTH, StockQuoteComparators.CORR_SPY_3_MONTH),
    DAY_HIGH(UiQuote.DAY_HIGH, QuoteComparators.DAY_HIGH),
    DAY_LOW(UiQuote.DAY_LOW, QuoteComparators.DAY_LOW),
    OPEN(UiQuote.OPEN, QuoteComparators.OPEN),

    /**
     * Drawn by its own indicator view, so it has no field.
     */
    UNDERLYING_INDICATORS(null, null, WidthSize.SMALL, TextAlignment.CENTER),
    EARNINGS_DATE(UiStockQuote.EARNINGS_DATE, StockQuoteComparators.EARNINGS_DATE),
    DIVIDEND_DATE(UiStockQuote.DIVIDEND_DATE, StockQuoteComparators.DIVIDEND_DATE),
    MARKET_CAP(UiStockQuote.MARKET_CAP, StockQuoteComparators.MARKET_CAP),
    /**
     * INDUSTRY and SECTOR are medium-width, left-aligned text and cannot be sorted.
     */
    INDUSTRY(UiUnderlyingQuote.INDUSTRY, null, WidthSize.MEDIUM, TextAlignment.LEFT),
    SECTOR(UiUnderlyingQuote.SECTOR, null, WidthSize.MEDIUM, TextAlignment.LEFT),
    /**
     * The declaration order of the constants is the order of values(), so it is also the order of
     * ALLOWED_COLUMNS.
     */
    ;

    /**
     * Every column may be chosen by the user.
     */
    public static final WatchlistColumnType[] ALLOWED_COLUMNS = values();

    /**
     * Columns removed from a stored selection when the preferences are read; none at present.
     */
    public static final List<WatchlistColumnType> FORBIDDEN_COLUMNS = Collections.emptyList();

    /**
     * Null only for UNDERLYING_INDICATORS, so code that reads the field must cope with a missing
     * one.
     */
    private final UiBouleBaseField<?, Quote> bouleField;
    /**
     * Null for the eleven columns that cannot be sorted.
     */
    private final Comparator<? super Quote> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    /**
     * Number columns are small and right aligned.
     */
    WatchlistColumnType(UiBouleBaseField<?, Quote> bouleField,
                        Comparator<? super Quote> comparator) {
        // Applies the number-column defaults of small width and right alignment.
        this(bouleField, comparator, WidthSize.SMALL, TextAlignment.RIGHT);
    }

    /**
     * Stores every argument as given with no null checks, so a null field or comparator passes
     * straight through to the getters.
     */
    WatchlistColumnType(UiBouleBaseField<?, Quote> bouleField,
                        Comparator<? super Quote> comparator,
                        WidthSize widthSize,
                        TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, Quote> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super Quote> getComparator() {
        return comparator;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
