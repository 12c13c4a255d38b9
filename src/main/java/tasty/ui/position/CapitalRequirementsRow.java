/*
 * Abstract base for every row in the expandable capital-requirements tree. It holds the cost
 * columns, labels, indentation, child list and parent link, plus two observable values: the
 * expanded flag and the margin usage percent. Subclasses decide which capital-requirement entries
 * and account positions a row covers, and the static helpers here walk a group and its nested
 * groups depth-first to gather them. The table shows the rows returned by getExpandedChildren,
 * which follow the expanded flags, and setParent must be called before getParent and getRootParent
 * report anything.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.PositionUtil;
import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.util.CollectionUtil;

public abstract class CapitalRequirementsRow extends BouleObject {
    /**
     * Keys sent with change events, so listeners can tell an expanded toggle from a new margin
     * usage percent.
     */
    public enum Property implements Key {
        marginUsagePercent,
        expanded;
    }

    /**
     * Produces a text-only row with no children that shows the request's error message after the
     * "Error: " prefix.
     */
    public static CapitalRequirementsRow error(RequestState requestState) {
        return textOnly("Error: " + requestState.getErrorMessage());
    }

    /**
     * Finds the account's position entry for the same security, and callers in this package still
     * check the result for null before using it.
     */
    @NonNull
    static PositionEntry lookupPositionEntry(CapitalRequirementsPositionEntry capReqEntry, Account account) {
        return account.getPosition().findPositionEntry(capReqEntry.getSecurity());
    }

    /**
     * Observable expanded state, which is false until a constructor sets it from its expand
     * argument.
     */
    private final BouleBooleanProperty isExpanded = new BouleBooleanProperty(this, Property.expanded, false);

    /**
     * Anonymous subclass with no capital-requirement entries and no positions, so the row has
     * nothing to select.
     */
    public static CapitalRequirementsRow textOnly(String text) {
        return new CapitalRequirementsRow(text) {
            @Override
            public List<CapitalRequirementsPositionEntry> getCapReqPositionEntries() {
                return Collections.emptyList();
            }

            @Override
            public List<PositionEntry> lookupPositionEntries(Account account) {
                return Collections.emptyList();
            }
        };
    }

    /**
     * Every column is null and the indentation is zero, and routing through the leaf constructor
     * gives the row an empty child list.
     */
    private CapitalRequirementsRow(final String description) {
        this(description, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, false);
    }

    /**
     * Leaf constructor, producing a collapsed row with no children. Its parameter order differs
     * from the full constructor, which takes the FINRA charge before the vega and extrinsic
     * charges and the detailed description before the indentation, so the delegating call reorders
     * the arguments to keep each value in the field of the same name.
     */
    protected CapitalRequirementsRow(final String description,
                                     final Cost marginRequirement,
                                     final Cost initialRequirement,
                                     final Cost buyingPower,
                                     final Cost maintenance,
                                     final Cost alternativeMinimumCharge,
                                     final Cost alternativeVegaMinimumCharge,
                                     final Cost alternativeExtrinsicMinimumCharge,
                                     final Cost finraAlternativeMinimumCharge,
                                     final String underlyingSecurity,
                                     final String type,
                                     final int indentationLevel,
                                     final String detailedDescription,
                                     final Percent expectedPriceRangeUp,
                                     final Percent expectedPriceRangeDown,
                                     final Percent pointOfNoReturn,
                                     final boolean hasElevatedEarnings) {
        this(description, marginRequirement, initialRequirement, buyingPower, maintenance,
                alternativeMinimumCharge, finraAlternativeMinimumCharge,
                alternativeVegaMinimumCharge, alternativeExtrinsicMinimumCharge,
                underlyingSecurity, type, detailedDescription, indentationLevel, Collections.emptyList(), false,
                expectedPriceRangeUp, expectedPriceRangeDown, pointOfNoReturn, hasElevatedEarnings);
    }

    /**
     * Full constructor for rows with children, where expand sets the initial expanded state; the
     * root passes true.
     */
    protected CapitalRequirementsRow(final String description,
                                     final Cost marginRequirement,
                                     final Cost initialRequirement,
                                     final Cost buyingPower,
                                     final Cost maintenance,
                                     final Cost alternativeMinimumCharge,
                                     final Cost finraAlternativeMinimumCharge,
                                     final Cost alternativeVegaMinimumCharge,
                                     final Cost alternativeExtrinsicMinimumCharge,
                                     final String underlyingSecurity,
                                     final String type,
                                     final String detailedDescription,
                                     final int indentationLevel,
                                     final List<CapitalRequirementsRow> children,
                                     final boolean expand,
                                     final Percent expectedPriceRangeUp,
                                     final Percent expectedPriceRangeDown,
                                     final Percent pointOfNoReturn,
                                     final boolean hasElevatedEarnings) {
        this.description = description;
        this.marginRequirement = marginRequirement;
        this.initialRequirement = initialRequirement;
        this.buyingPower = buyingPower;
        this.maintenance = maintenance;
        this.alternativeMinimumCharge = alternativeMinimumCharge;
        this.finraAlternativeMinimumCharge = finraAlternativeMinimumCharge;
        this.alternativeVegaMinimumCharge = alternativeVegaMinimumCharge;
        this.alternativeExtrinsicMinimumCharge = alternativeExtrinsicMinimumCharge;
        this.underlyingSecurity = underlyingSecurity;
        this.type = type;
        this.detailedDescription = detailedDescription;
        this.indentationLevel = indentationLevel;
        this.children = children;
        this.isExpanded.setValue(expand);

        this.expectedPriceRangeUp = expectedPriceRangeUp;
        this.expectedPriceRangeDown = expectedPriceRangeDown;
        this.pointOfNoReturn = pointOfNoReturn;
        this.hasElevatedEarnings = hasElevatedEarnings;
    }

    private final String description;
    private final Cost marginRequirement;
    private final Cost initialRequirement;
    private final Cost buyingPower;
    private final Cost maintenance;
    private final Cost alternativeMinimumCharge;
    private final Cost finraAlternativeMinimumCharge;
    private final Cost alternativeVegaMinimumCharge;
    private final Cost alternativeExtrinsicMinimumCharge;
    private final String underlyingSecurity;
    private final String type;
    private final String detailedDescription;
    private final int indentationLevel;
    /**
     * Protected so subclasses can read the list directly. getExpandable and getExpandedChildren
     * assume it is non-null, and the leaf constructor supplies an empty list.
     */
    protected final List<CapitalRequirementsRow> children;
    private final Percent expectedPriceRangeUp;
    private final Percent expectedPriceRangeDown;
    private final Percent pointOfNoReturn;
    /**
     * No constructor here sets this field, so it stays null until setParent is called;
     * getRootParent and the table comparator rely on it.
     */
    private CapitalRequirementsRow parent;
    /**
     * Null until recursivelyUpdateMarginUsagePercents or setMarginUsagePercent assigns it.
     */
    private Percent marginUsagePercent;
    private final boolean hasElevatedEarnings;

    public BouleBooleanProperty expandedProperty() {
        return isExpanded;
    }

    /**
     * Derives the percent from the account and this row's buying-power cost, and a null buying
     * power is passed on to PositionUtil unchanged.
     */
    private void updateMarginUsagePercent(Account account) {
        setMarginUsagePercent(PositionUtil.calcMarginUsagePercent(account, getBuyingPower()));
    }

    public Cost getAlternativeExtrinsicMinimumCharge() {
        return alternativeExtrinsicMinimumCharge;
    }

    public Cost getAlternativeMinimumCharge() {
        return alternativeMinimumCharge;
    }

    public Cost getAlternativeVegaMinimumCharge() {
        return alternativeVegaMinimumCharge;
    }

    public Cost getBuyingPower() {
        return buyingPower;
    }

    public abstract List<CapitalRequirementsPositionEntry> getCapReqPositionEntries();

    public List<CapitalRequirementsRow> getChildren() {
        return children;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    /**
     * True when the row has at least one child, so rows built by the leaf constructor are never
     * expandable.
     */
    public boolean getExpandable() {
        return !children.isEmpty();
    }

    public boolean getExpanded() {
        return isExpanded.getValue();
    }

    /**
     * Flattens the visible subtree in display order, where each child is followed by its own
     * visible descendants only when that child is expanded. For example, children A (expanded,
     * with A1 and A2) and B (collapsed, with B1) give [A, A1, A2, B]. This row's own expanded flag
     * is not consulted.
     */
    public List<CapitalRequirementsRow> getExpandedChildren() {
        List<CapitalRequirementsRow> children = new ArrayList<>();
        for (CapitalRequirementsRow child : this.children) {
            children.add(child);
            if (child.getExpanded()) {
                children.addAll(child.getExpandedChildren());
            }
        }
        return children;
    }

    public Percent getExpectedPriceRangeDown() {
        return expectedPriceRangeDown;
    }

    public Percent getExpectedPriceRangeUp() {
        return expectedPriceRangeUp;
    }

    public Cost getFinraAlternativeMinimumCharge() {
        return finraAlternativeMinimumCharge;
    }

    public boolean getHasElevatedEarnings() {return hasElevatedEarnings; }

    public int getIndentationLevel() {
        return indentationLevel;
    }

    /**
     * The base class never reports a working order, and subclasses may override this.
     */
    public boolean isIncludesWorkingOrder() {
        return false;
    }

    /**
     * Falls back to the margin requirement when no separate initial requirement was given, so
     * position-entry rows, which pass both as null, still return null.
     */
    public Cost getInitialRequirement() {
        return initialRequirement == null ? marginRequirement : initialRequirement;
    }

    public Cost getMaintenance() {
        return maintenance;
    }

    public Cost getMarginRequirement() {
        return marginRequirement;
    }

    public Percent getMarginUsagePercent() {
        return marginUsagePercent;
    }

    public CapitalRequirementsRow getParent() {
        return parent;
    }

    public Percent getPointOfNoReturn() {
        return pointOfNoReturn;
    }

    /**
     * Walks up to the topmost ancestor. For example, a position row under a group under the root
     * returns the root, while the root itself has no parent and returns null rather than itself.
     */
    public CapitalRequirementsRow getRootParent() {
        CapitalRequirementsRow parent = this.parent;
        CapitalRequirementsRow result = parent;
        while (parent != null) {
            result = parent;
            parent = parent.getParent();
        }
        return result;
    }

    public String getType() {
        return type;
    }

    public String getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public abstract List<PositionEntry> lookupPositionEntries(Account account);

    /**
     * Pre-order walk in which this row's percent is set before its children's, and every
     * descendant uses the same account.
     */
    void recursivelyUpdateMarginUsagePercents(Account account) {
        updateMarginUsagePercent(account);
        for (CapitalRequirementsRow child : children) {
            child.recursivelyUpdateMarginUsagePercents(account);
        }
    }

    public void setExpanded(boolean expanded) { this.isExpanded.setValue(expanded);}

    /**
     * Equal values, including two nulls, fire nothing. Otherwise the change event is built from
     * the old and new values before the field is overwritten and is triggered only afterwards, so
     * listeners see the updated field.
     */
    public void setMarginUsagePercent(Percent marginUsagePercent) {
        if (Objects.equals(this.marginUsagePercent, marginUsagePercent)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.marginUsagePercent, this.marginUsagePercent, marginUsagePercent);
        this.marginUsagePercent = marginUsagePercent;
        trigger(event);
    }

    void setParent(CapitalRequirementsRow parent) {
        this.parent = parent;
    }

    /**
     * With no account there is nothing to select, so the checkbox is hidden; otherwise it is
     * hidden when the row maps to no account positions.
     */
    public boolean shouldHideCheckbox(Account account) {
        if (account == null) {
            return true;
        }
        List<PositionEntry> positionEntries = lookupPositionEntries(account);
        return CollectionUtil.isEmpty(positionEntries);
    }

	/**
	 * Adds the group's own entries first and then recurses into nested groups, giving a
	 * depth-first pre-order list with no removal of duplicates.
	 */
	static void appendCapReqEntries(List<CapitalRequirementsPositionEntry> capReqPositionEntries,
								  CapitalRequirementsGroup group) {
		capReqPositionEntries.addAll(group.getPositionEntries());
		for (CapitalRequirementsGroup childGroup : group.getGroups()) {
			appendCapReqEntries(capReqPositionEntries, childGroup);
		}
	}

    /**
     * Uses the same depth-first order as appendCapReqEntries, but resolves each entry to the
     * account's position and drops it when that position is missing or its asset type is
     * fixed-income-like.
     */
    static void appendEntries(Account account, List<PositionEntry> entries, CapitalRequirementsGroup group) {
        for (CapitalRequirementsPositionEntry capReqEntry : group.getPositionEntries()) {
            PositionEntry positionEntry = lookupPositionEntry(capReqEntry, account);
            if (positionEntry != null && !positionEntry.getSecurity().getAssetType().isFixedIncomeLike()) {
                entries.add(positionEntry);
            }
        }
        for (CapitalRequirementsGroup childGroup : group.getGroups()) {
            appendEntries(account, entries, childGroup);
        }
    }
}
