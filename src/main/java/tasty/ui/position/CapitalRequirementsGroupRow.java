/*
 * Builds the capital-requirements row tree from CapitalRequirementsGroup results. groupedResult
 * builds a group's children first through getChildren, which recurses through groupedResult for
 * sub-groups. A group with sub-groups yields one group row per sub-group, while a leaf group
 * yields one position-entry row per entry, each one indent deeper. The constructor copies the
 * group's figures into the base row and points each child back at its new parent. securityGroupRow
 * picks the futures or plain security row at indent 1 by parsing the group description.
 */
package tasty.ui.position;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CapitalRequirementsGroupRow extends CapitalRequirementsRow {
    /**
     * Kept so the entry lookups below can walk the group again on each call instead of storing a
     * copy.
     */
    protected final CapitalRequirementsGroup groupResult;

    /**
     * Shorthand for a childless row at indent 0.
     */
    protected CapitalRequirementsGroupRow(CapitalRequirementsGroup group, String description, String underlyingSecurity, String type, String instrumentType) {
        this(group, description, underlyingSecurity, type, instrumentType, 0, Collections.emptyList());
    }

    protected CapitalRequirementsGroupRow(CapitalRequirementsGroup groupResult, String description, String underlyingSecurity, String type, String instrumentType, int indent, List<CapitalRequirementsRow> children) {
        // An empty instrumentType is replaced by a derived label. For example, underlying "ABC"
        // with type "Equity" gives "ABC Equity Subtotal". groupedResult always passes "", so rows
        // built through it always get the derived label.
        super(description, groupResult.getMarginRequirement(), groupResult.getInitialRequirement(), groupResult.getBuyingPower(), groupResult.getMaintenanceRequirement(), groupResult.getAlternativeMinimumCharge(), groupResult.getFinraAlternativeMinimumCharge(), groupResult.getAlternativeVegaMinimumCharge(), groupResult.getAlternativeExtrinsicMinimumCharge(), underlyingSecurity, type, instrumentType.isEmpty() ? underlyingSecurity + " " + type + " Subtotal" : instrumentType, indent, children, false, groupResult.getExpectedPriceRangeUp(), groupResult.getExpectedPriceRangeDown(), groupResult.getPointOfNoReturn(), groupResult.getHasElevatedEarningsRequirements());

        // Children are created before their parent, so the back-reference can only be set here,
        // once this row exists.
        for (CapitalRequirementsRow child : children) {
            child.setParent(this);
        }

        this.groupResult = groupResult;
    }

    /**
     * Position entries are listed only when the group has no sub-groups. When sub-groups exist,
     * the parent's own entries are not turned into rows. Sub-group rows use the parent's simple
     * description as their underlying and an empty type. Entry rows use the translated underlying
     * symbol and the parent's margin calculation type.
     */
    protected static List<CapitalRequirementsRow> getChildren(CapitalRequirementsGroup parent, int indent) {
        String description = parent.getSimpleDescription();
        List<CapitalRequirementsRow> children = new ArrayList<>();
        if (parent.getGroups().isEmpty()) {
            for (CapitalRequirementsPositionEntry entry : parent.getPositionEntries()) {
                children.add(CapitalRequirementsPositionEntryRow.positionEntry(entry, TwSymbolUtil.INSTANCE.translate(entry.getSecurity().getUnderlyingSecurity()), parent.getMarginCalculationType(), indent + 1));
            }
        }
        else {
            for (CapitalRequirementsGroup group : parent.getGroups()) {
                children.add(groupedResult(group, group.getSimpleDescription(), description, "", indent + 1));
            }
        }

        return children;
    }

    public static CapitalRequirementsRow groupedResult(CapitalRequirementsGroup group, String description, String underlyingSecurity, String type, int indent) {
        return new CapitalRequirementsGroupRow(group, description, underlyingSecurity, type, "", indent, getChildren(group, indent));
    }

    public static CapitalRequirementsRow securityGroupRow(CapitalRequirementsGroup group) {
        // Both branches place the row at indent 1; the description must be parseable by
        // TwSymbolUtil to get an asset type.
        return TwSymbolUtil.INSTANCE.parse(group.getDescription()).getAssetType().isUnderlyingFutures() ? CapitalRequirementsFuturesSecurityRow.groupedResult(group, 1) : CapitalRequirementsSecurityRow.groupedResult(group, 1);
    }

    @Override
    public List<CapitalRequirementsPositionEntry> getCapReqPositionEntries() {
        ArrayList<CapitalRequirementsPositionEntry> entries = new ArrayList<>();
        // Builds a fresh list on every call from the stored group, so callers may modify it.
        appendCapReqEntries(entries, this.groupResult);
        return entries;
    }

    public CapitalRequirementsGroup getGroupResult() {
        return this.groupResult;
    }

    @Override
    public boolean isIncludesWorkingOrder() {
        return this.groupResult.isIncludesWorkingOrder();
    }

    @Override
    public List<PositionEntry> lookupPositionEntries(Account account) {
        ArrayList<PositionEntry> entries = new ArrayList<>();
        // Like getCapReqPositionEntries, but resolves entries against the given account, and a new
        // list is returned each time.
        appendEntries(account, entries, this.groupResult);
        return entries;
    }
}
