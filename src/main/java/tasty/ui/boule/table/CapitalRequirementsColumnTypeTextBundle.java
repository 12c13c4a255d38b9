/*
 * Supplies the header titles for the capital-requirements columns in three lengths: compact,
 * normal and descriptive. The constructor hands the superclass all of the column constants
 * together with a flat array that lists each column followed by its titles. Most columns use the
 * same short text for compact and normal and spell the name out in full only for descriptive.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;

import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

public class CapitalRequirementsColumnTypeTextBundle extends BouleColumnTextBundle<tasty.ui.boule.table.CapitalRequirementsColumnType> {

    public CapitalRequirementsColumnTypeTextBundle() {
        // entries() is static because an instance method cannot be called in the arguments to
        // super() before the object exists.
        super(CapitalRequirementsColumnType.values(), entries());
    }

    private static Object[] entries() {
        // Even slots hold a column constant and odd slots hold that column's titles.
        // TitleLookup.titles receives title types and texts that alternate in the same way, so a
        // new column needs both halves of its pair added together.
        return new Object[]{tasty.ui.boule.table.CapitalRequirementsColumnType.MARGIN_USAGE_PERCENT, TitleLookup.titles(COMPACT, "BP Usage %", NORMAL, "BP Usage %", DESCRIPTIVE, "BP Usage %"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.INITIAL_REQUIREMENT, TitleLookup.titles(COMPACT, "Initial Req", NORMAL, "Initial Req", DESCRIPTIVE, "Initial Requirement"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.MAINTENANCE, TitleLookup.titles(COMPACT, "Maintenance", NORMAL, "Maintenance", DESCRIPTIVE, "Maintenance"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.ALT_MIN, TitleLookup.titles(COMPACT, "Alt Min", NORMAL, "Alt Min", DESCRIPTIVE, "Alternative Minimum"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.FINRA_ALT_MIN, TitleLookup.titles(COMPACT, "FINRA Alt Min", NORMAL, "FINRA Alt Min", DESCRIPTIVE, "FINRA Alternative Minimum"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.ALT_MIN_VEGA, TitleLookup.titles(COMPACT, "Alt Min Vega", NORMAL, "Alt Min Vega", DESCRIPTIVE, "Alternative Minimum Vega"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.ALT_MIN_EXTRINSIC, TitleLookup.titles(COMPACT, "Alt Min Extrinsic", NORMAL, "Alt Min Extrinsic", DESCRIPTIVE, "Alternative Minimum Extrinsic"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.EPR_DOWN_PROFIT_LOSS, TitleLookup.titles(COMPACT, "EPR Dn", NORMAL, "EPR Dn", DESCRIPTIVE, "Expected Price Range Down"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.EPR_UP_PROFIT_LOSS, TitleLookup.titles(COMPACT, "EPR Up", NORMAL, "EPR Up", DESCRIPTIVE, "Expected Price Range Up"),
                tasty.ui.boule.table.CapitalRequirementsColumnType.POINT_OF_NO_RETURN, TitleLookup.titles(COMPACT, "PNR", NORMAL, "PNR", DESCRIPTIVE, "Point of no Return")};
    }

}
