/*
 * Immutable holder for one public margin setting, the risk-free rate as a Percent.
 */
package com.cylania.tw.amargination;

import tasty.common.Percent;

public class MarginRequirementsPublicConfiguration {
	private final Percent riskFreeRate;
	
	public MarginRequirementsPublicConfiguration (Percent riskFreeRate) {
		this.riskFreeRate = riskFreeRate;
	}
	
	public Percent getRiskFreeRate() {
		return riskFreeRate;
	}
}
