/*
 * Immutable description of one position sent for calculation; equals compares quantity, symbol and
 * type exactly but volatility with a tolerance via volEquals.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.trade.model.AssetType;

import java.util.Objects;

public class PositionRequest
{
    private final String instrumentSymbol;
    private final AssetType instrumentType;
    private final double quantity;
    /**
     * Boxed so it can be absent; a null volatility is left out of the serialized request.
     */
    private final Double volatility;

    public PositionRequest(String instrumentSymbol, AssetType instrumentType, double quantity, Double volatility) {
        this.instrumentSymbol = instrumentSymbol;
        this.instrumentType = instrumentType;
        this.quantity = quantity;
        this.volatility = volatility;
    }

    /**
     * Null-aware tolerance check: two nulls match, a single null does not, otherwise values within
     * 0.000001 match, so 0.25 and 0.2500005 are equal while 0.25 and 0.25001 are not.
     */
    static boolean volEquals(Double first, Double second) {
        if(first == null && second == null)
            return true;

        if(first == null || second == null)
            return false;

        return RiskCalcEqualityUtil.closeTo(first, second);
    }

    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof PositionRequest))
            return false;

        PositionRequest other = (PositionRequest)ob;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return (Double.compare(quantity, other.quantity) == 0) && Objects.equals(instrumentSymbol, other.instrumentSymbol) && instrumentType == other.instrumentType && volEquals(volatility, other.volatility);
    }

    public String getInstrumentSymbol() {
        return instrumentSymbol;
    }

    public AssetType getInstrumentType() {
        return instrumentType;
    }

    public double getQuantity() {
        return quantity;
    }

    public Double getVolatility() { return volatility; }

    @Override
    public int hashCode() {
        return Objects.hash(instrumentSymbol, instrumentType, quantity, volatility);
    }

    @Override
    public String toString() {
        return "PositionRequest{" +
                "instrumentSymbol='" + instrumentSymbol + '\'' +
                ", instrumentType=" + instrumentType +
                ", quantity=" + quantity +
                ", volatility=" + volatility +
                '}';
    }
}
