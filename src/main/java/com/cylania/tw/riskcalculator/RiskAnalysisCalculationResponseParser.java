/*
 * Builds a RiskAnalysisCalculationResponse from a parsed JSON snapshot, descending from
 * "underlyings" to "position-results" to "scenarios" and mapping each array element with
 * TwParseUtil.parseArray. Unrecognised asset type strings become AssetType.UNKNOWN rather than
 * failing, and the six computed figures are normalised so missing or NaN values read as zero.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.parser.TwParseUtil;

import java.util.List;

public enum RiskAnalysisCalculationResponseParser
{
    INSTANCE;

    /**
     * Reads with a default of 0, then maps NaN to 0 as well, so a missing "vega" and a NaN "vega"
     * both give 0.0 while 1.5 passes through unchanged.
     */
    private static double nanToZero(SourceHelper snapshot, String name) {
        double value = snapshot.getDouble(name, 0d);
        return Double.isNaN(value) ? 0d : value;
    }

    public static RiskAnalysisCalculationResponse parse(SourceHelper snapshot) {
        List<UnderlyingCalculationResponse> underlyings = TwParseUtil.parseArray(snapshot.getArray("underlyings"), child -> parseUnderlying(child));
        return new RiskAnalysisCalculationResponse(underlyings);
    }

    private static PositionResult parsePositionResult(SourceHelper snapshot) {
        String instrumentSymbol = snapshot.getString("instrument-symbol");
        // The position level reads "instrument-symbol" and "instrument-type", whereas the
        // underlying level uses the "underlying-" prefixed keys.
        AssetType instrumentType = TwSymbolUtil.parseAssetTypeOpt(snapshot.getString("instrument-type")).orElse(AssetType.UNKNOWN);
        List<ScenarioResult> scenarios = TwParseUtil.parseArray(snapshot.getArray("scenarios"), child -> parseScenarioResult(child));
        return new PositionResult(instrumentSymbol, instrumentType, scenarios);
    }

    private static ScenarioResult parseScenarioResult(SourceHelper snapshot) {
        // Read without a default and not passed through nanToZero, unlike the six values below, so
        // a NaN here is not replaced by zero.
        double scenarioPercent = snapshot.getDouble("scenario-percent");
        double profitLoss = nanToZero(snapshot, "profit-loss");
        double delta = nanToZero(snapshot,"delta");
        double gamma = nanToZero(snapshot,"gamma");
        double theta = nanToZero(snapshot,"theta");
        double rho = nanToZero(snapshot,"rho");
        double vega = nanToZero(snapshot,"vega");

        return new ScenarioResult(scenarioPercent, profitLoss, delta, gamma, theta, rho, vega);
    }

    private static UnderlyingCalculationResponse parseUnderlying(SourceHelper snapshot) {
        String underlyingInstrumentSymbol = snapshot.getString("underlying-instrument-symbol");
        AssetType underlyingInstrumentType = TwSymbolUtil.parseAssetTypeOpt(snapshot.getString("underlying-instrument-type")).orElse(AssetType.UNKNOWN);
        List<PositionResult> positionResults = TwParseUtil.parseArray(snapshot.getArray("position-results"), child -> parsePositionResult(child));
        return new UnderlyingCalculationResponse(underlyingInstrumentSymbol, underlyingInstrumentType, positionResults);
    }
}
