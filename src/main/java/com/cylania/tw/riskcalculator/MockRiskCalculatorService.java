/*
 * Stands in for the remote calculator by producing deterministic results without any network call:
 * calculateRiskAnalysis passes each underlying through createMockResponse and wraps the resulting
 * list as an immediate success. Only symbols, types, scenario values and the count of positions
 * shape the output; quantities, volatility, prices and the request-level time and rate are
 * ignored.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

@Reusable
public class MockRiskCalculatorService implements RiskCalculatorService
{
    private boolean isEnabled = false;

    @Inject
    public MockRiskCalculatorService() { }

    @Override
    public void enable() { isEnabled = true; }

    @Override
    public boolean isEnabled() { return isEnabled; }

    /**
     * Values depend only on the position's 1-based index and a scalar that runs -5, -4, -3, -2,
     * -1, 1, 2, ... across scenarios; for the second position's first scenario, profit/loss is
     * -10, delta -100, gamma -200, theta -300, rho -400 and vega -500.
     */
    private UnderlyingCalculationResponse createMockResponse(UnderlyingCalculationRequest underlyingRequest) {
        List<PositionResult> positionResults = new ArrayList<>();
        int positionNumber = 1;

        for(PositionRequest positionRequest: underlyingRequest.getPositions()) {
            List<ScenarioResult> scenarioResults = new ArrayList<>();
            int scalar = -5;

            for (double scenario : underlyingRequest.getScenarios()) {
                scenarioResults.add(new ScenarioResult(scenario, scalar * positionNumber, scalar * positionNumber * 10, scalar * positionNumber * 20, scalar * positionNumber * 30, scalar * positionNumber * 40, scalar * positionNumber * 50));

                // Skip zero so every scenario gets a non-zero value
                scalar++;

                if(scalar == 0)
                    scalar++;
            }

            positionResults.add(new PositionResult(positionRequest.getInstrumentSymbol(), positionRequest.getInstrumentType(), scenarioResults));
            positionNumber++;
        }

        return new UnderlyingCalculationResponse(underlyingRequest.getUnderlyingInstrumentSymbol(), underlyingRequest.getUnderlyingInstrumentType(), positionResults);
    }

    @Override
    public WrappedRequestState<RiskAnalysisCalculationResponse> calculateRiskAnalysis(RiskAnalysisCalculationRequest riskRequest) {
        List<UnderlyingCalculationResponse> underlyingResponses = riskRequest.getUnderlyings().stream().map(request -> createMockResponse(request)).collect(Collectors.toList());
        return WrappedRequestState.wrappedSuccess(new RiskAnalysisCalculationResponse(underlyingResponses));
    }
}
