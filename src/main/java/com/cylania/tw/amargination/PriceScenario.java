/*
 * Names four price scenarios, each with a spelled-out key.
 */
package com.cylania.tw.amargination;

public enum PriceScenario {
	SCENARIO_1("one"), 
	SCENARIO_2("two"), 
	SCENARIO_3("three"), 
	SCENARIO_4("four");

	private final String scenarioNumberKey;
	private final int scenarioNumber;
	
	PriceScenario(String scenarioNumberKey) {
		this.scenarioNumberKey = scenarioNumberKey;
		// The number is ordinal()+1, so SCENARIO_1 gives 1, and reordering the constants renumbers
		// them.
		scenarioNumber = ordinal()+1;
	}

	public int getScenarioNumber() {
		return scenarioNumber;
	}

	public String getScenarioNumberKey() {
		return scenarioNumberKey;
	}
}
