/*
 * Defines the year-to-date columns of a position table. Each constant bundles the field whose
 * value it shows, the comparator used to sort rows by that column, a width class and a text
 * alignment. The enum implements BouleColumnType, so a table reads these four values through the
 * getters without knowing which column it holds. YearToDateColumnTypeTextBundle supplies the
 * matching header texts.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.PositionComparators;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum YearToDateColumnType implements BouleColumnType<BouleablePositionStatistics> {
    /**
     * Each row gives the shown field, its sort comparator and its width class. Every constant uses
     * the three-argument constructor, so every column is right-aligned.
     */
    REALIZED_GAIN(        UiPositionStatisticsDirection.REALIZED_GAIN,         PositionComparators.REALIZED_GAIN,         WidthSize.MEDIUM),
    UNREALIZED_YEAR_GAIN( UiPositionStatisticsDirection.UNREALIZED_YEAR_GAIN,  PositionComparators.UNREALIZED_YEAR_GAIN,  WidthSize.MEDIUM),
    YEAR_GAIN(            UiPositionStatisticsDirection.YEAR_GAIN,             PositionComparators.YEAR_GAIN,             WidthSize.MEDIUM),
    /**
     * Commissions, fees and gain with fees get a small width class, while the other three gains
     * get a medium one.
     */
    COMMISSIONS(          UiPositionStatisticsDirection.COMMISSIONS,           PositionComparators.COMMISSIONS,           WidthSize.SMALL),
    FEES(                 UiPositionStatisticsDirection.FEES,                  PositionComparators.FEES,                  WidthSize.SMALL),
    YEAR_GAIN_WITH_FEES(  UiPositionStatisticsDirection.YEAR_GAIN_WITH_FEES,   PositionComparators.YEAR_GAIN_WITH_FEES,   WidthSize.SMALL),
    ;

    /**
     * All four fields are final and set once per constant, so a column's field, order, width and
     * alignment never change at runtime.
     */
    private final UiBouleBaseField<?, BouleablePositionStatistics> bouleField;
    private final Comparator<BouleablePositionStatistics>          comparator;
    private final WidthSize                                        widthSize;
    private final TextAlignment                                    textAlignment;

    /**
     * Defaults the alignment to right, which lines up numeric amounts by their last digits.
     */
    YearToDateColumnType(UiBouleBaseField<?, BouleablePositionStatistics> bouleField, Comparator<BouleablePositionStatistics> comparator, WidthSize widthSize) {
        this(bouleField, comparator, widthSize, TextAlignment.RIGHT);
    }

    YearToDateColumnType(UiBouleBaseField<?, BouleablePositionStatistics> bouleField, Comparator<BouleablePositionStatistics> comparator, WidthSize widthSize, TextAlignment textAlignment) {
        this.bouleField    = bouleField;
        this.comparator    = comparator;
        this.widthSize     = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, BouleablePositionStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<BouleablePositionStatistics> getComparator() {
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
