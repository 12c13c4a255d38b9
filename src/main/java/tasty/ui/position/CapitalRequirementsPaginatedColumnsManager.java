/*
 * Configures the paginated column manager for the capital-requirements table. Every
 * CapitalRequirementsColumnType becomes user-selectable, and every
 * FixedCapitalRequirementsColumnType becomes fixed. A sorted list of the selectable types is
 * computed once at construction.
 */
package tasty.ui.position;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.CapitalRequirementsColumnType;
import tasty.ui.boule.table.FixedCapitalRequirementsColumnType;

@Reusable
public class CapitalRequirementsPaginatedColumnsManager extends BoulePaginatedColumnsManager<CapitalRequirementsRow, FixedCapitalRequirementsColumnType, CapitalRequirementsColumnType> {
    /**
     * Sorted with the base class's sortColumns and never recomputed after construction.
     */
    private final List<BouleColumnType<CapitalRequirementsRow>> sortedSelectableColumns;


    @Inject
    public CapitalRequirementsPaginatedColumnsManager(RunLoop runLoop, BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, columnMetaFactory, textBundleFactory);
        this.setUserSelectedColumnTypes(CapitalRequirementsColumnType.values());
        this.setFixedColumnTypes(FixedCapitalRequirementsColumnType.values());
        this.sortedSelectableColumns = this.sortColumns(CapitalRequirementsColumnType.values());
    }

    /**
     * Returns the same cached list on every call.
     */
    List<BouleColumnType<CapitalRequirementsRow>> getSortedSelectableColumns() {
        return this.sortedSelectableColumns;
    }
}
