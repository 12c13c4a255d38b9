/*
 * Holds a chart grid's column and row counts and their upper limits as observable integer
 * properties. Columns start at 2 with a maximum of 2, while the row properties are built without
 * an explicit starting value. The increment and decrement methods keep counts between 1 and the
 * current maximum. The plain setters accept any value, including values outside that range.
 * @Reusable lets Dagger hand out an existing instance instead of building a new one for every
 * injection.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class GridChartState
        extends BouleObject {

    private final BouleIntegerProperty columnCount,
            maxColumnCount,
            rowCount,
            maxRowCount;

    @Inject
    public GridChartState() {
        this.columnCount = new BouleIntegerProperty(
                this, Property.columnCount, 2);
        this.maxColumnCount = new BouleIntegerProperty(
                this, Property.maxColumnCount, 2);
        this.rowCount = new BouleIntegerProperty(
                this, Property.rowCount);
        this.maxRowCount = new BouleIntegerProperty(
                this, Property.maxRowCount);
    }

    public BouleIntegerProperty columnCountProperty() {
        return columnCount;
    }

    public void decrementColumnCount() {
        // Example: at 2 columns this gives 1, and a further call changes nothing, because
        // decrementing never goes below 1.
        if (getColumnCount() > 1) {
            setColumnCount(getColumnCount() - 1);
        }
    }

    public void decrementRowCount() {
        if (getRowCount() > 1) {
            setRowCount(getRowCount() - 1);
        }
    }

    public int getColumnCount() {
        return columnCount.getValue();
    }

    public int getMaxColumnCount() {
        return maxColumnCount.getValue();
    }

    public int getMaxRowCount() {
        return maxRowCount.getValue();
    }

    public int getRowCount() {
        return rowCount.getValue();
    }

    public void incrementColumnCount() {
        // Example: with the defaults of 2 columns and a maximum of 2, this call does nothing until
        // setMaxColumnCount raises the limit. Lowering the maximum does not shrink an existing
        // count.
        if (getColumnCount() < getMaxColumnCount()) {
            setColumnCount(getColumnCount() + 1);
        }
    }

    public void incrementRowCount() {
        // Compares against the current row maximum, so rows grow only after setMaxRowCount sets a
        // limit above the present count.
        if (getRowCount() < getMaxRowCount()) {
            setRowCount(getRowCount() + 1);
        }
    }

    public BouleIntegerProperty maxColumnCountProperty() {
        return maxColumnCount;
    }

    public BouleIntegerProperty maxRowCountProperty() {
        return maxRowCount;
    }

    public BouleIntegerProperty rowCountProperty() {
        return rowCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount.setValue(columnCount);
    }

    public void setMaxColumnCount(int maxColumnCount) {
        this.maxColumnCount.setValue(maxColumnCount);
    }

    public void setMaxRowCount(int maxRowCount) {
        this.maxRowCount.setValue(maxRowCount);
    }

    public void setRowCount(int rowCount) {
        this.rowCount.setValue(rowCount);
    }

    enum Property
            implements Key {
        columnCount,
        maxColumnCount,
        rowCount,
        maxRowCount
    }
}
