/*
 * Defines the columns of a SPAN scenario table for one underlying group. The columns are the
 * symbol, the initial requirement, the volatility scan range label, and one column for each of
 * sixteen scenarios. Every constant holds a formatter that reads one text value from the group,
 * and none of them carries a key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.tw.amargination.SpanScenario;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

public enum UiSpanScenarios implements UiBouleField<SpanScenariosUnderlyingGroup> {
    SYMBOL(SpanScenariosUnderlyingGroup::getUnderlyingSymbol),
    /**
     * Reads text that the group's formula object has already formatted, rather than formatting a
     * number here.
     */
    INITIAL_REQUIREMENTS(group -> group.getInitialRequirementFormula().getInitialRequirementFormatted()),
    SCENARIO_CURRENT_PRICE_VOLATILITY(SpanScenariosUnderlyingGroup::getVolatilityScanRangeLabel),
    /**
     * The scenario columns differ only in which SpanScenario constant they pass to
     * getDisplayValue. Their position among the constants follows declaration order, SCENARIO_1
     * through SCENARIO_16.
     */
    SCENARIO_1(group -> group.getDisplayValue(SpanScenario.SCENARIO_1)),
    SCENARIO_2(group -> group.getDisplayValue(SpanScenario.SCENARIO_2)),
    SCENARIO_3(group -> group.getDisplayValue(SpanScenario.SCENARIO_3)),
    SCENARIO_4(group -> group.getDisplayValue(SpanScenario.SCENARIO_4)),
    SCENARIO_5(group -> group.getDisplayValue(SpanScenario.SCENARIO_5)),
    SCENARIO_6(group -> group.getDisplayValue(SpanScenario.SCENARIO_6)),
    SCENARIO_7(group -> group.getDisplayValue(SpanScenario.SCENARIO_7)),
    SCENARIO_8(group -> group.getDisplayValue(SpanScenario.SCENARIO_8)),
    SCENARIO_9(group -> group.getDisplayValue(SpanScenario.SCENARIO_9)),
    SCENARIO_10(group -> group.getDisplayValue(SpanScenario.SCENARIO_10)),
    SCENARIO_11(group -> group.getDisplayValue(SpanScenario.SCENARIO_11)),
    SCENARIO_12(group -> group.getDisplayValue(SpanScenario.SCENARIO_12)),
    SCENARIO_13(group -> group.getDisplayValue(SpanScenario.SCENARIO_13)),
    SCENARIO_14(group -> group.getDisplayValue(SpanScenario.SCENARIO_14)),
    SCENARIO_15(group -> group.getDisplayValue(SpanScenario.SCENARIO_15)),
    SCENARIO_16(group -> group.getDisplayValue(SpanScenario.SCENARIO_16))
    ;

    private final UiFormatter<SpanScenariosUnderlyingGroup> formatter;

    UiSpanScenarios(UiFormatter<SpanScenariosUnderlyingGroup> formatter) {
        this.formatter = formatter;
    }
    @Override
    public UiFormatter<SpanScenariosUnderlyingGroup> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return null;
    }
}
