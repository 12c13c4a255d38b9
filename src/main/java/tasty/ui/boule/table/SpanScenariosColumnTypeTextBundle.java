/*
 * Supplies the header text of the sixteen SPAN scenario columns at three title sizes. Compact
 * headers read "Scn N", and normal and descriptive headers both read "Scenario N". The base class
 * receives every constant from values(), followed by alternating constant and titles arguments, so
 * each title set is tied to its column only by its position in that list.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the SPAN scenario columns, numbered as the scenarios are.
 */
public class SpanScenariosColumnTypeTextBundle extends BouleColumnTextBundle<SpanScenariosColumnType> {
    public SpanScenariosColumnTypeTextBundle() {
        // values() passes every constant, and each later pair gives one constant its titles, from
        // SCENARIO_1 to SCENARIO_16. A new scenario constant needs its own pair written in the
        // same form, and the descriptive title repeats the normal one because no longer wording
        // exists.
        super(SpanScenariosColumnType.values(),
            SpanScenariosColumnType.SCENARIO_1, titles(COMPACT, "Scn 1", NORMAL, "Scenario 1", DESCRIPTIVE, "Scenario 1"),
            SpanScenariosColumnType.SCENARIO_2, titles(COMPACT, "Scn 2", NORMAL, "Scenario 2", DESCRIPTIVE, "Scenario 2"),
            SpanScenariosColumnType.SCENARIO_3, titles(COMPACT, "Scn 3", NORMAL, "Scenario 3", DESCRIPTIVE, "Scenario 3"),
            SpanScenariosColumnType.SCENARIO_4, titles(COMPACT, "Scn 4", NORMAL, "Scenario 4", DESCRIPTIVE, "Scenario 4"),
            SpanScenariosColumnType.SCENARIO_5, titles(COMPACT, "Scn 5", NORMAL, "Scenario 5", DESCRIPTIVE, "Scenario 5"),
            SpanScenariosColumnType.SCENARIO_6, titles(COMPACT, "Scn 6", NORMAL, "Scenario 6", DESCRIPTIVE, "Scenario 6"),
            SpanScenariosColumnType.SCENARIO_7, titles(COMPACT, "Scn 7", NORMAL, "Scenario 7", DESCRIPTIVE, "Scenario 7"),
            SpanScenariosColumnType.SCENARIO_8, titles(COMPACT, "Scn 8", NORMAL, "Scenario 8", DESCRIPTIVE, "Scenario 8"),
            SpanScenariosColumnType.SCENARIO_9, titles(COMPACT, "Scn 9", NORMAL, "Scenario 9", DESCRIPTIVE, "Scenario 9"),
            SpanScenariosColumnType.SCENARIO_10, titles(COMPACT, "Scn 10", NORMAL, "Scenario 10", DESCRIPTIVE, "Scenario 10"),
            SpanScenariosColumnType.SCENARIO_11, titles(COMPACT, "Scn 11", NORMAL, "Scenario 11", DESCRIPTIVE, "Scenario 11"),
            SpanScenariosColumnType.SCENARIO_12, titles(COMPACT, "Scn 12", NORMAL, "Scenario 12", DESCRIPTIVE, "Scenario 12"),
            SpanScenariosColumnType.SCENARIO_13, titles(COMPACT, "Scn 13", NORMAL, "Scenario 13", DESCRIPTIVE, "Scenario 13"),
            SpanScenariosColumnType.SCENARIO_14, titles(COMPACT, "Scn 14", NORMAL, "Scenario 14", DESCRIPTIVE, "Scenario 14"),
            SpanScenariosColumnType.SCENARIO_15, titles(COMPACT, "Scn 15", NORMAL, "Scenario 15", DESCRIPTIVE, "Scenario 15"),
            SpanScenariosColumnType.SCENARIO_16, titles(COMPACT, "Scn 16", NORMAL, "Scenario 16", DESCRIPTIVE, "Scenario 16")
        );
    }
}
