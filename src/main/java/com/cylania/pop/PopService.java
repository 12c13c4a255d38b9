/*
 * Computes a probability of profit (PoP) for an order or a list of legs from the profitability
 * zones of its opening result. The entry points build an Input from the leg that expires first
 * (volatility and days to expiration), plus the quote's price and dividend yield. They then pick a
 * zone handler by the number of zones. Each handler combines whether a zone's extreme cost is a
 * gain with OptionProbability's above or below strike probability at the zone bounds. The map
 * variant repeats this for every PopExpiration horizon. The class holds no state; its three
 * constants mark a failed, a certain and an impossible outcome.
 */
package com.cylania.pop;

import com.cylania.pricing.PricingUtil;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.DateHelper;

import dagger.Reusable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;
import tasty.common.util.Tuple;

@Reusable
public class PopService {

    /**
     * NaN lets callers tell an uncomputable PoP apart from a real 0%.
     */
    public static final Percent FAILED_POP = Percent.NAN;
    public static final Percent MAX_POP = Percent.fromFraction(1.0);
    public static final Percent MIN_POP = Percent.ZERO;

    @Inject
    public PopService() {
    }

    /**
     * THIRTY_DAYS.getDays() returns 30, so the default date is 30 days from now.
     */
    public static Date createDefaultExpirationDate() {
        return DateHelper.now().addDay(PopExpiration.THIRTY_DAYS.getDays()).toDate();
    }

    public Tuple<Percent, Input> calcFromProfitabilityResult(ProfitabilityResult result, Order order,
                                             UnderlyingQuote quote) {
        // Uses the legs' own expiration horizon and the current clock.
        return calcFromProfitabilityResult(result, order.getEntryLegs(), quote, PopExpiration.LEG_EXPIRATION,
            System.currentTimeMillis());
    }

    public Map<PopExpiration, Tuple<Percent, Input>> calcFromProfitabilityResultMap(ProfitabilityResult result, Order order,
                                                                          UnderlyingQuote quote) {
        return calcFromProfitabilityResultMap(result, order.getEntryLegs(), quote, System.currentTimeMillis());
    }

    public Tuple<Percent, Input> calcFromProfitabilityResult(ProfitabilityResult result, List<? extends SecurityEntry> legs,
                                             UnderlyingQuote quote, PopExpiration popExpiration, long nowMillis) {
        Input input = new Input();
        // If no entry comes back, volatility and daysToExpiration keep their NaN defaults from
        // Input.
        SecurityEntry lowestDte = SecurityEntriesUtil.getEntryLowestExpirationDate(legs, nowMillis);
        if (lowestDte != null) {
            input.volatility = OptionUtil.lookupVolatilityIndex(quote, lowestDte.getSecurity());
            double daysToExpiration = OptionUtil.daysToExpirationFraction(nowMillis, lowestDte.getExpirationDate());
            // LEG_EXPIRATION must be handled before getDays, which throws for it. For example,
            // with 40.5 days left, FIFTEEN_DAYS gives min(15, 40.5) = 15, and SIXTY_DAYS keeps
            // 40.5.
            if (popExpiration == PopExpiration.LEG_EXPIRATION) {
                input.daysToExpiration = daysToExpiration;
            } else {
                input.daysToExpiration = Math.min(popExpiration.getDays(), daysToExpiration);
            }
        }
        input.popExpiration = popExpiration;
        input.stockPrice = quote.getMidOrLast();
        input.dividendYield = quote.getDividendYield();
        // Stock-only positions use a fixed default PoP.
        if (SecurityEntriesUtil.isStockOnly(legs)) {
            return new Tuple<>(PortfolioPopService.STOCK_DEFAULT_POP, input);
        }
        Percent pop = calcFromProfitabilityResult(input, result);
        return new Tuple<>(pop, input);
    }

    Map<PopExpiration, Tuple<Percent, Input>> calcFromProfitabilityResultMap(ProfitabilityResult result,
                                                                   List<? extends SecurityEntry> legs,
                                                                   UnderlyingQuote quote, long nowMillis) {
        Map<PopExpiration, Tuple<Percent, Input>> popMap = new HashMap<>();
        // Produces one entry for each of the five horizons, all computed with the same nowMillis
        // so they can be compared.
        for (PopExpiration popExpiration : PopExpiration.values()) {
            popMap.put(popExpiration, calcFromProfitabilityResult(result, legs, quote, popExpiration, nowMillis));
        }
        return popMap;
    }

    private Percent calcFromProfitabilityResult(Input input, ProfitabilityResult result) {
        if (result == null || !result.hasOpeningResult()) {
            return FAILED_POP;
        }
        List<ProfitabilityZone> zones = result.getOpeningResult().getZones();
        if (zones == null || zones.isEmpty()) {
            return FAILED_POP;
        }
        // Three zones with a premium middle zone use the breakeven pattern; three other zones and
        // four or more sum the probabilities of the gaining zones.
        switch (zones.size()) {
            case 1:
                return calcForOneZone(zones.get(0));
            case 2:
                return calcForTwoZones(input, zones.get(0), zones.get(1));
            case 3:
                if (zones.get(1).isPremium()) {
                    return calcForThreeZonesWithPremium(input, zones);
                } else {
                    return calcForZones(input, zones);
                }
            default:
                return calcForZones(input, zones);
        }
    }

    /**
     * With a single zone the outcome cannot change across prices, so a credit is certain profit
     * and a debit is none; a null or other effect fails.
     */
    public Percent calcForOneZone(ProfitabilityZone zone) {
        Cost profit = zone.getExtremeCost();
        if (profit == null) {
            return FAILED_POP;
        }
        switch (profit.getEffect()) {
            case CREDIT:
                return MAX_POP;
            case DEBIT:
                return MIN_POP;
            default:
                return FAILED_POP;
        }
    }

    /**
     * Only the outcome pattern across the three zones decides which middle bound is the breakeven;
     * a middle that differs from both outer zones, such as gain-loss-gain, sums the gaining zones,
     * and all losses return MIN_POP.
     */
    public Percent calcForThreeZonesWithPremium(Input input, List<ProfitabilityZone> zones) {
        if (zones == null || zones.size() != 3) {
            throw new IllegalArgumentException("Must have 3 zones");
        }
        ProfitabilityZone middleZone = zones.get(1);
        if (!middleZone.isPremium()) {
            throw new IllegalArgumentException("Middle zone must be a premium zone");
        }
        Cost expectedProfit = middleZone.getExtremeCost();
        ProfitabilityZone lowerZone = zones.get(0);
        ProfitabilityZone upperZone = zones.get(2);
        Cost belowProfit = lowerZone.getExtremeCost();
        Cost aboveProfit = upperZone.getExtremeCost();
        boolean lowerIsGain = belowProfit.isGain();
        boolean midIsGain = expectedProfit.isGain();
        boolean upperIsGain = aboveProfit.isGain();
        // For example, gain-gain-loss means the position profits below the middle zone's upper
        // bound, so the result is P(expire below max bound).
        if (lowerIsGain && midIsGain && !upperIsGain) {
            return probabilityOfExpiringBelowPrice(input, middleZone.getMaxBound());
        } else if (lowerIsGain && !midIsGain && !upperIsGain) {
            return probabilityOfExpiringBelowPrice(input, middleZone.getMinBound());
        } else if (!lowerIsGain && !midIsGain && upperIsGain) {
            return probabilityOfExpiringAbovePrice(input, middleZone.getMaxBound());
        } else if (!lowerIsGain && midIsGain && upperIsGain) {
            return probabilityOfExpiringAbovePrice(input, middleZone.getMinBound());
        } else if (lowerIsGain && midIsGain && upperIsGain) {
            return MAX_POP;
        } else if (lowerIsGain == upperIsGain && midIsGain != lowerIsGain) {
            return calcForZones(input, zones);
        } else {
            return MIN_POP;
        }
    }

    public Percent calcForTwoZones(Input input, ProfitabilityZone lowerZone, ProfitabilityZone upperZone) {
        // Only the lower zone's max bound is read as the breakeven between the two zones.
        double boundaryPrice = lowerZone.getMaxBound();
        Cost belowProfit = lowerZone.getExtremeCost();
        Cost aboveProfit = upperZone.getExtremeCost();
        boolean lowerIsGain = belowProfit.isGain();
        boolean upperIsGain = aboveProfit.isGain();
        if (lowerIsGain && !upperIsGain) {
            return probabilityOfExpiringBelowPrice(input, boundaryPrice);
        } else if (!lowerIsGain && upperIsGain) {
            return probabilityOfExpiringAbovePrice(input, boundaryPrice);
        } else if (lowerIsGain && upperIsGain) {
            return MAX_POP;
        } else {
            return MIN_POP;
        }
    }

    /**
     * Each gaining zone adds P(below max) minus P(below min), the chance of ending inside it. For
     * example, a gain zone [90, 110] with P(below 110) = 0.8 and P(below 90) = 0.3 adds 0.5.
     * Losing zones add nothing.
     */
    public Percent calcForZones(Input input, List<ProfitabilityZone> zones) {
        double popFraction = 0;
        for (ProfitabilityZone zone : zones) {
            Cost profit = zone.getExtremeCost();
            if (profit.isGain()) {
                Percent minPop = probabilityOfExpiringBelowPrice(input, zone.getMinBound());
                Percent maxPop = probabilityOfExpiringBelowPrice(input, zone.getMaxBound());
                double fraction = maxPop.getFraction() - minPop.getFraction();
                popFraction += fraction;
            }
        }
        return Percent.fromFraction(popFraction);
    }

    /**
     * Zero and infinite prices are answered directly without the option model; other prices go to
     * OptionProbability with every field of the Input.
     */
    public Percent probabilityOfExpiringAbovePrice(Input input, double price) {
        // Expiring above zero is certain.
        if (NumberUtil.isNearZero(price)) {
            return MAX_POP;
        }
        if (Double.isInfinite(price)) {
            if (price > 0) {
                // We will never achieve infinity.
                return MIN_POP;
            } else {
                // No negative prices.
                return MAX_POP;
            }
        }
        return OptionProbability.probabilityOfExpiringAboveStrike(
            input.stockPrice,
            price,
            input.daysToExpiration,
            input.dividendYield,
            input.volatility,
            input.interestRate
        );
    }

    /**
     * This mirrors probabilityOfExpiringAbovePrice, with the zero and infinity cases reversed.
     */
    public Percent probabilityOfExpiringBelowPrice(Input input, double price) {
        // We will never expire at 0.
        if (NumberUtil.isNearZero(price)) {
            return MIN_POP;
        }
        if (Double.isInfinite(price)) {
            if (price > 0) {
                // All prices are below infinity.
                return MAX_POP;
            } else {
                // We will never achieve negative infinity.
                return MIN_POP;
            }
        }
        return OptionProbability.probabilityOfExpiringBelowStrike(
            input.stockPrice,
            price,
            input.daysToExpiration,
            input.dividendYield,
            input.volatility,
            input.interestRate
        );
    }

    /**
     * These are the horizons over which the PoP is measured; LEG_EXPIRATION stores -1 only as a
     * marker, and getDays refuses it.
     */
    public enum PopExpiration {
        LEG_EXPIRATION(-1),
        FIFTEEN_DAYS(15),
        THIRTY_DAYS(30),
        FORTY_FIVE_DAYS(45),
        SIXTY_DAYS(60);

        private final int days;

        PopExpiration(int days) {
            this.days = days;
        }

        public int getDays() {
            if (this == LEG_EXPIRATION) {
                throw new IllegalArgumentException("Cannot get days for LEG_EXPIRATION");
            }
            return days;
        }
    }

    /**
     * The Input is a mutable holder returned with each PoP so callers can see what it was computed
     * from. NaN defaults mark a price, days or volatility that was not found.
     */
    public static class Input {
        public double stockPrice = Double.NaN;
        public double daysToExpiration = Double.NaN;
        public PopExpiration popExpiration = PopExpiration.LEG_EXPIRATION;
        public Percent dividendYield = Percent.ZERO;
        public Percent volatility = Percent.NAN;
        public Percent interestRate = PricingUtil.INTEREST_RATE_PERCENT;
    }
}
