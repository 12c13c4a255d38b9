/*
 * Turns a RiskAnalysisCalculationRequest into the JSON body for the risk-analysis call, walking
 * request, underlyings, then scenarios and positions, each nested level written into a fresh
 * object or array obtained from the parent builder. Numbers other than the underlying price are
 * written as strings via Double.toString, and the single INSTANCE holds no state.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.List;

import tasty.common.util.CollectionUtil;

public enum RiskAnalysisCalculationRequestSerializer implements JsonObjectSerializer<RiskAnalysisCalculationRequest>
{
    INSTANCE;

    @Override
    public void serialize(RiskAnalysisCalculationRequest request, JsonObjectBuilder builder) {
        builder.put("evaluation-time", request.getEvaluationTime());
        // Sent as a string, so 0.05 becomes "0.05" while very small rates appear in exponent form
        // such as "1.0E-4".
        builder.put("risk-free-rate", Double.toString(request.getRiskFreeRate()));
        serializeUnderlyings(request.getUnderlyings(), builder);
    }

    private void serializePosition(PositionRequest request, JsonObjectBuilder builder) {
        builder.put("instrument-symbol", request.getInstrumentSymbol());
        // Asset types are converted through TwSymbolUtil.toTwAssetType instead of being written
        // under the enum's own name.
        builder.put("instrument-type", TwSymbolUtil.toTwAssetType(request.getInstrumentType()));
        builder.put("quantity", Double.toString(request.getQuantity()));

        // A null volatility leaves the key out entirely, so that position carries no volatility.
        if(request.getVolatility() != null)
            builder.put("volatility", Double.toString(request.getVolatility()));
    }

    private void serializePositions(List<PositionRequest> positions, JsonObjectBuilder builder) {
        // When the list is reported empty no "positions" key is written at all, instead of an
        // empty array; scenarios and underlyings follow the same rule.
        if(CollectionUtil.isNotEmpty(positions)) {
            JsonArrayBuilder positionsArrayBuilder = builder.createNestedArray("positions");

            for (PositionRequest position : positions) {
                serializePosition(position, positionsArrayBuilder.addNestedObject());
            }
        }
    }

    private void serializeScenarios(List<Double> scenarios, JsonObjectBuilder builder) {
        if(CollectionUtil.isNotEmpty(scenarios)) {
            JsonArrayBuilder scenariosArrayBuilder = builder.createNestedArray("scenarios");

            for (double scenario : scenarios) {
                scenariosArrayBuilder.add(Double.toString(scenario));
            }
        }
    }

    private void serializeUnderlying(UnderlyingCalculationRequest request, JsonObjectBuilder builder) {
        builder.put("underlying-instrument-symbol", request.getUnderlyingInstrumentSymbol());
        builder.put("underlying-instrument-type", TwSymbolUtil.toTwAssetType(request.getUnderlyingInstrumentType()));
        // Formatted with QuotePriceFormatter against the instrument, unlike the other numbers, so
        // its text depends on the instrument as well as the value.
        builder.put("underlying-price", QuotePriceFormatter.format(request.getUnderlyingPrice(), request.getUnderlyingInstrument()));
        serializeScenarios(request.getScenarios(), builder);
        serializePositions(request.getPositions(), builder);
    }

    private void serializeUnderlyings(List<UnderlyingCalculationRequest> underlyings, JsonObjectBuilder builder) {
        if(CollectionUtil.isNotEmpty(underlyings)) {
            JsonArrayBuilder underlyingsArrayBuilder = builder.createNestedArray("underlyings");

            for (UnderlyingCalculationRequest underlying : underlyings) {
                serializeUnderlying(underlying, underlyingsArrayBuilder.addNestedObject());
            }
        }
    }
}
