/*
 * Computes a FiftyPercentPopResult in-process. calculateResult fills a fresh Context with the
 * input, a result sized for 1000 paths, one step per day and a new Random. It runs that Context
 * through the single static Pipeline and stamps the elapsed wall-clock milliseconds. calculate
 * turns the result into a success or error WrappedRequestState. Per-call state is carried in the
 * Context rather than in fields. The static calcTheoreticalCost prices a list of legs with
 * Black-Scholes at a given underlying price and elapsed time, and sums them into one Cost.
 */
package com.cylania.fiftypercentpop;

import com.cylania.fiftypercentpop.pipeline.AdjustInitialCost;
import com.cylania.fiftypercentpop.pipeline.CheckTheoreticalCostEffect;
import com.cylania.fiftypercentpop.pipeline.ClampTargetFractionOfCost;
import com.cylania.fiftypercentpop.pipeline.Context;
import com.cylania.fiftypercentpop.pipeline.Pipeline;
import com.cylania.fiftypercentpop.pipeline.Setup;
import com.cylania.fiftypercentpop.pipeline.ValidateInitialCost;
import com.cylania.fiftypercentpop.pipeline.WalkPaths;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.OptionPricingDetailedResult;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import dagger.Reusable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

@Reusable
public class LocalFiftyPercentPopCalculator implements FiftyPercentPopCalculator {

    private final static int numOfPaths = 1000;
    private final static int stepsPerDay = 1;

    /**
     * Stages are listed as constructor references in the order setup, validation, clamping,
     * theoretical-cost check, cost adjustment, path walking.
     */
    private final static Pipeline pipeline = new Pipeline(
        Setup::new,
        ValidateInitialCost::new,
        ClampTargetFractionOfCost::new,
        CheckTheoreticalCostEffect::new,
        AdjustInitialCost::new,
        WalkPaths::new);

    public static Cost calcTheoreticalCost(List<RequestEntry> securityEntires, OptionPricingInputs pricingInputs,
            double underlyingPrice, double daysElapsed) {
        // Uses a throwaway cache, so each Security's deliverable quantity is looked up once within
        // this call only.
        return calcTheoreticalCost(securityEntires, pricingInputs, underlyingPrice, daysElapsed, new HashMap<>());
    }

    public static Cost calcTheoreticalCost(List<RequestEntry> securityEntires, OptionPricingInputs pricingInputs,
            double underlyingPrice, double daysElapsed, Map<Security, Double> cachedFactors) {

        Cost totalCost = Cost.ZERO;
        for (RequestEntry entry : securityEntires) {
            switch (entry.getAssetType()) {
                case OPTION:
                    Percent contractImpliedVol = entry.getContractImpliedVolatility();
                    // A leg without a valid contract implied volatility is priced with the shared
                    // input volatility.
                    if (!Percent.isValid(contractImpliedVol)) {
                        contractImpliedVol = pricingInputs.volatility;
                    }

                    // daysElapsed is subtracted directly, so it must be in the same unit as
                    // getDaysInFractionOfYear.
                    double theoreticalDaysToExpiration = entry.getDaysInFractionOfYear() - daysElapsed;

                    OptionPricingDetailedResult theoreticalEval = BlackScholes.theoreticalPriceDetailed(
                            entry.getCallOrPut().isCall(),
                            underlyingPrice,
                            entry.getStrikePrice(), contractImpliedVol, theoreticalDaysToExpiration, pricingInputs.interestRate, pricingInputs.dividendYield);
                    // A null pricing result skips only this leg; the remaining legs still
                    // contribute.
                    if (theoreticalEval == null) {
                        break;
                    }

                    // Callers that pass the same map across calls evaluate each Security's
                    // deliverable quantity once.
                    double factor = cachedFactors.computeIfAbsent(
                            entry.getSecurity(), key -> entry.getDeliverableQuantity().toDouble()).doubleValue();
                    double theoreticalPrice = (theoreticalEval.theoreticalPrice * factor);
                    // Non-finite prices are dropped; the magnitude is applied with the opposite of
                    // the leg's cost effect.
                    if (NumberUtil.isFinite(theoreticalPrice)) {
                        totalCost = totalCost.adjust(Math.abs(theoreticalPrice), entry.getCostEffect().getOpposite());
                    }
                    break;

                case STOCK:
                    // A stock leg contributes only the price change times quantity. With spot 100,
                    // underlying 105 and quantity 10 it gives 50, booked as a credit. A move to 95
                    // gives -50, booked as a debit of 50.
                    double costForStock = ((underlyingPrice - pricingInputs.spotPrice) * entry.getQuantity().toDouble());
                    if (costForStock < 0) {
                        totalCost = totalCost.adjust(Math.abs(costForStock), CostEffect.DEBIT);
                    } else {
                        totalCost = totalCost.adjust(Math.abs(costForStock), CostEffect.CREDIT);
                    }
                    break;

                default:
                    // An unsupported asset type discards any cost already summed and makes the
                    // whole call return null.
                    return null;
            }
        }
        return totalCost;
    }

    @Inject
    public LocalFiftyPercentPopCalculator() {
        super();
    }

    @Override
    public WrappedRequestState<FiftyPercentPopResult> calculate(FiftyPercentPopInput input) {
        FiftyPercentPopResult wow = calculateResult(input);

        if (wow.isSuccess()) return WrappedRequestState.wrappedSuccess(wow);
        return WrappedRequestState.wrappedError(wow.getErrorMessage());
    }

    FiftyPercentPopResult calculateResult(FiftyPercentPopInput input) {
        final Random random = new Random();
        final Context context = new Context();
        context.input = input;
        context.result = new FiftyPercentPopResult(numOfPaths);
        context.stepsPerDay = stepsPerDay;
        context.numOfPaths = numOfPaths;
        context.random = random;

        long start = System.currentTimeMillis();
        pipeline.evaluate(context);
        context.result.setTotalMillisecondsToCompute(System.currentTimeMillis() - start);

        return context.result;
    }
}
