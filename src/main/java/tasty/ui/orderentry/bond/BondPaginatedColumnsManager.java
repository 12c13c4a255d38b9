/*
 * Sets up the shared paginated column manager for the bond table. The symbol column is the one
 * fixed column. Every bond column type is sorted once, at construction, with the base class's
 * sortColumns. The result is kept as the list of columns a user can choose from.
 */
package tasty.ui.orderentry.bond;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BondColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedBondColumnType;

public class BondPaginatedColumnsManager extends BoulePaginatedColumnsManager<BondTableRowEntry, FixedBondColumnType, BondColumnType> {
    private final List<BouleColumnType<BondTableRowEntry>> sortedSelectableColumns;

    @Inject
    public BondPaginatedColumnsManager(
            RunLoop runLoop,
            BouleColumnMetaFactory columnMetaFactory,
            BouleColumnTextBundleFactory columnTextBundleFactory
    ) {
        super(runLoop, columnMetaFactory, columnTextBundleFactory);
        // The fixed columns are set before the selectable list is built. The selectable list comes
        // from BondColumnType values alone, not from the fixed enum.
        setFixedColumnTypes(new FixedBondColumnType[]{FixedBondColumnType.SYMBOL});
        sortedSelectableColumns = sortColumns(BondColumnType.values());
    }

    public List<BouleColumnType<BondTableRowEntry>> getSortedSelectableColumns() {
        // Returns the same list that was computed in the constructor; it is never recomputed.
        return sortedSelectableColumns;
    }
}
