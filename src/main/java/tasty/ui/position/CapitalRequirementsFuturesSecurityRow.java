/*
 * A security row that differs from its parent class only by its type:
 * CapitalRequirementsExportToCsv omits the Maintenance cell for it, and securityGroupRow chooses
 * it for underlying-futures groups.
 */
package tasty.ui.position;

import com.cylania.tw.amargination.CapitalRequirementsGroup;

public class CapitalRequirementsFuturesSecurityRow extends CapitalRequirementsSecurityRow {

    private CapitalRequirementsFuturesSecurityRow(CapitalRequirementsGroup group, String name, int indent) {
        super(group, name, indent);
    }

    public static CapitalRequirementsRow groupedResult(CapitalRequirementsGroup group, int indent) {
        return new CapitalRequirementsFuturesSecurityRow(group, group.getSimpleDescription(), indent);
    }
}
