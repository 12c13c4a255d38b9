/*
 * Per-position output: the instrument's symbol and type with one ScenarioResult per scenario,
 * built either by the mock service or by the parser from each "position-results" element.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.trade.model.AssetType;

import java.util.List;

public class PositionResult
{
    private final String instrumentSymbol;
    private final AssetType instrumentType;
    /**
     * Stored as given; the constructor keeps the caller's list reference.
     */
    private final List<ScenarioResult> scenarios;

    public PositionResult(String instrumentSymbol, AssetType instrumentType, List<ScenarioResult> scenarios) {
        this.instrumentSymbol = instrumentSymbol;
        this.instrumentType = instrumentType;
        this.scenarios = scenarios;
    }

    public String getInstrumentSymbol() {
        return instrumentSymbol;
    }

    public AssetType getInstrumentType() { return instrumentType; }

    public List<ScenarioResult> getScenarios() { return scenarios; }
}
