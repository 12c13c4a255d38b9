/*
 * Computes statistics for options from an underlying quote and option quotes, then copies them
 * back onto the quotes. The single-quote compute does the work. The collection overload runs it
 * over every quote and indexes the results by security, and apply later writes such a map onto a
 * collection of quotes. Each result is built in a fresh SimpleOptionStatistics and returned
 * through the read-only interface.
 */
package com.cylania.trade.model.option;

import com.cylania.pop.OptionProbability;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.pricing.PricingUtil;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.Tuple;

public final class OptionStatisticsCalculator {
    /**
     * Behaves like the overload below, using the shared default interest rate from PricingUtil.
     */
    public static Map<Security, OptionStatistics> compute(UnderlyingQuote underlyingQuote, Collection<OptionQuote> optionQuotes, Quantity initialQuantity, long basisMillis) {
        return compute(underlyingQuote, optionQuotes, PricingUtil.INTEREST_RATE_PERCENT, initialQuantity, basisMillis);
    }

    /**
     * Quotes whose statistics come back null are left out of the map. If two quotes share a
     * security, the later one overwrites the earlier. An empty collection gives an empty map.
     */
    public static Map<Security, OptionStatistics> compute(UnderlyingQuote underlyingQuote, Collection<OptionQuote> optionQuotes, Percent interestRatePercent, Quantity initialQuantity, long basisMillis) {
        Map<Security, OptionStatistics> optionStatsBySec = new HashMap<>(optionQuotes.size());
        for (OptionQuote optionQuote : optionQuotes) {
            OptionQuote entry = optionQuote;
            OptionStatistics os = compute(underlyingQuote, entry, interestRatePercent, initialQuantity, basisMillis);
            if (os == null) continue;
            optionStatsBySec.put(entry.getSecurity(), os);
        }
        return optionStatsBySec;
    }

    /**
     * Returns null when the underlying is not loaded or its mid-or-last price is NaN, so callers
     * must check for null.
     */
    public static OptionStatistics compute(UnderlyingQuote underlyingQuote, OptionQuote optionQuote, Percent interestRatePercent, Quantity initialQuantity, long basisMillis) {
        SimpleOptionStatistics optionStats = new SimpleOptionStatistics();
        double underPrice = underlyingQuote.getMidOrLast();
        if (!underlyingQuote.isLoaded() || Double.isNaN(underPrice)) {
            return null;
        }
        Percent dividendYield = underlyingQuote.getDividendYield();
        Security security = optionQuote.getSecurity();
        boolean isCall = security.isCall();
        double strike = security.getStrikePrice();
        // Time to expiration is measured from basisMillis rather than the clock, so the same basis
        // always gives the same fraction.
        double timeToExpiration = OptionUtil.daysToExpirationFraction(basisMillis, security.getExpirationDate());
        Percent volIndex = OptionUtil.lookupVolatilityIndex(underlyingQuote, optionQuote, security);
        optionStats.setProbabilityOfInTheMoney(OptionProbability.probabilityOfInTheMoney(isCall, underPrice, strike, timeToExpiration, dividendYield, volIndex, interestRatePercent));
        optionStats.setProbabilityOfOutTheMoney(OptionProbability.probabilityOfOutTheMoney(isCall, underPrice, strike, timeToExpiration, dividendYield, volIndex, interestRatePercent));
        optionStats.setProbabilityOfTouching(OptionProbability.probabilityOfTouching(underPrice, strike, timeToExpiration, dividendYield, volIndex, interestRatePercent));
        // The tuple holds intrinsic value first and extrinsic value second. Both are priced from
        // the option's mid-or-last at the current underlying price for the given quantity.
        Tuple extrinsicTuple = ExtrinsicValueService.intrinsicExtrinsicValueAtPrice(security, underPrice, optionQuote.getMidOrLast(), initialQuantity);
        optionStats.setIntrinsic((Double) extrinsicTuple.getFirst());
        optionStats.setExtrinsic((Double) extrinsicTuple.getSecond());
        optionStats.setInTheMoney(OptionUtil.isInTheMoney(security, underlyingQuote));
        // The danger flag reads the in-the-money result stored on the line above, so this step
        // must come after it.
        optionStats.setInTheMoneyDanger(OptionUtil.isInTheMoneyDanger(optionStats.isInTheMoney(), security, basisMillis));
        return optionStats;
    }

    /**
     * For each quote whose security has an entry, copies the three probabilities, intrinsic and
     * extrinsic value and both in-the-money flags onto the quote. Quotes without an entry are left
     * untouched.
     */
    public static void apply(Collection<OptionQuote> optionQuotes, Map<Security, OptionStatistics> optionStatsBySec) {
        for (OptionQuote quote : optionQuotes) {
            OptionStatistics optionStats = optionStatsBySec.get(quote.getSecurity());
            if (optionStats == null) continue;
            quote.setProbabilityOfInTheMoney(optionStats.getProbabilityOfInTheMoney());
            quote.setProbabilityOfOutTheMoney(optionStats.getProbabilityOfOutTheMoney());
            quote.setProbabilityOfTouching(optionStats.getProbabilityOfTouching());
            quote.setExtrinsic(optionStats.getExtrinsic());
            quote.setIntrinsic(optionStats.getIntrinsic());
            quote.setInTheMoney(optionStats.isInTheMoney());
            quote.setInTheMoneyDanger(optionStats.isInTheMoneyDanger());
        }
    }
}
