/*
 * Carries the parts of an initial requirement calculation (the maintenance requirement with its
 * source label, the SPAN multiplier and the net option value) and renders them as a readable
 * formula. The initial requirement is stored as given rather than computed from the parts, so
 * explain() shows the terms without checking that they produce it.
 */
package com.cylania.tw.amargination;

import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;

public class InitialRequirementFormula {
	public static final double MAINTENANCE_MULTIPLIER = 1.1;
	private final Cost maintenanceRequirement;
	private final String maintenanceRequirementSource;
	private final double spanMultiplier;
	private final Cost netOptionValue;
	private final Cost initialRequirement;
	
	public InitialRequirementFormula (Cost maintenanceRequirement, String maintenanceRequirementSource, double spanMultiplier, Cost netOptionValue, Cost initialRequirement) {
		this.maintenanceRequirement = maintenanceRequirement;
		this.maintenanceRequirementSource = maintenanceRequirementSource;
		this.spanMultiplier = spanMultiplier;
		this.netOptionValue = netOptionValue;
		this.initialRequirement = initialRequirement;
	}
	
	/**
	 * The lines are joined with newlines, and the detail lines begin with a tab. Example: a
	 * maintenance requirement of 1000, the 1.1 multiplier, a SPAN multiplier of 1.0 and a net
	 * option value of 50 describe 1000 * 1.1 * 1.0 + 50 = 1150.
	 */
	public String explain() {
		return String.join("\n", 
				"Initial Requirement  =  Maintenance Requirement  *  Maintenance Multiplier  *  SPAN Multiplier  +  Net Option Value", 
				"", 
				"Where:", 
				"\tMaintenance Requirement  =  "+maintenanceRequirementSource+"  =  "+CostFormatUtil.currency2Decimal(maintenanceRequirement, false), 
				"\tMaintenance Multiplier = "+MAINTENANCE_MULTIPLIER, 
				"\tSPAN Multiplier = "+spanMultiplier, 
				"\tNet Option Value = "+CostFormatUtil.currency2Decimal(netOptionValue, false));
	}
	
	public Cost getInitialRequirement() {
		return initialRequirement;
	}
	
	public String getInitialRequirementFormatted() {
		return CostFormatUtil.currency2Decimal(initialRequirement, true);
	}
	
	/**
	 * These getters are package-private, so only code in this package can read the individual
	 * parts.
	 */
	Cost getMaintenanceRequirement () {
		return maintenanceRequirement;
	}
	
	String getMaintenanceRequirementSource () {
		return maintenanceRequirementSource;
	}
	
	Cost getNetOptionValue () {
		return netOptionValue;
	}
	
	double getSpanMultiplier () {
		return spanMultiplier;
	}
}
