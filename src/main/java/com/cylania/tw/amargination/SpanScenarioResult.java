/*
 * Pairs one SPAN scenario with its netLiqChange cost. The worst-case flag is the only mutable
 * field; it stays false until setWorstCase is called, so whoever builds the results must mark the
 * worst one.
 */
package com.cylania.tw.amargination;

import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;

public class SpanScenarioResult {
	private final SpanScenario scenario;
	private final Cost netLiqChange;
	private boolean isWorstCase;
	
	public SpanScenarioResult (SpanScenario scenario, Cost netLiqChange) {
		this.scenario = scenario;
		this.netLiqChange = netLiqChange;
	}
	
	public String getDisplayValue() {
		return CostFormatUtil.total(netLiqChange, false);
	}
	
	public Cost getNetLiqChange () {
		return netLiqChange;
	}
	
	public SpanScenario getScenario () {
		return scenario;
	}
	
	public boolean isWorstCase() {
		return isWorstCase;
	}
	
	public void setWorstCase(boolean isWorstCase) {
		this.isWorstCase = isWorstCase;
	}
}
