/*
 * Results for one underlying: its symbol and asset type plus one PositionResult per position. The
 * parser fills the type with AssetType.UNKNOWN when the reply's type string is not recognised, and
 * the mock copies symbol and type straight from the request.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.trade.model.AssetType;

import java.util.List;

public class UnderlyingCalculationResponse
{
    private final String underlyingInstrumentSymbol;
    private final AssetType underlyingInstrumentType;
    private final List<PositionResult> positionResults;

    public UnderlyingCalculationResponse(String underlyingInstrumentSymbol, AssetType underlyingInstrumentType, List<PositionResult> positionResults) {
        this.underlyingInstrumentSymbol = underlyingInstrumentSymbol;
        this.underlyingInstrumentType = underlyingInstrumentType;
        this.positionResults = positionResults;
    }

    public List<PositionResult> getPositionResults() {
        return positionResults;
    }

    public String getUnderlyingInstrumentSymbol() {
        return underlyingInstrumentSymbol;
    }

    public AssetType getUnderlyingInstrumentType() {
        return underlyingInstrumentType;
    }
}
