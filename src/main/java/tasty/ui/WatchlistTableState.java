/*
 * Holds the watchlist table's state on top of the inherited sort state: six quote filters, the
 * selected watchlist and an auto-refresh flag that starts off. loadAndSaveToWatchlistPreference()
 * connects this state to stored preferences. It first copies saved values into the filters and
 * properties, then attaches listeners that write every later change back, and returns their
 * combined registration. The upcoming-events choice is not stored separately; it is read from and
 * written to the dividends and earnings filters through the UpcomingEvents enum.
 */
package tasty.ui;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.filter.DividendsFilter;
import com.cylania.filter.EarningsRangeFilter;
import com.cylania.filter.IvRankFilter;
import com.cylania.filter.LiquidityRatingFilter;
import com.cylania.filter.StockPriceFilter;
import com.cylania.filter.StockVolumeFilter;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Quote;
import com.cylania.ui.manager.NestedWatchlistsManager;

import tasty.ui.boule.table.BouleTableSortState;

public class WatchlistTableState extends BouleTableSortState<Quote> {
    // internals
    private final EarningsRangeFilter earningsFilter = new EarningsRangeFilter();
    private final DividendsFilter dividendsFilter = new DividendsFilter();
    private final IvRankFilter ivRankFilter = new IvRankFilter();
    private final LiquidityRatingFilter liquidityRatingFilter = new LiquidityRatingFilter();
    private final StockPriceFilter stockPriceFilter = new StockPriceFilter();
    private final StockVolumeFilter stockVolumeFilter = new StockVolumeFilter();
    // state
    private final BouleProperty<Watchlist> selectedWatchlist = new BouleProperty<>(this, Property.selectedWatchlist);
    private final BouleBooleanProperty autoRefreshEnabled = new BouleBooleanProperty(this, Property.autoRefreshEnabled, false);

    public BouleBooleanProperty autoRefreshEnabledProperty() {
        return autoRefreshEnabled;
    }

    public @NonNull
    DividendsFilter getDividendsFilter() {
        return dividendsFilter;
    }

    public @NonNull
    EarningsRangeFilter getEarningsFilter() {
        return earningsFilter;
    }

    public @NonNull
    IvRankFilter getIvRankFilter() {
        return ivRankFilter;
    }

    public @NonNull
    LiquidityRatingFilter getLiquidityRatingFilter() {
        return liquidityRatingFilter;
    }

    public Watchlist getSelectedWatchlist() {
        return selectedWatchlist.get();
    }

    public @NonNull StockPriceFilter getStockPriceFilter() {
        return stockPriceFilter;
    }

    public @NonNull StockVolumeFilter getStockVolumeFilter() {
        return stockVolumeFilter;
    }

    /**
     * Derived on each call from the two filter flags. For example, dividends-only true and
     * earnings-only false gives DIVIDENDS_ONLY. When both flags are true, no constant matches and
     * the result is null.
     */
    public UpcomingEvents getUpcomingEventsFilter() {
        return UpcomingEvents.detect(getDividendsFilter().isShowOnlyDividends(), getEarningsFilter().isShowOnlyEarnings());
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled.getValue();
    }

    public TearDownable loadAndSaveToWatchlistPreference(final NestedWatchlistsManager nestedWatchlistsManager, final WatchlistPreferences pref) {
        // restore
        nestedWatchlistsManager.findWatchlistByName(pref.lastWatchlistName.getValue())
                .thenAccept(this::setSelectedWatchlist);

        earningsFilter.setShowOnlyEarnings(pref.showOnlyEarnings.getValue());
        earningsFilter.setInclusive(pref.earningsInclusiveRange.getValue());
        earningsFilter.setLowerDays(pref.earningsLowerDays.getValue());
        earningsFilter.setUpperDays(pref.earningsUpperDays.getValue());
        // Every filter is switched on during the restore, whatever its prior state; only the
        // filter settings, not the enabled flags, come from the preferences.
        earningsFilter.setEnabled(true);
        dividendsFilter.setShowOnlyDividends(pref.showOnlyDividends.getValue());
        dividendsFilter.setEnabled(true);
        ivRankFilter.setMin(pref.ivRankMin.getValue());
        ivRankFilter.setMax(pref.ivRankMax.getValue());
        ivRankFilter.setLessThanZero(pref.ivLessThanZero.getValue());
        ivRankFilter.setGreaterThanHundred(pref.ivGreaterThanHundred.getValue());
        ivRankFilter.setEnabled(true);
        // Ratings 1 to 4 are each included or excluded by their own preference flag.
        liquidityRatingFilter.set(1, pref.includeLiquidityRating1.getValue());
        liquidityRatingFilter.set(2, pref.includeLiquidityRating2.getValue());
        liquidityRatingFilter.set(3, pref.includeLiquidityRating3.getValue());
        liquidityRatingFilter.set(4, pref.includeLiquidityRating4.getValue());
        liquidityRatingFilter.setEnabled(true);
        stockPriceFilter.setEnabled(true);
        stockPriceFilter.setMinimum(pref.stockPriceMin.getValue());
        stockPriceFilter.setMaximum(pref.stockPriceMax.getValue());
        stockPriceFilter.setUnlimitedMax(pref.stockPriceUnlimited.getValue());
        stockVolumeFilter.setEnabled(true);
        stockVolumeFilter.setMinimum(pref.stockVolumeMin.getValue());
        stockVolumeFilter.setMaximum(pref.stockVolumeMax.getValue());
        stockVolumeFilter.setUnlimitedMax(pref.stockVolumeUnlimited.getValue());
        setAutoRefreshEnabled(pref.autoRefreshEnabled.getValue());

        // and listen for changes
        return BouleUtil.multiTearDown(
                selectedWatchlist.addSimpleListener(watchlist -> pref.lastWatchlistName.setValue(watchlist == null ? null : watchlist.getKeyValue())),
                earningsFilter.addSimpleListener(event -> {
                    pref.showOnlyEarnings.setValue(earningsFilter.isShowOnlyEarnings());
                    pref.earningsInclusiveRange.setValue(earningsFilter.isInclusive());
                    pref.earningsLowerDays.setValue(earningsFilter.getLowerDays());
                    pref.earningsUpperDays.setValue(earningsFilter.getUpperDays());
                }),
                dividendsFilter.addSimpleListener(event -> {
                    pref.showOnlyDividends.setValue(dividendsFilter.isShowOnlyDividends());
                }),
                ivRankFilter.addSimpleListener(event -> {
                    pref.ivRankMin.setValue(ivRankFilter.getMin());
                    pref.ivRankMax.setValue(ivRankFilter.getMax());
                    pref.ivLessThanZero.setValue(ivRankFilter.isLessThanZero());
                    pref.ivGreaterThanHundred.setValue(ivRankFilter.isGreaterThanHundred());
                }),
                liquidityRatingFilter.addSimpleListener(event -> {
                    pref.includeLiquidityRating1.setValue(liquidityRatingFilter.get(1));
                    pref.includeLiquidityRating2.setValue(liquidityRatingFilter.get(2));
                    pref.includeLiquidityRating3.setValue(liquidityRatingFilter.get(3));
                    pref.includeLiquidityRating4.setValue(liquidityRatingFilter.get(4));
                }),
                stockPriceFilter.addSimpleListener(event -> {
                    pref.stockPriceMin.setValue(stockPriceFilter.getMinimum());
                    pref.stockPriceMax.setValue(stockPriceFilter.getMaximum());
                    pref.stockPriceUnlimited.setValue(stockPriceFilter.isUnlimitedMax());
                }),
                stockVolumeFilter.addSimpleListener(event -> {
                    pref.stockVolumeMin.setValue(stockVolumeFilter.getMinimum());
                    pref.stockVolumeMax.setValue(stockVolumeFilter.getMaximum());
                    pref.stockVolumeUnlimited.setValue(stockVolumeFilter.isUnlimitedMax());
                }),
                autoRefreshEnabled.addSimpleListener(b -> pref.autoRefreshEnabled.setValue(isAutoRefreshEnabled()))
        );
    }

    public BouleProperty<Watchlist> selectedWatchlistProperty() {
        return selectedWatchlist;
    }

    public void setAutoRefreshEnabled(boolean isEnabled) {
        autoRefreshEnabled.setValue(isEnabled);
    }

    public void setSelectedWatchlist(Watchlist watchlist) {
        selectedWatchlist.set(watchlist);
    }

    /**
     * Writes both flags, so choosing ALL clears dividends-only and earnings-only together. events
     * must be non-null, or the first call throws a NullPointerException.
     */
    public void setUpcomingEventsFilter(UpcomingEvents events) {
        getDividendsFilter().setShowOnlyDividends(events.getDividends());
        getEarningsFilter().setShowOnlyEarnings(events.getEarnings());
    }

    /**
     * Keys that name the selectedWatchlist and autoRefreshEnabled properties when those properties
     * are constructed.
     */
    public enum Property implements Key {
        selectedWatchlist,
        autoRefreshEnabled
    }

    /**
     * Covers three of the four combinations of the dividends and earnings flags; no constant has
     * both flags true.
     */
    public enum UpcomingEvents {
        ALL(false, false),
        DIVIDENDS_ONLY(true, false),
        EARNINGS_ONLY(false, true);

        private final boolean dividends;
        private final boolean earnings;

        UpcomingEvents(boolean dividends, boolean earnings) {
            this.dividends = dividends;
            this.earnings = earnings;
        }

        /**
         * Scans the constants in declaration order and returns the first whose flags equal the
         * arguments. For example, (false, true) reaches EARNINGS_ONLY on the third check, while
         * (true, true) falls through to null, so callers must handle a null result.
         */
        public static UpcomingEvents detect(boolean dividends, boolean earnings) {
            for (UpcomingEvents values : values()) {
                if (values.dividends == dividends && values.earnings == earnings) {
                    return values;
                }
            }
            return null;
        }

        public boolean getDividends() {
            return dividends;
        }

        public boolean getEarnings() {
            return earnings;
        }
    }
}
