/*
 * Keeps which column a table is sorted by, and in which direction, as two observable properties.
 * Each click on a header moves them through a fixed cycle: a new column starts ascending, a second
 * click on the same column makes it descending, and a third click clears both.
 * loadAndSaveToPreference fills both properties from stored preferences, then adds listeners that
 * write later changes back, and returns one handle that removes those listeners.
 */
package tasty.ui.boule.table;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.model.SortDirection;

/**
 * T ties the stored column type to the row type of the table, so a state object only accepts
 * columns of its own table.
 */
public class BouleTableSortState<T extends Bouleable> extends BouleObject {

    public enum Property implements Key {
        selectedColumn, sortDirection
    }

    private final BouleProperty<BouleColumnType<T>> selectedColumn = new BouleProperty<>(this, Property.selectedColumn);
    private final BouleProperty<SortDirection> sortDirection = new BouleProperty<>(this, Property.sortDirection);

    /**
     * Only the column's type is kept. Clicking two metas that share a type counts as clicking the
     * same column.
     */
    public void onSelectedColumn(@NonNull final BouleColumnMeta<T> column) {
        onSelectedColumn(column.getColumnType());
    }

    public void onSelectedColumn(@NonNull final BouleColumnType<T> column) {
        // Columns are compared by identity, and the branch needs a non-null direction. A column
        // restored with a null direction therefore restarts at ascending. Trace: click A gives
        // A/ASC, click A gives A/DESC, click A gives null/null; click B while A is ascending gives
        // B/ASC.
        if (getSelectedColumn() == column &&
                getSortDirection() != null) {
            switch (getSortDirection()) {
                case ASC:
                    setSortDirection(SortDirection.DESC);
                    break;
                case DESC:
                    setSortDirection(null);
                    setSelectedColumn(null);
                    break;
            }
        } else {
            setSortDirection(SortDirection.ASC);
            setSelectedColumn(column);
        }
    }

    public BouleColumnType<T> getSelectedColumn() {
        return selectedColumn.get();
    }

    public SortDirection getSortDirection() {
        return sortDirection.get();
    }

    /**
     * Preferences are read before the listeners are added, so seeding the properties writes
     * nothing back. A null stored flag becomes a null direction through toSortDirection.
     */
    public final TearDownable loadAndSaveToPreference(final BouleTableSortBasePreferences<T> preferences) {
        setSelectedColumn(preferences.getSelectedColumn());
        setSortDirection(BouleTableUtil.toSortDirection(preferences.isSortAscending()));

        // multiTearDown joins both listener handles into one, so a single tearDown detaches the
        // column and direction writers together.
        return BouleUtil.multiTearDown(selectedColumn.addSimpleListener(preferences::setSelectedColumn),
                sortDirection.addSimpleListener(it -> {
                    // toSortAscending keeps the three states: ascending is stored as true,
                    // descending as false and no sort as null.
                    preferences.setSortAscending(BouleTableUtil.toSortAscending(it));
                }));
    }

    public BouleProperty<BouleColumnType<T>> selectedColumnProperty() {
        return selectedColumn;
    }

    public void setSelectedColumn(
            final BouleColumnType<T> selectedColumn) {
        this.selectedColumn.set(selectedColumn);
    }

    public void setSortDirection(
            final SortDirection sortDirection) {
        this.sortDirection.set(sortDirection);
    }

    public BouleProperty<SortDirection> sortDirectionProperty() {
        return sortDirection;
    }
}
