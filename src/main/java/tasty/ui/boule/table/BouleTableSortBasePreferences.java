/*
 * Sort preferences stored as a column-name string and a boolean. The default methods convert a
 * column type to its name() on write and back through stringToColumnType on read.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.StringField;

public interface BouleTableSortBasePreferences<T extends Bouleable> {
    default BouleColumnType<T> getSelectedColumn() {
        String columnStr = selectedColumnField().getValue();
        return stringToColumnType(columnStr);
    }

    BouleColumnType<T> stringToColumnType(String typeStr);

    StringField selectedColumnField();

    /**
     * Returns the boxed field value, which may be null.
     */
    default Boolean isSortAscending() {
        return sortAscendingField().getValue();
    }

    BooleanField sortAscendingField();

    default void setSelectedColumn(BouleColumnType<T> column) {
        // A null column is stored as null; any other column is stored under its name().
        selectedColumnField().setValue(column == null ? null : column.name());
    }

    default void setSortAscending(Boolean sortAscending) {
        sortAscendingField().setValue(sortAscending);
    }
}
