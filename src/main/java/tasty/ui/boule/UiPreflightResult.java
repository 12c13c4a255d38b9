/*
 * Turns a PreflightResult into display strings for single UI fields, where each constant pairs a
 * PreflightResult property key with a formatter lambda. Most fee constants go through
 * formatFeeCalculationCost: it picks one FeeCalculation from the result, returns "--" when that is
 * null, and otherwise takes one Cost from it and formats it, by default through formatFees. The
 * buying power constant does its own null check and chooses its wording from the sign of the
 * impact. Callers read each pair through getKey and getFormatter.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;

import java.util.function.Function;

public enum UiPreflightResult implements UiBouleField<PreflightResult> {
    COMMISSION(PreflightResult.Property.feeCalculation, result -> formatFeeCalculationCost(result, PreflightResult::getFeeCalculation, FeeCalculation::getCommission)),
    TRANSACTION_FEES(PreflightResult.Property.feeCalculation, result -> formatFeeCalculationCost(result, PreflightResult::getFeeCalculation, FeeCalculation::getTransactionFees)),
    /**
     * Shows the total fees of the opening fee calculation with the default costsAndCharges
     * currency format.
     */
    ADDITIONAL_COST(PreflightResult.Property.feeCalculation, result -> formatFeeCalculationCost(result, PreflightResult::getFeeCalculation, FeeCalculation::getTotalFees)),
    /**
     * Shows the same total as ADDITIONAL_COST but through the four-argument overload, so it gets
     * the two-decimal currency format.
     */
    ADDITIONAL_COST_2DECIMAL(PreflightResult.Property.feeCalculation, result -> formatFeeCalculationCost(
            result, PreflightResult::getFeeCalculation, FeeCalculation::getTotalFees, CostFormatUtil.Field.costsAndCharges::formatCurrency2Decimal)),
    /**
     * Formats both halves separately and joins them with " + ", so a null fee calculation gives
     * "-- + --".
     */
    COMMISSION_PLUS_TRANSACTION_FEES(PreflightResult.Property.feeCalculation,
            result -> formatFeeCalculationCost(result, PreflightResult::getFeeCalculation, FeeCalculation::getCommission) + " + " +
                    formatFeeCalculationCost(result, PreflightResult::getFeeCalculation, FeeCalculation::getTransactionFees)),

    /**
     * Reads the closing fee calculation and is keyed on its own property rather than
     * feeCalculation.
     */
    CLOSING_COST(PreflightResult.Property.closingFeeCalculation, result -> formatFeeCalculationCost(result, PreflightResult::getClosingFeeCalculation, FeeCalculation::getTotalFees)),

    /**
     * The total fee value is a Cost and goes straight to formatFees, without the "--" fallback the
     * helper gives.
     */
    TOTAL_COST(PreflightResult.Property.totalFeeCalculation, result -> UiPreflightResult.formatFees(result.getTotalFeeCalculation())),

    /**
     * A credit impact reads "Increased by", and any other impact reads "Reduced by", followed by a
     * two-decimal buyingPower amount.
     */
    BUYING_POWER_EFFECT(PreflightResult.Property.buyingPowerResult, result -> {
        BuyingPowerResult buyingPowerResult = result.getBuyingPowerResult();
        if (buyingPowerResult == null) {
            return "--";
        }
        Cost impact = buyingPowerResult.getImpact();
        return (impact.isCredit() ?
                "Increased by " :
                "Reduced by ") + CostFormatUtil.Field.buyingPower.formatCurrency2Decimal(impact);
    }),
    ;

    private final Key key;
    private final UiFormatter<PreflightResult> formatter;

    /**
     * Uses formatFees as the cost formatter.
     */
    private static String formatFeeCalculationCost(PreflightResult result, Function<PreflightResult, FeeCalculation> feeCalculationGetter,
                                                   Function<FeeCalculation, Cost> costGetter) {
        return formatFeeCalculationCost(result, feeCalculationGetter, costGetter, UiPreflightResult::formatFees);
    }

    private static String formatFeeCalculationCost(PreflightResult result, Function<PreflightResult, FeeCalculation> feeCalculationGetter,
                                                   Function<FeeCalculation, Cost> costGetter, Function<Cost, String> costFormatter) {
        // costGetter runs only after this null check, so it never sees a null FeeCalculation.
        FeeCalculation calculation = feeCalculationGetter.apply(result);
        if (calculation == null)
            return "--";
        return costFormatter.apply(costGetter.apply(calculation));
    }

    UiPreflightResult(Key key, UiFormatter<PreflightResult> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    /**
     * Shared by TOTAL_COST and the three-argument helper.
     */
    public static String formatFees(Cost cost) {
        return CostFormatUtil.Field.costsAndCharges.formatCurrency(cost);
    }

    @Override
    public UiFormatter<PreflightResult> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
