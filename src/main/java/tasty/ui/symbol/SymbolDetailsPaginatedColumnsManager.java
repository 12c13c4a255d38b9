/*
 * Manages paginated columns for a symbol-details table of quotes. Dagger may reuse an instance
 * across injections. On construction it marks every ActiveSymbolDetailsColumnType value as
 * user-selected and sorts the same values once. The package-private getter returns that sorted
 * list every time.
 */
package tasty.ui.symbol;

import com.cylania.trade.model.Quote;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.ActiveSymbolDetailsColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedActiveSymbolDetailsColumnType;

@Reusable
public class SymbolDetailsPaginatedColumnsManager extends BoulePaginatedColumnsManager<Quote, FixedActiveSymbolDetailsColumnType, ActiveSymbolDetailsColumnType> {

    private final List<BouleColumnType<Quote>> sortedSelectableColumns;

    @Inject
    public SymbolDetailsPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory columnMetaFactory, final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, columnMetaFactory, textBundleFactory);

        // All active column types start out selected.
        setUserSelectedColumnTypes(ActiveSymbolDetailsColumnType.values());
        // Computed once here, so callers share one list and no sort runs on each call.
        sortedSelectableColumns = sortColumns(ActiveSymbolDetailsColumnType.values());
    }

    List<BouleColumnType<Quote>> getSortedSelectableColumns() {
        return sortedSelectableColumns;
    }
}
