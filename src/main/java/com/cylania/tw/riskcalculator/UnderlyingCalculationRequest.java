/*
 * One underlying's share of a request: its security, asset type and price, the scenario values to
 * evaluate, and the positions on it. equals matches prices exactly, scenarios with a per-element
 * tolerance and positions through PositionRequest.equals, and the serializer reads these fields to
 * build each "underlyings" entry.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import java.util.List;
import java.util.Objects;

public class UnderlyingCalculationRequest
{
    private final Security underlyingInstrument;
    private final AssetType underlyingInstrumentType;
    private final double underlyingPrice;
    /**
     * Each value yields one ScenarioResult per position in the response; the mock keeps the same
     * order.
     */
    private final List<Double> scenarios;
    private final List<PositionRequest> positions;

    public UnderlyingCalculationRequest(Security underlyingInstrument, AssetType underlyingInstrumentType, double underlyingPrice, List<Double> scenarios, List<PositionRequest> positions) {
        this.underlyingInstrument = underlyingInstrument;
        this.underlyingInstrumentType = underlyingInstrumentType;
        this.underlyingPrice = underlyingPrice;
        this.scenarios = scenarios;
        this.positions = positions;
    }

    /**
     * Compares in order with a 0.000001 tolerance, so [-10.0, 10.0] equals [-10.0000004, 10.0] but
     * not [10.0, -10.0]; both lists must be non-null because size() is called on each.
     */
    private static boolean scenariosEqual(List<Double> first, List<Double> second) {
        if(first.size() != second.size())
            return false;

        for(int i = 0; i < first.size(); i++) {
            if(!RiskCalcEqualityUtil.closeTo(first.get(i), second.get(i)))
                return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof UnderlyingCalculationRequest))
            return false;

        UnderlyingCalculationRequest other = (UnderlyingCalculationRequest)ob;

        // The instrument type is an enum compared by identity; the instrument itself goes through
        // Security.equals via Objects.equals.
        return (Double.compare(underlyingPrice, other.underlyingPrice) == 0) && Objects.equals(underlyingInstrument, other.underlyingInstrument) && underlyingInstrumentType == other.underlyingInstrumentType && scenariosEqual(scenarios, other.scenarios) && Objects.equals(positions, other.positions);
    }

    public List<PositionRequest> getPositions() {
        return positions;
    }

    public List<Double> getScenarios() {
        return scenarios;
    }

    public Security getUnderlyingInstrument() {
        return underlyingInstrument;
    }

    /**
     * Derived from the security on each call, so underlyingInstrument must be non-null for the
     * serializer, the mock and this getter.
     */
    public String getUnderlyingInstrumentSymbol() {
        return underlyingInstrument.getSymbol();
    }

    public AssetType getUnderlyingInstrumentType() {
        return underlyingInstrumentType;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    @Override
    public int hashCode() {
        return Objects.hash(underlyingInstrument, underlyingInstrumentType, underlyingPrice, scenarios, positions);
    }

    @Override
    public String toString() {
        return "UnderlyingCalculationRequest{" +
                "underlyingInstrument=" + underlyingInstrument +
                ", underlyingInstrumentType=" + underlyingInstrumentType +
                ", underlyingPrice=" + underlyingPrice +
                ", scenarios=" + scenarios +
                ", positions=" + positions +
                '}';
    }
}
