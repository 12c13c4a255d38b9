/*
 * Column manager for the watchlist table. It pins the symbol column as the only fixed column and
 * sorts the allowed selectable columns once, at construction. The injected run loop and factories
 * go straight to the base manager.
 */
package tasty.ui;

import com.cylania.trade.model.Quote;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedWatchlistColumnType;
import tasty.ui.boule.table.WatchlistColumnType;

public class WatchlistPaginatedColumnsManager extends BoulePaginatedColumnsManager<Quote, FixedWatchlistColumnType, WatchlistColumnType> {
    /**
     * Built once in the constructor from WatchlistColumnType.ALLOWED_COLUMNS; the getter hands
     * back this same list on every call.
     */
    private final List<BouleColumnType<Quote>> sortedSelectableColumns;

    @Inject
    public WatchlistPaginatedColumnsManager(RunLoop runLoop,
                                            BouleColumnMetaFactory columnMetaFactory,
                                            BouleColumnTextBundleFactory columnTextBundleFactory) {
        super(runLoop, columnMetaFactory, columnTextBundleFactory);
        setFixedColumnTypes(new FixedWatchlistColumnType[]{FixedWatchlistColumnType.SYMBOL});
        sortedSelectableColumns = sortColumns(WatchlistColumnType.ALLOWED_COLUMNS);
    }

    public List<BouleColumnType<Quote>> getSortedSelectableColumns() {
        return sortedSelectableColumns;
    }
}
