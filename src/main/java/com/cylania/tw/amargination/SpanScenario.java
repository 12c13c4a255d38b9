/*
 * Lists sixteen SPAN scenarios, each pairing a price move label with a volatility direction. The
 * title stacks the number, the move and the direction on three lines for use as a column header.
 */
package com.cylania.tw.amargination;

public enum SpanScenario {
	SCENARIO_1("one", "UNCH", "UP"), 
	SCENARIO_2("two", "UNCH", "DOWN"), 
	SCENARIO_3("three", "+33%", "UP"), 
	SCENARIO_4("four", "+33%", "DOWN"), 
	SCENARIO_5("five", "-33%", "UP"), 
	SCENARIO_6("six", "-33%", "DOWN"), 
	SCENARIO_7("seven", "+67%", "UP"), 
	SCENARIO_8("eight", "+67%", "DOWN"), 
	SCENARIO_9("nine", "-67%", "UP"), 
	SCENARIO_10("ten", "-67%", "DOWN"), 
	SCENARIO_11("eleven", "+100%", "UP"), 
	SCENARIO_12("twelve", "+100%", "DOWN"), 
	SCENARIO_13("thirteen", "-100%", "UP"), 
	SCENARIO_14("fourteen", "-100%", "DOWN"), 
	SCENARIO_15("fifteen", "+300%", "UP"), 
	SCENARIO_16("sixteen", "-300%", "UP");

	private final String scenarioNumberKey;
	private final int scenarioNumber;
	private final String title;
	
	SpanScenario(String scenarioNumberKey, String change, String direction) {
		this.scenarioNumberKey = scenarioNumberKey;
		// Numbers follow declaration order. For example, SCENARIO_3 gets 3 and the title
		// "3\n+33%\nUP", so inserting or reordering constants changes both the number and the
		// title.
		scenarioNumber = ordinal()+1;
		title = String.join("\n", Integer.toString(scenarioNumber), change, direction);
	}

	int getScenarioNumber() {
		return scenarioNumber;
	}

	String getScenarioNumberKey() {
		return scenarioNumberKey;
	}

	public String getTitle() {
		return title;
	}
}
