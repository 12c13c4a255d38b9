/*
 * Pairs each dashboard market data list with an icon, the name of the watchlist that feeds it and
 * the quote fields shown per symbol. The enum only stores these values; views read them through
 * the getters, and the second field is optional, so EARNINGS shows a single value.
 */
package tasty.mobile.dashboard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.trade.model.Quote;

import tasty.icon.TastyworksIcon;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiUnderlyingQuote;

/**
 * The market data lists of the dashboard. Each one is filled from the read-only watchlist of the
 * same name and shows up to two fields of a quote next to its symbol.
 */
public enum MarketDataDashboardType {

    /**
     * Only the report date is a field; the time of day is drawn as a bell beside it.
     */
    EARNINGS(TastyworksIcon.CALENDAR, "Earnings", UiStockQuote.EARNINGS_DATE, null),
    /**
     * Shows the dividend yield first and the dividend date second, both read from the symbol's
     * quote.
     */
    DIVIDENDS(TastyworksIcon.FUNDAMENTALS, "Dividends", UiUnderlyingQuote.DIVIDEND_YIELD, UiStockQuote.DIVIDEND_DATE),
    /**
     * Both fields carry a direction, so the movers rows are colored by the change.
     */
    MOVERS(TastyworksIcon.TRADING, "Movers", UiQuoteDirection.NET_CHANGE_PERCENT, UiQuoteDirection.NET_CHANGE);

    @Nullable private final TastyworksIcon icon;
    @NonNull private final String watchlistName;
    @NonNull private final UiBouleBaseField<?, Quote> firstLabelBouleField;
    /**
     * Null for EARNINGS, so any code drawing the second label must check for null before
     * formatting.
     */
    @Nullable private final UiBouleBaseField<?, Quote> secondLabelBouleField;

    MarketDataDashboardType(@Nullable TastyworksIcon icon, @NonNull String watchlistName,
            @NonNull UiBouleBaseField<?, Quote> firstLabelBouleField,
            @Nullable UiBouleBaseField<?, Quote> secondLabelBouleField) {
        this.icon = icon;
        this.watchlistName = watchlistName;
        this.firstLabelBouleField = firstLabelBouleField;
        this.secondLabelBouleField = secondLabelBouleField;
    }

    @Nullable
    public TastyworksIcon getIcon() {
        return icon;
    }

    /**
     * The watchlist is found by this exact text, so changing it points the list at another
     * watchlist.
     */
    @NonNull
    public String getWatchlistName() {
        return watchlistName;
    }

    @NonNull
    public UiBouleBaseField<?, Quote> getFirstLabelBouleField() {
        return firstLabelBouleField;
    }

    @Nullable
    public UiBouleBaseField<?, Quote> getSecondLabelBouleField() {
        return secondLabelBouleField;
    }
}
