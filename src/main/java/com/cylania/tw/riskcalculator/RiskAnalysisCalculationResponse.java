/*
 * Top-level calculation result: one UnderlyingCalculationResponse per underlying, in the order the
 * service or parser produced them.
 */
package com.cylania.tw.riskcalculator;

import java.util.List;

public class RiskAnalysisCalculationResponse
{
    private final List<UnderlyingCalculationResponse> underlyings;

    public RiskAnalysisCalculationResponse(List<UnderlyingCalculationResponse> underlyings) {
        this.underlyings = underlyings;
    }

    public List<UnderlyingCalculationResponse> getUnderlyings() {
        return underlyings;
    }
}
