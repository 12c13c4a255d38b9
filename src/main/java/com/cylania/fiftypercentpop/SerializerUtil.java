/*
 * Converts between FiftyPercentPopInput, FiftyPercentPopResult and the JSON used by the remote
 * calculator. serialize writes the input's scalar fields and a legs array under hyphenated keys.
 * deserialize reads a response into a result sized by num-of-paths, rebuilding path results, costs
 * from value/effect key pairs, percents from fractions, and the two histograms. The enum and its
 * single constant $ serve only as a holder for static methods.
 */
package com.cylania.fiftypercentpop;

import com.cylania.fiftypercentpop.Histogram.Range;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.util.TwCostUtil;

import java.util.ArrayList;
import java.util.List;

import tasty.common.Percent;

public enum SerializerUtil {
    $;

    public static FiftyPercentPopResult deserialize(SourceHelper input) {
        final int size = input.getInt("num-of-paths");

        FiftyPercentPopResult result = new FiftyPercentPopResult(size);

        SourceArrayHelper pathResults = input.getArray("path-results");
        PathResult[] results = result.getPathResults();
        // results was sized from num-of-paths, so the path-results array must not be longer than
        // that; any extra slots keep whatever the result constructor put there.
        for (int i = 0; i < pathResults.length(); i++) {
            results[i] = parsePathResult(pathResults.getChild(i));
        }

        result.setConditionalValueAtRisk(TwCostUtil.parseCost(
                input,
                "conditional-value-at-risk-cost",
                "conditional-value-at-risk-cost-effect"));
        result.setProbabilityOfMakingTarget(parsePercent(input, "probability-of-making-target"));
        result.setStepsPerDay(input.getInt("steps-per-day"));
        result.setTargetCost(TwCostUtil.parseCost(input, "target-cost", "target-cost-effect"));
        result.setTargetFractionOfCost(parsePercent(input, "target-fraction-of-cost"));
        result.setTheoreticalCost(TwCostUtil.parseCost(
                input,
                "theoretical-cost",
                "theoretical-cost-effect"));
        result.setTheoreticalPriceMovementForOneDay(input.getDouble("theoretical-price-movement-for-one-day"));
        result.setTheoreticalSpotPrice(input.getDouble("theoretical-spot-price"));
        result.setTotalMillisecondsToCompute(input.getLong("total-milliseconds-to-compute"));
        result.setWinnerCount(input.getInt("winner-count"));

        result.setPriceHistogram(parseHistogramData(
                input.getChildren("price-histogram")));
        result.setWinningStepsHistogram(parseHistogramData(
                input.getChildren("winning-steps-histogram")));

        return result;
    }

    /**
     * Builds a Histogram from its range list alone: min, max, rangeValueDelta and rangeCount stay
     * zero, so only getRanges and each Range's count carry data. Each range keeps the index given
     * in the data and the order in which it arrives.
     */
    private static Histogram parseHistogramData(Iterable<SourceHelper> input) {
        Histogram histogram = new Histogram();

        List<Range> newRanges = new ArrayList<>();
        for (SourceHelper helper : input) {
            int count = helper.getInt("count");
            int rangeIndex = helper.getInt("range-index");
            double low = helper.getDouble("low");
            double high = helper.getDouble("high");

            Range range = new Range(rangeIndex, low, high);
            range.setCount(count);
            newRanges.add(range);
        }
        histogram.setRanges(newRanges.toArray(new Range[newRanges.size()]));

        return histogram;
    }

    private static PathResult parsePathResult(SourceHelper input) {
        // Every path read here is marked as a winner, whatever the data contains.
        return new PathResult(
                true,
                input.getInt("steps"),
                TwCostUtil.parseCost(input, "cost", "cost-effect"),
                input.getDouble("stock-price"));
    }

    private static Percent parsePercent(SourceHelper input, String field) {
        return Percent.fromFraction(input.getDouble(field));
    }

    public static void serialize(FiftyPercentPopInput input, JsonObjectBuilder output) {
        output.put("current-stock-price", input.currentStockPrice);
        output.put("current-time-at", input.currentDate);
        output.put("histogram-ideal-range-count", input.idealRangeCount);
        // The cost goes out as an amount plus a tokenized effect, the same value/effect split that
        // deserialize reads for costs.
        output.put("initial-cost", input.initialCost.getValue());
        output.put("initial-cost-effect", TokenizerUtil.tokenize(input.initialCost.getEffect()));
        // Interest rate and volatility go out as fractions; targetFractionOfCost is written as the
        // input holds it.
        output.put("interest-rate", input.interestRate.getFraction());
        output.put("target-fraction-of-cost", input.targetFractionOfCost);
        output.put("volatility", input.volatility.getFraction());

        JsonArrayBuilder legs = output.createNestedArray("legs");
        for (RequestEntry leg : input.securityEntries) {
            // Options send days-to-expiration as the integer day count and both implied
            // volatilities as decimals that may be NaN. Stock legs send only action, type and
            // quantity. Any other asset type adds no entry to legs.
            switch (leg.getAssetType()) {
                case OPTION:
                    JsonObjectBuilder option = legs.addNestedObject();
                    option.put("action", TokenizerUtil.tokenize(leg.getAction()));
                    option.put("asset-type", TokenizerUtil.tokenize(leg.getAssetType()));
                    option.put("call-or-put", TokenizerUtil.tokenize(leg.getCallOrPut()));
                    option.put("days-to-expiration", leg.getDaysToExpiration());
                    option.put("quantity", leg.getQuantity().serializableValue());
                    option.put("strike-price", leg.getStrikePrice());

                    option.put("contract-implied-volatility", leg.getContractImpliedVolatilityAsDecimal());
                    option.put("expiration-implied-volatility", leg.getExpirationImpliedVolatilityAsDecimal());
                    break;

                case STOCK:
                    JsonObjectBuilder stock = legs.addNestedObject();
                    stock.put("action", TokenizerUtil.tokenize(leg.getAction()));
                    stock.put("asset-type", TokenizerUtil.tokenize(leg.getAssetType()));
                    stock.put("quantity", leg.getQuantity().serializableValue());
                    break;

            }
        }
    }
}
