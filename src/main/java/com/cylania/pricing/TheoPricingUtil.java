/*
 * Static pricing helpers on a stateless enum singleton, working straight from OptionPricingInputs.
 * theoreticalCost adds up entry values in a CostBuilder. Stock is deliverable quantity times
 * price. Options are priced by the model, each with its own call flag and strike but with a shared
 * volatility, time, rate and dividend yield. The builder methods assemble pricing inputs,
 * converting days to year fractions and plain fractions to Percent. The two root-finding methods
 * search a spot-price interval three volatility-widths either side of the input spot to find where
 * a theoretical price matches a given price.
 */
package com.cylania.pricing;

import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.pop.PopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.zendebex.optiontheoretical.OptionPricingDetailedResult;
import com.zendebex.optiontheoretical.OptionPricingInputs;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import java.util.Collection;
import java.util.List;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

public enum TheoPricingUtil {
    $;

    public static Cost theoreticalCost(double stockPrice, List<? extends SecurityEntry> securityEntries, OptionPricingInputs inputs, OptionPricingMathModel model) {
        return theoreticalCost(stockPrice, (Collection<? extends SecurityEntry>) securityEntries, inputs, model);
    }
    public static Cost theoreticalCost(double stockPrice, Collection<? extends SecurityEntry> securityEntries, OptionPricingInputs inputs, OptionPricingMathModel model) {
        // A NaN stock price gives null before anything is summed.
        if (Double.isNaN(stockPrice)) return null;

        CostBuilder b = new CostBuilder();
        theoreticalCost(b, stockPrice, securityEntries, inputs, model);
        return b.toCost();
    }
    public static CostBuilder theoreticalCost(CostBuilder b, double stockPrice, Collection<? extends SecurityEntry> securityEntries, OptionPricingInputs inputs, OptionPricingMathModel model) {
        for (SecurityEntry entry : securityEntries) {
            switch (entry.getAssetType()) {
                case STOCK: {
                    double value = entry.getDeliverableQuantity().toDouble() * stockPrice;
                    b.adjust(value, entry.getCostEffect());
                    break;
                }
                case OPTION: {
                    OptionPricingInputs pricingInputs = buildOptionPricingInputs(
                            entry.isCall(),
                            stockPrice,
                            entry.getStrikePrice(),
                            inputs.volatility,
                            inputs.time,
                            inputs.interestRate,
                            inputs.dividendYield);
                    OptionPricingDetailedResult result = model.theoreticalPriceDetailed(pricingInputs);
                    double contractPrice = result.theoreticalPrice;
                    double notional = entry.getDeliverableQuantity().toDouble();
                    double value = contractPrice * notional;
                    // A non-finite option value stops the loop at once and returns the builder
                    // holding only the entries summed so far.
                    if (!NumberUtil.isFinite(value)) return b;
                    // The absolute value is used so the sign comes only from the entry's cost
                    // effect.
                    b.adjust(Math.abs(value), entry.getCostEffect());
                    break;
                }
                // Any asset type other than STOCK or OPTION throws.
                default: {
                    throw new IllegalArgumentException("Unhandled asset type: " + entry.getAssetType());
                }
            }
        }

        return b;
    }

    public static OptionPricingInputs buildOptionPricingInputs(boolean call, double stockPrice, double strike, Percent sigma, double T, Percent r, Percent q) {
        return new OptionPricingInputs()
                .setCall(call)
                .setSpotPrice(stockPrice)
                .setStrikePrice(strike)
                .setVolatility(sigma)
                .setTime(T)
                .setInterestRate(r)
                .setDividendYield(q);
    }

    public static OptionPricingInputs buildOptionPricingInputsWithDaysToExpiration(boolean call, double stockPrice, double strike, double sigma, double daysToExpiration, double r, double q) {
        // Days become a year fraction, and the fractional sigma, r and q become Percent values, so
        // 0.25 becomes 25%.
        double T = OptionUtil.daysInFractionOfYear(daysToExpiration);
        return buildOptionPricingInputs(call, stockPrice, strike, Percent.fromFraction(sigma), T, Percent.fromFraction(r), Percent.fromFraction(q));
    }

    /**
     * The call flag and the strike are not set here.
     */
    public static OptionPricingInputs fromPopInput(PopService.Input input) {
        if (input == null) return null;
        return new OptionPricingInputs()
                .setInterestRate(input.interestRate)
                .setTime(OptionUtil.daysInFractionOfYear(input.daysToExpiration))
                .setVolatility(input.volatility)
                .setDividendYield(input.dividendYield)
                .setSpotPrice(input.stockPrice);
    }

    /**
     * Computes (r − σ²/2)·T, with T given in days and converted to years, using the fixed
     * PricingUtil rate instead of a parameter.
     */
    public static double randomWalkForVolatility(Percent volatility, double T) {
        T = OptionUtil.daysInFractionOfYear(T);
        double sigma = volatility.getFraction();
        return (PricingUtil.INTEREST_RATE_PERCENT.getFraction() - 0.5 * sigma*sigma) * T;
    }

    public static double theoreticalSpotPriceForEntries(Cost orderEntryCost, List<? extends SecurityEntry> securityEntries, OptionPricingInputs input, OptionPricingMathModel pricingModel) {
        // The equation's value is orderEntryCost offset by the opposite of the entries'
        // theoretical cost, so its root is the spot price at which the two balance.
        GainCostEquation equation = new GainCostEquation() {
            @Override
            public Cost calcCost(double stockPrice) {
                Cost costi = theoreticalCost(stockPrice, securityEntries, input, pricingModel);
                return orderEntryCost.adjust(costi.getValue(), costi.getEffect().getOpposite());
            }
        };
        
        // The search interval is spot ± 3·spot·volatility, clamped at zero. Spot 100 at 20% gives
        // [40, 160]; at 50% the left end clamps, giving [0, 250]. The tolerance is 0.01.
        double range = input.spotPrice * input.volatility.getFraction() * 3d;
        double leftEndpoint = Math.max(0d, input.spotPrice - range);
        double rightEndpoint = input.spotPrice + range;
        return RootFinder.DEFAULT.findRoot(equation, leftEndpoint, rightEndpoint, 0.01);
    }

    /**
     * Searches the same interval as theoreticalSpotPriceForEntries for a root of optionEntryPrice
     * minus the model's theoretical price of input.
     */
    public static double theoreticalSpotPriceForSingle(double optionEntryPrice, OptionPricingInputs input, OptionPricingMathModel pricingModel) {
        Equation equation = stockPrice -> {
            double calcOptionEntryPrice = pricingModel.theoreticalPrice(input);
            return optionEntryPrice - calcOptionEntryPrice;
        };

        double range = input.spotPrice * input.volatility.getFraction() * 3d;
        double leftEndpoint = Math.max(0d, input.spotPrice - range);
        double rightEndpoint = input.spotPrice + range;
        return RootFinder.DEFAULT.findRoot(equation, leftEndpoint, rightEndpoint, 0.01);
    }
}
