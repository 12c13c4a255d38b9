/*
 * Row for one security group. It shows the group's short description and passes the group-row
 * constructor the full description, an empty string and the full description with " Total"
 * appended, along with child rows built by the inherited getChildren for the same indentation
 * level.
 */
package tasty.ui.position;

import com.cylania.tw.amargination.CapitalRequirementsGroup;

public class CapitalRequirementsSecurityRow extends CapitalRequirementsGroupRow {
    public static CapitalRequirementsRow groupedResult(final CapitalRequirementsGroup group,
                                                           final int indentationLevel) {
        return new CapitalRequirementsSecurityRow(group, group.getSimpleDescription(), indentationLevel);
    }

    protected CapitalRequirementsSecurityRow(final CapitalRequirementsGroup group,
                                             final String description,
                                             final int indentationLevel) {
        super(group, description, group.getDescription(), "", group.getDescription() + " Total", indentationLevel, getChildren(group, indentationLevel));
    }
}
