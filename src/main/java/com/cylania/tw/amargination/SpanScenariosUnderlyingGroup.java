/*
 * Gathers the SPAN scenario results for one underlying, together with a description, the
 * volatility scan range and the initial requirement formula, and serves per-scenario display text
 * and worst-case flags. The results are re-keyed by scenario in an EnumMap, so iteration follows
 * scenario declaration order.
 */
package com.cylania.tw.amargination;

import com.cylania.boule.BouleObject;
import com.cylania.util.NumberFormatUtil;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import tasty.common.Percent;

public class SpanScenariosUnderlyingGroup extends BouleObject {
	/**
	 * These three lines match the three lines of each SpanScenario title (number, price move,
	 * direction), so they can label the header rows.
	 */
	public static final String DESCRIPTION_TITLE = "Scenario\nCurrent Price\nVolatility";
	
	private final String description;
	private final String underlyingSymbol;
	private final Map<SpanScenario, SpanScenarioResult> netLiqChanges;
	private final Percent volatilityScanRangeMagnitude;
	private final InitialRequirementFormula initialRequirementFormula;
	
	public SpanScenariosUnderlyingGroup (String description, String underlyingSymbol, List<SpanScenarioResult> netLiqChanges, Percent volatilityScanRangeMagnitude, InitialRequirementFormula initialRequirementFormula) {
		this.description = description;
		this.underlyingSymbol = underlyingSymbol;
		// The list is copied into the map. If two results share a scenario, the later one replaces
		// the earlier, and later changes to the list are not seen here.
		this.netLiqChanges = new EnumMap<>(SpanScenario.class);
		netLiqChanges.forEach(result -> this.netLiqChanges.put(result.getScenario(), result));
		this.volatilityScanRangeMagnitude = volatilityScanRangeMagnitude;
		this.initialRequirementFormula = initialRequirementFormula;
	}
	
	public String getDescription () {
		return description;
	}
	
	public String getDisplayValue (SpanScenario scenario) {
		// Callers must ask only for scenarios that were in the constructor's list; for a missing
		// one, the map returns null and this throws NullPointerException, and the same holds for
		// isWorstCase.
		return netLiqChanges.get(scenario).getDisplayValue();
	}
	
	public InitialRequirementFormula getInitialRequirementFormula () {
		return initialRequirementFormula;
	}
	
	/**
	 * This returns the internal map itself, so changes to it, or setWorstCase calls on its
	 * results, show up in this group.
	 */
	public Map<SpanScenario, SpanScenarioResult> getNetLiqChanges () {
		return netLiqChanges;
	}
	
	public String getUnderlyingSymbol () {
		return underlyingSymbol;
	}
	
	public String getVolatilityScanRangeLabel() {
		return "+/-"+NumberFormatUtil.percentWithFraction(getVolatilityScanRangeMagnitude());
	}
	
	public Percent getVolatilityScanRangeMagnitude() {
		return volatilityScanRangeMagnitude;
	}
	
	public String getVolatilityScanRangeTooltip() {
		return NumberFormatUtil.percentWithFraction2(getVolatilityScanRangeMagnitude())+" volatility scan range";
	}
	
	public boolean isWorstCase (SpanScenario scenario) {
		return netLiqChanges.get(scenario).isWorstCase();
	}
}
