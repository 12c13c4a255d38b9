/*
 * Describes sixteen scenario columns for a table whose rows are SpanScenariosUnderlyingGroup
 * values, each constant wrapping the field descriptor that reads its scenario from a row. Width
 * and alignment are stored per constant, but the single constructor gives every one of them the
 * same small width and centred alignment, and no constant supplies a comparator.
 */
package tasty.ui.boule.table;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiSpanScenarios;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum SpanScenariosColumnType implements BouleColumnType<SpanScenariosUnderlyingGroup> {
    SCENARIO_1( UiSpanScenarios.SCENARIO_1 ),
    SCENARIO_2( UiSpanScenarios.SCENARIO_2 ),
    SCENARIO_3( UiSpanScenarios.SCENARIO_3 ),
    SCENARIO_4( UiSpanScenarios.SCENARIO_4 ),
    SCENARIO_5( UiSpanScenarios.SCENARIO_5 ),
    SCENARIO_6( UiSpanScenarios.SCENARIO_6 ),
    SCENARIO_7( UiSpanScenarios.SCENARIO_7 ),
    SCENARIO_8( UiSpanScenarios.SCENARIO_8 ),
    SCENARIO_9( UiSpanScenarios.SCENARIO_9 ),
    SCENARIO_10( UiSpanScenarios.SCENARIO_10 ),
    SCENARIO_11( UiSpanScenarios.SCENARIO_11 ),
    SCENARIO_12( UiSpanScenarios.SCENARIO_12 ),
    SCENARIO_13( UiSpanScenarios.SCENARIO_13 ),
    SCENARIO_14( UiSpanScenarios.SCENARIO_14 ),
    SCENARIO_15( UiSpanScenarios.SCENARIO_15 ),
    SCENARIO_16( UiSpanScenarios.SCENARIO_16 );

    private final UiBouleBaseField<?, SpanScenariosUnderlyingGroup> bouleField;

    private final WidthSize widthSize;

    private final TextAlignment textAlignment;

    /**
     * All constants share these layout values; giving one column a different width or alignment
     * would need extra constructor parameters, as TransactionColumnType has.
     */
    SpanScenariosColumnType( final UiBouleBaseField<?, SpanScenariosUnderlyingGroup> bouleField) {
        this.bouleField = bouleField;
        widthSize = WidthSize.SMALL;
        textAlignment = TextAlignment.CENTER;
    }

    @Override
    public UiBouleBaseField<?, SpanScenariosUnderlyingGroup> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super SpanScenariosUnderlyingGroup> getComparator() {
        // Every scenario column returns null here.
        return null;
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
