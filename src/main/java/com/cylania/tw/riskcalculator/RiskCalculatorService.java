/*
 * By default enable has no effect and isEnabled reports false; both shown implementations override
 * these with a flag set by enable.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.util.WrappedRequestState;

/**
 * A service for calculating risk/profit/loss for positions.
 */
public interface RiskCalculatorService
{
    WrappedRequestState<RiskAnalysisCalculationResponse> calculateRiskAnalysis(RiskAnalysisCalculationRequest request);

    default void enable() { }
    default boolean isEnabled() { return false; }
}
