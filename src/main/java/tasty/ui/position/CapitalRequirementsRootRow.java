/*
 * Builds the top "Total" row of the capital-requirements tree from a CapitalRequirements result.
 * Its totals fill the margin, initial, buying-power and maintenance columns, and one child row is
 * made for each top-level group. The row starts expanded at indentation zero. Entry and position
 * lookups on this row walk every group and nested group, so the root covers everything in the
 * result.
 */
package tasty.ui.position;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.amargination.CapitalRequirements;
import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.tw.model.TwAccount;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import tasty.common.util.ComparatorUtil;

public class CapitalRequirementsRootRow extends CapitalRequirementsRow {
    public static CapitalRequirementsRow root(CapitalRequirements capitalRequirements) {
        return new CapitalRequirementsRootRow("Total", capitalRequirements);
    }

    /**
     * Builds the tree first and then fills the margin usage percent for the root and every
     * descendant, because those percents need the account as well as each row's buying power.
     */
    public static CapitalRequirementsRow root(TwAccount twAccount) {
        CapitalRequirementsRow root = root(twAccount.getCapitalRequirements());
        root.recursivelyUpdateMarginUsagePercents(twAccount);
        return root;
    }
    private final CapitalRequirements capitalRequirements;
    /**
     * Orders groups by their description text, and the cast gives the method reference an explicit
     * Function type.
     */
    public static final Comparator<CapitalRequirementsGroup> DESCRIPTION_COMPARATOR =
            ComparatorUtil.comparingKey((Function<CapitalRequirementsGroup, String>) CapitalRequirementsGroup::getDescription);

    private CapitalRequirementsRootRow(String description, CapitalRequirements capitalRequirements) {
        // The description doubles as the underlying security, the type and detailed description
        // are empty strings, and all four alternative charges are left null.
        super(description,
                capitalRequirements.getMarginRequirement(),
                capitalRequirements.getInitialRequirement(),
                capitalRequirements.getTotalBuyingPower(),
                capitalRequirements.getMaintenanceRequirement(),
                null,
                null,
                null,
                null,
                description,
                "",
                "",
                0,
                getChildren(capitalRequirements),
                true,
                null, null, null, false);
        this.capitalRequirements = capitalRequirements;
    }

    /**
     * Keeps the order returned by getGroups, and nested groups are left to the group-row factory.
     */
    private static List<CapitalRequirementsRow> getChildren(CapitalRequirements capitalRequirements) {
        List<CapitalRequirementsRow> children = new ArrayList<>();
        for (CapitalRequirementsGroup group : capitalRequirements.getGroups()) {
            children.add(CapitalRequirementsGroupRow.securityGroupRow(group));
        }
        return children;
    }

    @Override
    public List<CapitalRequirementsPositionEntry> getCapReqPositionEntries() {
        List<CapitalRequirementsPositionEntry> capReqPositionEntries = new ArrayList<>();
        // Collects depth-first, so each group's own entries come before those of its nested
        // groups.
        for (CapitalRequirementsGroup group : capitalRequirements.getGroups()) {
            appendCapReqEntries(capReqPositionEntries, group);
        }
        return capReqPositionEntries;
    }

    public CapitalRequirements getCapitalRequirements() { return capitalRequirements; }

    @Override
    public List<PositionEntry> lookupPositionEntries(Account account) {
        List<PositionEntry> entries = new ArrayList<>();
        // Through appendEntries, entries with no matching account position or with a
        // fixed-income-like asset are skipped.
        for (CapitalRequirementsGroup group : capitalRequirements.getGroups()) {
            appendEntries(account, entries, group);
        }
        return entries;
    }
}
