/*
 * Remote implementation: calculateRiskAnalysis serializes the request into a new JSON object,
 * sends it asynchronously through TwHttpClient to the "risk-calculator"/"risk-analysis" path, and
 * parses the reply into a RiskAnalysisCalculationResponse. The enabled flag is separate from
 * requests; calculateRiskAnalysis does not check it.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwRiskCalculatorService implements RiskCalculatorService
{
    private final TwHttpClient httpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private boolean isEnabled;
    private static final String RISK_CALCULATOR_PATH = "risk-calculator";
    private static final String RISK_ANALYSIS_PATH = "risk-analysis";

    @Inject
    public TwRiskCalculatorService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        isEnabled = false;
    }

    @Override
    public void enable() { isEnabled = true; }

    @Override
    public boolean isEnabled() { return isEnabled; }

    @Override
    public WrappedRequestState<RiskAnalysisCalculationResponse> calculateRiskAnalysis(RiskAnalysisCalculationRequest riskRequest)
    {
        // A fresh builder per call keeps separate requests from sharing JSON state.
        JsonObjectBuilder requestBuilder = jsonBuilderFactory.createObject();
        RiskAnalysisCalculationRequestSerializer.INSTANCE.serialize(riskRequest, requestBuilder);

        // The parser is applied to the reply through thenApply, so the caller receives the parsed
        // response rather than raw JSON.
        return httpClient.createAsync(requestBuilder, RISK_CALCULATOR_PATH, RISK_ANALYSIS_PATH)
                .thenApply(RiskAnalysisCalculationResponseParser::parse);
    }
}
