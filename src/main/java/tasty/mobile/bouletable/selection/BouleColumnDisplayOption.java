/*
 * Selectable row standing for one table column. It is named after the column's title and carries a
 * mutable selected flag that toggle flips.
 */
package tasty.mobile.bouletable.selection;

import com.cylania.boule.Bouleable;

import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.util.TitleType;

public class BouleColumnDisplayOption<T extends Bouleable> extends BaseBouleColumnDisplayOption<T> {
    private final BouleColumnMeta<T> column;
    private boolean isSelected;

    public BouleColumnDisplayOption(BouleColumnMeta<T> column) {
        // With no flag given, the row starts unselected.
        this(column, false);
    }

    public BouleColumnDisplayOption(BouleColumnMeta<T> column, boolean isSelected) {
        // The row name is the column's TitleType.NORMAL title, read once here; later title changes
        // do not rename the row.
        super(column.getTitleLookup().getTitle(TitleType.NORMAL));
        this.column = column;
        this.isSelected = isSelected;
    }

    public BouleColumnMeta<T> getColumn() {
        return column;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void toggle() {
        setSelected(!isSelected);
    }
}
