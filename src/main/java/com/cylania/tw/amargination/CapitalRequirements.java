/*
 * Holds an account's capital requirement figures together with its margin groups and its SPAN
 * scenario groups. Every value is set once in the constructor. Total buying power is the only
 * derived value: it is folded from the groups' buying power at construction. Because the groups
 * list is stored by reference, later changes to it do not update that total. isPortfolioMarginType
 * compares the calculation type against a fixed label.
 */
package com.cylania.tw.amargination;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;

import java.util.List;

public class CapitalRequirements
{
	/**
	 * Compared with the margin calculation type by exact, case-sensitive equals, so a type that
	 * differs only in case or spacing does not count as portfolio margin.
	 */
	public static final String PORTFOLIO_MARGIN = "Portfolio Margin";
	
	private final String accountNumber;
	private final String description;
	private final String marginCalculationType;
	private final Cost initialRequirement;
	private final Cost marginRequirement;
	private final Cost maintenanceRequirement;
	private final Cost optionBuyingPower;
	private final Cost regTMarginRequirement;
	private final Cost regTOptionBuyingPower;
	/**
	 * Stored as passed in, not copied; getGroups hands out this same list.
	 */
	private final List<CapitalRequirementsGroup> groups;
	/**
	 * Not a constructor argument: the constructor computes it from groups and never recomputes it.
	 */
	private final Cost totalBuyingPower;
	private final double longBondValue;
	private final Cost bondMarginRequirement;
	private final List<SpanScenariosUnderlyingGroup> spanScenariosUnderlyingGroups;
	
	public CapitalRequirements(
			String accountNumber,
			String description,
			String marginCalculationType,
			Cost marginRequirement,
			Cost initialRequirement,
			Cost maintenanceRequirement,
			Cost optionBuyingPower,
			Cost regTMarginRequirement,
			Cost regTOptionBuyingPower,
			List<CapitalRequirementsGroup> groups,
			double longBondValue,
			Cost bondMarginRequirement,
			List<SpanScenariosUnderlyingGroup> spanScenariosUnderlyingGroups)
	{
		super();
		
		this.accountNumber = accountNumber;
		this.description = description;
		this.marginCalculationType = marginCalculationType;
		this.initialRequirement = initialRequirement;
		this.marginRequirement = marginRequirement;
		this.maintenanceRequirement = maintenanceRequirement;
		this.optionBuyingPower = optionBuyingPower;
		this.regTMarginRequirement = regTMarginRequirement;
		this.regTOptionBuyingPower = regTOptionBuyingPower;
		this.groups = groups;
		// Runs after groups is assigned and calls stream() on it, so groups must not be null.
		// Groups added to the list after this line are not counted in the total.
		this.totalBuyingPower = CapitalRequirements.deriveTotalBuyingPower(groups);
		this.longBondValue = longBondValue;
		this.bondMarginRequirement = bondMarginRequirement;
		this.spanScenariosUnderlyingGroups = spanScenariosUnderlyingGroups;
	}
	
	/**
	 * Starts from an empty CostBuilder and applies each group's buying power through
	 * CostBuilder.adjust, in list order. The combiner only matters for parallel streams; this
	 * stream is sequential. An empty list yields the Cost of an untouched builder.
	 */
	private static Cost deriveTotalBuyingPower(List<CapitalRequirementsGroup> groups)
	{
		return groups.stream()
			.map(CapitalRequirementsGroup::getBuyingPower)
			.reduce(new CostBuilder(), CostBuilder::adjust, CostBuilder::adjust)
			.toCost();
	}
	
	public String getAccountNumber()
	{
		return accountNumber;
	}
	
	public Cost getBondMarginRequirement()
	{
		return bondMarginRequirement;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public List<CapitalRequirementsGroup> getGroups()
	{
		return groups;
	}
	
	public Cost getInitialRequirement()
	{
		return initialRequirement;
	}
	
	public double getLongBondValue()
	{
		return longBondValue;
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
	
	public Cost getOptionBuyingPower()
	{
		return optionBuyingPower;
	}
	
	public Cost getRegTMarginRequirement()
	{
		return regTMarginRequirement;
	}
	
	public Cost getRegTOptionBuyingPower()
	{
		return regTOptionBuyingPower;
	}
	
	public List<SpanScenariosUnderlyingGroup> getSpanScenariosUnderlyingGroups()
	{
		return spanScenariosUnderlyingGroups;
	}
	
	public Cost getTotalBuyingPower()
	{
		return totalBuyingPower;
	}

	/**
	 * Calls equals on the constant, so a null calculation type returns false instead of throwing.
	 */
	public boolean isPortfolioMarginType()
	{
		return PORTFOLIO_MARGIN.equals(getMarginCalculationType());
	}
}
