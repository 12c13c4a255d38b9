/*
 * Defines the fixed columns of the curve analysis entry table. Only QUANTITY has a field, a
 * comparator, a medium width and right alignment. The other three constants use the no-argument
 * constructor, which gives a null field, a null comparator, a small width and left alignment.
 */
package tasty.ui.orderentry.curve.analysis;

import static java.util.Comparator.comparing;
import static tasty.ui.util.TextAlignment.LEFT;
import static tasty.ui.util.TextAlignment.RIGHT;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedCurveAnalysisEntryColumnType implements BouleColumnType<CurveAnalysisSecurityEntry> {
    CHECKBOX,
    ACCOUNT_SHAPE,
    /**
     * Rows are compared by quantity in natural order, and rows with a null quantity sort after all
     * the others.
     */
    QUANTITY(UiCurveAnalysisSecurityEntryMulti.QUANTITY,
            comparing(CurveAnalysisSecurityEntry::getQuantity, Comparator.nullsLast(Comparator.naturalOrder())),
            WidthSize.MEDIUM, RIGHT),
    SECURITY,
    ;


    private final UiBouleBaseField<?, CurveAnalysisSecurityEntry> bouleField;
    private final Comparator<? super CurveAnalysisSecurityEntry> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;


    /**
     * Default for the checkbox, account shape and security columns; nothing in this enum gives
     * them a field or a comparator.
     */
    FixedCurveAnalysisEntryColumnType() {
        this(null, null, WidthSize.SMALL, LEFT);
    }

    FixedCurveAnalysisEntryColumnType(final UiBouleBaseField<?, CurveAnalysisSecurityEntry> bouleField,
                                      final Comparator<? super CurveAnalysisSecurityEntry> comparator,
                                      final WidthSize widthSize,
                                      final TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }
    @Override
    public UiBouleBaseField<?, CurveAnalysisSecurityEntry> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super CurveAnalysisSecurityEntry> getComparator() {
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
