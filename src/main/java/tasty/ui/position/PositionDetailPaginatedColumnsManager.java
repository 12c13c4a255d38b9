/*
 * Sets up the paginated column layout for the position detail table: three fixed columns and, as
 * selectable columns, every PositionRowColumnType in the order sortColumns returns. The selectable
 * list is computed once at construction and handed out as is.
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

public class PositionDetailPaginatedColumnsManager extends BoulePaginatedColumnsManager<
        BasePositionRowEntry,
        FixedPositionColumnType,
        PositionRowColumnType> {

    private final List<BouleColumnType<BasePositionRowEntry>> sortedSelectableColumns;

    @Inject
    public PositionDetailPaginatedColumnsManager(
            final RunLoop runLoop,
            final BouleColumnMetaFactory metaFactory,
            final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory, textBundleFactory);

        setFixedColumnTypes(new FixedPositionColumnType[] {
                FixedPositionColumnType.ACCOUNT_SHAPE_ICON,
                FixedPositionColumnType.QUANTITY,
                FixedPositionColumnType.SECURITY_DESCRIPTION_ONLY,
        });

        // Computed once, so every call to getSortedSelectableColumns returns this same list
        // instance.
        sortedSelectableColumns = sortColumns(PositionRowColumnType.values());
    }

    /**
     * Package-private, so only code in tasty.ui.position reads it.
     */
    List<BouleColumnType<BasePositionRowEntry>> getSortedSelectableColumns() { return sortedSelectableColumns; }
}
