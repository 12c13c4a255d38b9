/*
 * Defines the columns of the analysis security-entry table, each pairing a display field with a
 * sort comparator, a width and a text alignment. Cost-valued columns pass a Cost getter, which the
 * Function constructor wraps with CostComparators.debitBeforeCredit. IMPLIED_VOLATILITY passes a
 * ready Comparator instead. Every constant goes through the two-argument chain, so all of them get
 * WidthSize.LARGE and TextAlignment.RIGHT.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;

import java.util.Comparator;
import java.util.function.Function;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum CurveAnalysisEntryColumnType implements BouleColumnType<CurveAnalysisSecurityEntry> {
    MARK(UiCurveAnalysisSecurityEntryDirection.MARK, CurveAnalysisSecurityEntry::getCurrentValuePerQuantity),
    COST(UiCurveAnalysisSecurityEntryDirection.COST, CurveAnalysisSecurityEntry::getCost),
    THEO_COST(UiCurveAnalysisSecurityEntryDirection.THEO_COST, CurveAnalysisSecurityEntry::getTheoCost),
    THEO_NET_LIQ(UiCurveAnalysisSecurityEntryDirection.THEO_NET_LIQ, CurveAnalysisSecurityEntry::getTheoNetLiq),
    THEO_NET_LIQ_CHANGE(UiCurveAnalysisSecurityEntryDirection.THEO_NET_LIQ_CHANGE, CurveAnalysisSecurityEntry::getTheoNetLiqChange),
    THEO_NET_LIQ_PER_QUANTITY(UiCurveAnalysisSecurityEntryDirection.THEO_NET_LIQ_PER_QUANTITY, CurveAnalysisSecurityEntry::getTheoNetLiqPerQuantity),
    THEO_PROFIT_LOSS(UiCurveAnalysisSecurityEntryDirection.THEO_PROFIT_LOSS, CurveAnalysisSecurityEntry::getTheoProfitLoss),
    THEO_PROFIT_LOSS_PER_QUANTITY(UiCurveAnalysisSecurityEntryDirection.THEO_PROFIT_LOSS_PER_QUANTITY, CurveAnalysisSecurityEntry::getTheoProfitLossPerQuantity),
    GAIN(UiCurveAnalysisSecurityEntryDirection.GAIN, CurveAnalysisSecurityEntry::getGain),
    /**
     * Uses a field from UiCurveAnalysisSecurityEntry rather than the direction class, and sorts by
     * the natural order of getImpliedVolatility through Comparator.comparing instead of the Cost
     * comparator.
     */
    IMPLIED_VOLATILITY(UiCurveAnalysisSecurityEntry.IMPLIED_VOLATILITY, Comparator.comparing(CurveAnalysisSecurityEntry::getImpliedVolatility));

    private final UiBouleBaseField<?, CurveAnalysisSecurityEntry> bouleField;
    private final Comparator<? super CurveAnalysisSecurityEntry> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    /**
     * Chosen for the method-reference constants, since those references fit Function but not
     * Comparator; the getter must return Cost.
     */
    CurveAnalysisEntryColumnType(UiBouleBaseField<?, CurveAnalysisSecurityEntry> bouleField, Function<CurveAnalysisSecurityEntry, Cost> comparatorFn) {
        this(bouleField, CostComparators.debitBeforeCredit(comparatorFn));
    }

    /**
     * Fills in the fixed defaults of large width and right alignment.
     */
    CurveAnalysisEntryColumnType(UiBouleBaseField<?, CurveAnalysisSecurityEntry> bouleField, Comparator<? super CurveAnalysisSecurityEntry> comparator) {
        this(bouleField, comparator, WidthSize.LARGE, TextAlignment.RIGHT);
    }

    /**
     * Only this constructor assigns fields, so every column ends up with all four values set.
     */
    CurveAnalysisEntryColumnType(UiBouleBaseField<?, CurveAnalysisSecurityEntry> bouleField, Comparator<? super CurveAnalysisSecurityEntry> comparator, WidthSize widthSize, TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    /**
     * Interface getters return the values fixed at construction; constants never change them
     * afterwards.
     */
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
