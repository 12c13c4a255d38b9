/*
 * A concrete, injectable subclass of the generic sort state, typed to capital requirements rows.
 */
package tasty.ui.position;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleTableSortState;

/**
 * Sort state of the capital requirements table: the selected column and its direction.
 */
public class CapitalRequirementsTableState extends BouleTableSortState<CapitalRequirementsRow> {
    @Inject
    public CapitalRequirementsTableState() {
    }
}
