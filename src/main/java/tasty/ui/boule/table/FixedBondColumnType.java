/*
 * Builds bond table columns from a formatter alone. The constructor wraps the formatter in an
 * anonymous field whose key is null, and derives a comparator that orders rows by the formatter's
 * output. SYMBOL, the only constant, formats each entry by its details' symbol.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Key;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.boule.UiViewAdapter;
import tasty.ui.orderentry.bond.BondTableRowEntry;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedBondColumnType implements BouleColumnType<BondTableRowEntry> {
    /**
     * The lambda is the UiFormatter. It serves both as the cell text and, through the comparator,
     * as the sort key.
     */
    SYMBOL(entry -> entry.getDetails().getSymbol(), WidthSize.SMALL, TextAlignment.LEFT)
    ;

    private final UiBouleBaseField<?, BondTableRowEntry> bouleField;
    private final Comparator<BondTableRowEntry> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    FixedBondColumnType(
            UiFormatter<BondTableRowEntry> formatter,
            WidthSize widthSize,
            TextAlignment textAlignment) {
        // The anonymous field only exposes the captured formatter. getKey returns null, so this
        // field carries no Key.
        this.bouleField = new UiBouleBaseField<UiViewAdapter, BondTableRowEntry>() {
            @Override
            public UiFormatter<BondTableRowEntry> getFormatter() {
                return formatter;
            }

            @Override
            public Key getKey() {
                return null;
            }
        };
        // Rows are sorted by the formatted value using its natural ordering, so sorting follows
        // the displayed value rather than any separate underlying data.
        this.comparator = Comparator.comparing(formatter::format);
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, BondTableRowEntry> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<BondTableRowEntry> getComparator() {
        return comparator;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
