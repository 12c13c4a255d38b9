/*
 * Describes the single year-to-date column set up here, over BouleablePositionStatistics rows.
 * SYMBOL holds a field, a comparator, a width class and an alignment. The constructor stores them
 * in final fields, and the BouleColumnType getters hand them back as they are.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.PositionComparators;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiPositionStatistics;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedYearToDateColumnType
        implements BouleColumnType<BouleablePositionStatistics> {
    /**
     * The cell shows the underlying symbol through UiPositionStatistics.UNDERLYING_SYMBOL, while
     * rows are ordered by PositionComparators.SECURITY, so the shown text and the sort order come
     * from different sources.
     */
    SYMBOL(UiPositionStatistics.UNDERLYING_SYMBOL,
            PositionComparators.SECURITY,
            WidthSize.SMALL,
            TextAlignment.LEFT),
    ;

    private final UiBouleBaseField<?, BouleablePositionStatistics> bouleField;
    /**
     * The ? super bound lets a comparator written for a supertype of BouleablePositionStatistics
     * be stored here.
     */
    private final Comparator<? super BouleablePositionStatistics> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    FixedYearToDateColumnType(UiBouleBaseField<?, BouleablePositionStatistics> bouleField,
                              Comparator<? super BouleablePositionStatistics> comparator,
                              WidthSize widthSize,
                              TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, BouleablePositionStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super BouleablePositionStatistics> getComparator() {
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
