/*
 * Models one margin group: a strategy description, its underlying, requirement and charge amounts,
 * risk percentages, nested child groups and the position entries behind it. Child groups and
 * position entries start as empty mutable lists and are filled after construction through
 * getGroups and getPositionEntries. A group is therefore only complete once those additions have
 * been made. The parent link lets getUnderlyingParent climb to the top of the tree.
 * getSimpleDescription picks a display label from the calculation type, a fixed label table, or
 * the underlying's translated symbol.
 */
package com.cylania.tw.amargination;

import com.cylania.text.TextBundleEntries;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.ArrayList;
import java.util.List;

import tasty.common.Percent;

public class CapitalRequirementsGroup
{
	/**
	 * Maps raw description codes to short display labels for getSimpleDescription. LONG_UNDERLYING
	 * and SHORT_UNDERLYING both map to "Shares", so the label alone cannot tell them apart.
	 */
	private static final TextBundleEntries SIMPLE_DESCRIPTION = TextBundleEntries.create(
		"VERTICAL",         "Vertical",
		"STRANGLE",         "Strangle",
		"STRADDLE",         "Straddle",
		"NAKED_OPTION",     "Option",
		"IRON_CONDOR",      "Iron Condor",
		"COVERED",         "Covered",
		"CONDOR",           "Condor",
		"BUTTERFLY", "Butterfly",
		"CALENDAR", "Calendar",
		"DIAGONAL", "Diagonal",
		"LONG_UNDERLYING", "Shares",
		"SHORT_UNDERLYING", "Shares",
		"UNIVERSAL_SPREAD", "Spread",
		"FUTURES_CONTRACT", "Futures Outright",
		"FUTURES_CALENDAR_SPREAD", "Futures Calendar");
	
	/**
	 * Final but mutable; no constructor fills it, so callers add entries through
	 * getPositionEntries. getUnderlying falls back to the first entry here.
	 */
	private final List<CapitalRequirementsPositionEntry> positionEntries = new ArrayList<>(0);
	/**
	 * Child groups, added by callers through getGroups after construction; each child's parent
	 * field points back to this group.
	 */
	private final List<CapitalRequirementsGroup> groups = new ArrayList<>(0);
	private final String description;
	private final Security underlying;
	private final String marginCalculationType;
	private final Cost marginRequirement;
	private final Cost initialRequirement;
	private final Cost buyingPower;
	private final Cost maintenanceRequirement;
	private final Cost regTMarginRequirement;
	private final boolean includesWorkingOrder;
	/**
	 * Null for a top-level group. Parents are fixed at construction and must exist before their
	 * children, so the chain always ends at a group without a parent.
	 */
	private final CapitalRequirementsGroup parent;
	private final Percent priceIncrease;
	private final Percent priceDecrease;
	private final Cost alternativeMinimumCharge;
	private final Cost finraAlternativeMinimumCharge;
	private final Cost alternativeVegaMinimumCharge;
	private final Cost alternativeExtrinsicMinimumCharge;
	private final Percent expectedPriceRangeUp;
	private final Percent expectedPriceRangeDown;
	private final Percent pointOfNoReturn;
	private final boolean hasElevatedEarningsRequirements;
	
	/**
	 * Builds a group with no parent, Percent.NAN for every percentage, null for the four
	 * alternative charges, and no elevated earnings requirement.
	 */
	public CapitalRequirementsGroup(
			String description,
			Security underlying,
			String marginCalculationType,
			Cost marginRequirement,
			Cost initialRequirement,
			Cost buyingPower,
			Cost maintenanceRequirement,
			Cost regTMarginRequirement,
			boolean includesWorkingOrder)
	{
		this(
			description,
			underlying,
			marginCalculationType,
			marginRequirement,
			initialRequirement,
			buyingPower,
			maintenanceRequirement,
			regTMarginRequirement,
			includesWorkingOrder,
			null, // parent
			Percent.NAN, // priceIncrease
			Percent.NAN, // priceDecrease
			null, // alternativeMinimumCharge
			null, // finraAlternativeMinimumCharge
			null, // alternativeVegaMinimumCharge
			null, // alternativeExtrinsicMinimumCharge
			Percent.NAN, // expectedPriceRangeUp
			Percent.NAN, // expectedPriceRangeDown
			Percent.NAN, // pointOfNoReturn
			false // hasElevatedEarningsRequirements
		);
	}

	public CapitalRequirementsGroup(
		String description,
		Security underlying,
		String marginCalculationType,
		Cost marginRequirement,
		Cost initialRequirement,
		Cost buyingPower,
		Cost maintenanceRequirement,
		Cost regTMarginRequirement,
		boolean includesWorkingOrder,
		CapitalRequirementsGroup parent,
		Percent priceIncrease,
		Percent priceDecrease,
		Cost alternativeMinimumCharge,
		Cost finraAlternativeMinimumCharge,
		Cost alternativeVegaMinimumCharge,
		Cost alternativeExtrinsicMinimumCharge,
		Percent expectedPriceRangeUp,
		Percent expectedPriceRangeDown,
		Percent pointOfNoReturn,
		boolean hasElevatedEarningsRequirements)
	{
		super();

		this.description = description;
		this.underlying = underlying;
		this.marginCalculationType = marginCalculationType;
		this.marginRequirement = marginRequirement;
		this.initialRequirement = initialRequirement;
		this.buyingPower = buyingPower;
		this.maintenanceRequirement = maintenanceRequirement;
		this.regTMarginRequirement = regTMarginRequirement;
		this.includesWorkingOrder = includesWorkingOrder;
		this.parent = parent;
		this.priceIncrease = priceIncrease;
		this.priceDecrease = priceDecrease;
		this.alternativeMinimumCharge = alternativeMinimumCharge;
		this.finraAlternativeMinimumCharge = finraAlternativeMinimumCharge;
		this.alternativeVegaMinimumCharge = alternativeVegaMinimumCharge;
		this.alternativeExtrinsicMinimumCharge = alternativeExtrinsicMinimumCharge;
		this.expectedPriceRangeUp = expectedPriceRangeUp;
		this.expectedPriceRangeDown = expectedPriceRangeDown;
		this.pointOfNoReturn = pointOfNoReturn;
		this.hasElevatedEarningsRequirements = hasElevatedEarningsRequirements;
	}
	
	/**
	 * Builds a synthetic group labelled "Bond" that carries only a margin requirement. Its
	 * underlying, calculation type, buying power and other costs are null, so readers of those
	 * getters must allow for null.
	 */
	public static CapitalRequirementsGroup bond(Cost marginRequirement)
	{
		return new CapitalRequirementsGroup("Bond", null, null, marginRequirement, null, null, null, null, false);
	}

	/**
	 * Follows parent links until it reaches a group whose parent is null. For example, C with
	 * parent B, whose parent is A, returns A; a group with no parent returns itself.
	 */
	private CapitalRequirementsGroup recursiveGetUnderlyingParent(CapitalRequirementsGroup group)
	{
		
		final CapitalRequirementsGroup parent = group.parent;
		return parent == null
			? group
			: recursiveGetUnderlyingParent(parent);
	}

	public Cost getAlternativeExtrinsicMinimumCharge()
	{
		return alternativeExtrinsicMinimumCharge;
	}

	public Cost getAlternativeMinimumCharge()
	{
		return alternativeMinimumCharge;
	}

	public Cost getAlternativeVegaMinimumCharge()
	{
		return alternativeVegaMinimumCharge;
	}
	
	public Cost getBuyingPower()
	{
		return buyingPower;
	}
	
	public String getDescription()
	{
		return description;
	}

	public Percent getExpectedPriceRangeDown()
	{
		return expectedPriceRangeDown;
	}

	public Percent getExpectedPriceRangeUp()
	{
		return expectedPriceRangeUp;
	}

	public Cost getFinraAlternativeMinimumCharge()
	{
		return finraAlternativeMinimumCharge;
	}

	public List<CapitalRequirementsGroup> getGroups()
	{
		return groups;
	}

	public boolean getHasElevatedEarningsRequirements()
	{
		return hasElevatedEarningsRequirements;
	}

	public Cost getInitialRequirement()
	{
		return initialRequirement;
	}
	
	public Cost getMaintenanceRequirement()
	{
		return maintenanceRequirement;
	}

	public String getMarginCalculationType()
	{
		return marginCalculationType;
	}

	public Cost getMarginRequirement()
	{
		return marginRequirement;
	}

	public CapitalRequirementsGroup getParent()
	{
		return parent;
	}

	public Percent getPointOfNoReturn()
	{
		return pointOfNoReturn;
	}

	public List<CapitalRequirementsPositionEntry> getPositionEntries()
	{
		return positionEntries;
	}

	public Percent getPriceDecrease()
	{
		return priceDecrease;
	}

	public Percent getPriceIncrease()
	{
		return priceIncrease;
	}

	public Cost getRegTMarginRequirement()
	{
		return regTMarginRequirement;
	}

	public String getSimpleDescription()
	{
		// Calculation types starting with "Futures", "Portfolio" or "Reg T" keep the raw
		// description. The prefix match is case-sensitive, and a null type skips this branch.
		if(marginCalculationType != null
				&& (marginCalculationType.startsWith("Futures")
						|| marginCalculationType.startsWith("Portfolio")
						|| marginCalculationType.startsWith("Reg T")))
			return description;

		// Next, a known strategy code such as "IRON_CONDOR" is replaced by its label from the
		// table.
		final String fromBundle = SIMPLE_DESCRIPTION.getText(description);
		if(fromBundle != null)
			return fromBundle;
		
		// Uses getUnderlying rather than the field, so a group without an explicit underlying
		// still gets one from its first position entry.
		final Security underlying = getUnderlying();
		if(underlying == null)
			return description;

		// The translated symbol is used only when it begins with the description. For example,
		// description "SPY" with a translation starting "SPY" returns the translation; any other
		// translation returns the description unchanged.
		final String translated = TwSymbolUtil.INSTANCE.translate(underlying);
		return !translated.startsWith(description)
			? description
			: translated;
	}

	/**
	 * Prefers the explicit underlying. Otherwise it takes the underlying security of the first
	 * position entry, which is first in the order the entries were added (the parser sorts them by
	 * security first). With neither source it returns null.
	 */
	public Security getUnderlying()
	{
		if(underlying != null)
			return underlying;
		
		if(positionEntries.isEmpty())
			return null;
			
		return positionEntries
			.get(0)
			.getSecurity()
			.getUnderlyingSecurity();
	}

	/**
	 * Returns the top-level group of this group's tree, or this group itself when it has no
	 * parent.
	 */
	public CapitalRequirementsGroup getUnderlyingParent()
	{
		return recursiveGetUnderlyingParent(this);
	}

	public boolean isIncludesWorkingOrder()
	{
		return includesWorkingOrder;
	}
}
