/*
 * Holds per-column table state. A width, a horizontal layout position and a custom-width flag are
 * kept as Boule properties that can change. The title lookup, the platform default width and the
 * column type are fixed at creation. Field, comparator and alignment are delegated to the column
 * type. Equality and hash use only the column type, so two metas for the same type are equal
 * whatever their width or position.
 */
package tasty.ui.boule.table;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.util.Comparator;
import java.util.Objects;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.TitleLookup;

public class BouleColumnMeta<T extends Bouleable> extends BouleObject {
    /**
     * Lower bound that setViewWidth clamps every stored width to.
     */
    public static final double MIN_COLUMN_WIDTH = 16;
    private final BouleDoubleProperty viewWidth = new BouleDoubleProperty(this, Property.viewWidth);
    private final BouleDoubleProperty viewLayoutX = new BouleDoubleProperty(this, Property.viewLayoutX);
    /**
     * A column starts as not custom-sized.
     */
    private final BouleBooleanProperty customWidth = new BouleBooleanProperty(this, Property.customWidth,
            false);

    private final TitleLookup titleLookup;
    /**
     * Default width given at creation. It never changes and is kept apart from the settable
     * viewWidth.
     */
    private final double platformWidth;
    private final BouleColumnType<T> columnType;

    public BouleColumnMeta(TitleLookup titleLookup, double platformWidth, BouleColumnType<T> columnType) {
        this.titleLookup = titleLookup;
        this.platformWidth = platformWidth;
        this.columnType = columnType;
    }

    public BouleBooleanProperty customWidthProperty() {
        return customWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Accepts metas of any element type, then compares only their column types.
        if (!(o instanceof BouleColumnMeta)) return false;
        BouleColumnMeta<?> columnMeta = (BouleColumnMeta<?>) o;
        return Objects.equals(columnMeta.getColumnType(), columnType);
    }

    public UiBouleBaseField<?, T> getBouleField() {
        return columnType.getBouleField();
    }

    public BouleColumnType<T> getColumnType() {
        return columnType;
    }

    public Comparator<? super T> getComparator() {
        return columnType.getComparator();
    }

    public double getPlatformWidth() {
        return platformWidth;
    }

    public TextAlignment getTextAlignment() {
        return columnType.getTextAlignment();
    }

    public TitleLookup getTitleLookup() {
        return titleLookup;
    }

    public double getViewLayoutX() {
        return viewLayoutX.getValue();
    }

    public double getViewWidth() {
        return viewWidth.getValue();
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnType);
    }

    public boolean isCustomWidth() {
        return customWidth.getValue();
    }

    /**
     * A column is sortable exactly when its type supplies a comparator, so column types whose
     * comparator is null never sort.
     */
    public boolean isSortable() {
        return getComparator() != null;
    }

    public void setCustomWidth(boolean isCustomWidth) {
        this.customWidth.setValue(isCustomWidth);
    }

    public void setViewLayoutX(double viewLayoutX) {
        this.viewLayoutX.setValue(viewLayoutX);
    }

    public void setViewWidth(double width) {
        // Clamps to MIN_COLUMN_WIDTH: setViewWidth(10) stores 16, while setViewWidth(40) stores
        // 40.
        this.viewWidth.setValue(Math.max(width, MIN_COLUMN_WIDTH));
    }

    public BouleDoubleProperty viewLayoutXProperty() {
        return viewLayoutX;
    }

    public BouleDoubleProperty viewWidthProperty() {
        return viewWidth;
    }

    /**
     * Keys that identify the three Boule properties of a column meta.
     */
    public enum Property implements Key {
        customWidth, viewWidth, viewLayoutX
    }
}
