/*
 * Configures the paginated column manager for position rows by pinning the underlying quote symbol
 * as the single fixed column and sorting every row column type once into the list of selectable
 * columns. The base class does the column bookkeeping; this subclass only supplies the
 * position-specific column sets.
 */
package tasty.ui.position;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;

public class PositionPaginatedColumnsManager
        extends BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> {

    private final List<BouleColumnType<BasePositionRowEntry>> sortedSelectableColumns;

    @Inject
    public PositionPaginatedColumnsManager(
            RunLoop runLoop,
            BouleColumnMetaFactory factory,
            BouleColumnTextBundleFactory textFactory
    ) {
        super(runLoop, factory, textFactory);
        setFixedColumnTypes(new FixedPositionColumnType[] {
                FixedPositionColumnType.UNDERLYING_QUOTE_SYMBOL
        });
        // Computed once here; getSortedSelectableColumns returns this same list on every call
        // rather than sorting again.
        sortedSelectableColumns = sortColumns(PositionRowColumnType.values());
    }

    public List<BouleColumnType<BasePositionRowEntry>> getSortedSelectableColumns() {
        return sortedSelectableColumns;
    }

}
