/*
 * Ties the shared table sort logic to bond rows. The sort settings come from the bond table state,
 * and the given entries array is what gets sorted.
 */
package tasty.ui.orderentry.bond;

import com.cylania.boule.BouleArray;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleTableSortManager;

public class BondTableSortManager extends BouleTableSortManager<BondTableRowEntry> {
    public BondTableSortManager(
            RunLoop runLoop,
            BondTableState sortState,
            BouleArray<BondTableRowEntry> entries
    ) {
        super(
                runLoop,
                sortState,
                entries
        );
    }
}
