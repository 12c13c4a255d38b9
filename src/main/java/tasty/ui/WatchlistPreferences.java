/*
 * Persisted settings for one watchlist table: the paginated column selection from the base class
 * plus IV rank, earnings, liquidity, dividend, price, volume and auto-refresh filter values. It
 * also stores the name of the last watchlist shown. The two static factories differ only in the
 * default watchlist and default columns, main versus sidebar. On construction, any saved column
 * selection that contains forbidden column types is cleaned and written back.
 */
package tasty.ui;

import com.cylania.boule.Key;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.PercentField;
import com.cylania.preference.model.StringField;
import com.cylania.trade.model.Quote;

import java.util.List;

import tasty.common.Percent;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.FixedWatchlistColumnType;
import tasty.ui.boule.table.WatchlistColumnType;

public class WatchlistPreferences extends BoulePaginatedColumnBasePreferences<Quote, FixedWatchlistColumnType, WatchlistColumnType> {

    /**
     * Column order used for the main table when no user selection has been saved.
     */
    private static final WatchlistColumnType[] DEFAULT_MAIN_COLUMNS = {
            WatchlistColumnType.LAST, WatchlistColumnType.NET_CHANGE, WatchlistColumnType.NET_CHANGE_PERCENT,
            WatchlistColumnType.BID, WatchlistColumnType.ASK, WatchlistColumnType.IV_RANK,
            WatchlistColumnType.VOLUME, WatchlistColumnType.BETA, WatchlistColumnType.DIVIDEND_YIELD,
            WatchlistColumnType.CORR_SPY_3_MONTH, WatchlistColumnType.LIQUIDITY_RATING,
            WatchlistColumnType.IV_INDEX, WatchlistColumnType.DESCRIPTION, WatchlistColumnType.EXCHANGE
    };

    /**
     * Shorter default set used by the sidebar table.
     */
    private static final WatchlistColumnType[] DEFAULT_SIDEBAR_COLUMNS = {
            WatchlistColumnType.BID, WatchlistColumnType.ASK, WatchlistColumnType.NET_CHANGE
    };

    /**
     * Each constant is the key one field below is stored under. Two field names differ from their
     * keys: ivLessThanZero uses ivRankLessThanZero, and ivGreaterThanHundred uses
     * ivRankGreaterThanHundred.
     */
    public enum Property implements Key {
        ivRankMin
        , ivRankMax
        , ivRankLessThanZero
        , ivRankGreaterThanHundred

        , showOnlyEarnings
        , earningsInclusiveRange
        , earningsLowerDays
        , earningsUpperDays

        , includeLiquidityRating1
        , includeLiquidityRating2
        , includeLiquidityRating3
        , includeLiquidityRating4

        , lastWatchlistName
        , hideEarnings
        , showOnlyDividends
        , stockPriceMin
        , stockPriceMax
        , stockPriceUnlimited
        , stockVolumeMin
        , stockVolumeMax
        , stockVolumeUnlimited
        , autoRefreshEnabled
    }

    /**
     * Names of the two built-in watchlists. lastWatchlistName defaults to one of them, and
     * WatchlistTableManager looks up the Positions name when it must fall back to a default
     * selection.
     */
    public enum DefaultWatchlist {
        TastyDefault("#!?readonly?!# - tasty Default"),
        Positions("#!?readonly?!# - Positions");

        private final String watchlistName;

        DefaultWatchlist(String watchlistName) {
            this.watchlistName = watchlistName;
        }

        public String getWatchlistName() {
            return watchlistName;
        }
    }

    public final PercentField ivRankMin;
    public final PercentField ivRankMax;
    public final BooleanField ivLessThanZero;
    public final BooleanField ivGreaterThanHundred;

    public final BooleanField showOnlyEarnings;
    public final BooleanField earningsInclusiveRange;
    public final IntegerField earningsLowerDays;
    public final IntegerField earningsUpperDays;

    public final BooleanField includeLiquidityRating1;
    public final BooleanField includeLiquidityRating2;
    public final BooleanField includeLiquidityRating3;
    public final BooleanField includeLiquidityRating4;

    public final BooleanField hideEarnings;
    public final BooleanField showOnlyDividends;
    public final DoubleField stockPriceMin;
    public final DoubleField stockPriceMax;
    public final BooleanField stockPriceUnlimited;
    public final DoubleField stockVolumeMin;
    public final DoubleField stockVolumeMax;
    public final BooleanField stockVolumeUnlimited;
    public final BooleanField autoRefreshEnabled;

    public final StringField lastWatchlistName;

    public WatchlistPreferences(NestedField nestedField, String name, DefaultWatchlist defaultWatchlistName,
                                WatchlistColumnType... defaultColumns) {
        super(nestedField, name, FixedWatchlistColumnType.values(), WatchlistColumnType.ALLOWED_COLUMNS, defaultColumns);
        // Defaults span Percent.ZERO to ONE_HUNDRED_PERCENT, with both out-of-range toggles below
        // set to true.
        ivRankMin = new PercentField.AsDecimal(this, Property.ivRankMin, Percent.ZERO);
        ivRankMax = new PercentField.AsDecimal(this, Property.ivRankMax, Percent.ONE_HUNDRED_PERCENT);
        ivLessThanZero = new BooleanField(this, Property.ivRankLessThanZero, true);
        ivGreaterThanHundred = new BooleanField(this, Property.ivRankGreaterThanHundred, true);

        showOnlyEarnings = new BooleanField(this, Property.showOnlyEarnings, false);
        earningsInclusiveRange = new BooleanField(this, Property.earningsInclusiveRange, true);
        // The earnings window defaults to 0 through 120 days, inclusive. It is only one of several
        // filters and is off unless showOnlyEarnings is set.
        earningsLowerDays = new IntegerField(this, Property.earningsLowerDays, 0);
        earningsUpperDays = new IntegerField(this, Property.earningsUpperDays, 120);

        // All four liquidity ratings are included by default.
        includeLiquidityRating1 = new BooleanField(this, Property.includeLiquidityRating1, true);
        includeLiquidityRating2 = new BooleanField(this, Property.includeLiquidityRating2, true);
        includeLiquidityRating3 = new BooleanField(this, Property.includeLiquidityRating3, true);
        includeLiquidityRating4 = new BooleanField(this, Property.includeLiquidityRating4, true);

        hideEarnings = new BooleanField(this, Property.hideEarnings, false);
        showOnlyDividends = new BooleanField(this, Property.showOnlyDividends, false);
        // The price and volume maxima (500,000 and 1,000,000,000) are paired with unlimited flags
        // that default to true.
        stockPriceMin = new DoubleField(this, Property.stockPriceMin, 0d);
        stockPriceMax = new DoubleField(this, Property.stockPriceMax, 500_000d);
        stockPriceUnlimited = new BooleanField(this, Property.stockPriceUnlimited, true);
        stockVolumeMin = new DoubleField(this, Property.stockVolumeMin, 0d);
        stockVolumeMax = new DoubleField(this, Property.stockVolumeMax, 1_000_000_000d);
        stockVolumeUnlimited = new BooleanField(this, Property.stockVolumeUnlimited, true);
        autoRefreshEnabled = new BooleanField(this, Property.autoRefreshEnabled, false);

        // createForMain defaults this to the TastyDefault name and createForSidebar to the
        // Positions name.
        lastWatchlistName = new StringField(this, Property.lastWatchlistName, defaultWatchlistName.getWatchlistName());
        // Runs last, after the base constructor has set up the column fields it reads and writes.
        removeForbiddenColumns();
    }

    public static WatchlistPreferences createForMain(NestedField nestedField, String name) {
        return new WatchlistPreferences(nestedField, name, DefaultWatchlist.TastyDefault, DEFAULT_MAIN_COLUMNS);
    }

    public static WatchlistPreferences createForSidebar(NestedField nestedField, String name) {
        return new WatchlistPreferences(nestedField, name, DefaultWatchlist.Positions, DEFAULT_SIDEBAR_COLUMNS);
    }

    /**
     * Writes back only when removeAll reports that something was removed. For example, a saved
     * selection of BID plus one forbidden type becomes just BID and is stored again. The selected
     * column is then cleared, because it may have been one of the removed types.
     */
    private void removeForbiddenColumns() {
        List<WatchlistColumnType> columns = getUserSelectedColumns();
        if (columns.removeAll(WatchlistColumnType.FORBIDDEN_COLUMNS)) {
            userSelectedColumnsField().setValue(columns);
            setSelectedColumn(null);
        }
    }
}
