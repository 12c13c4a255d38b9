package com.cylania.trade.position;

import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.PositionUtil;

import java.util.Map;

import tasty.common.util.NumberUtil;

/**
 * Utility methods for calculating position statistics. Calculate methods optimize out unnecessary
 * calculations when quotes are in a stale state, i.e the mark price is the same as a previous change.
 */
public enum PositionStatisticsUtil {
    /**
     * A single-constant enum that only serves to hold the static helpers below.
     */
    $;

    /**
     * Returns the quote of the ETF equivalent for futures when forEtfOptions is set. The result
     * can be null when that ETF has no quote in the map, and it falls back to the futures quote
     * when no contract is found.
     */
    public static UnderlyingQuote determineEtfEquivQuote(Map<Security, Quote> quotesMap, boolean forEtfOptions, Security security, UnderlyingQuote quote) {
        // adjust for etf equivalents of futures
        if (security.getAssetType().isFutures() && forEtfOptions) {
            FuturesContract futuresContract = FuturesContract.lookupContract(security);
            if (futuresContract == null) return quote;
            FuturesContract.EtfEquivalent etfEquivalent = futuresContract.getEtfEquivalent();
            if (etfEquivalent != null) {
                Security etfSecurity = etfEquivalent.getSecurity();
                quote = (UnderlyingQuote) quotesMap.get(etfSecurity);
            }
        }
        return quote;
    }

    /**
     * A security absent from the cache always counts as changed, so the first pass always
     * calculates.
     */
    public static boolean hasMarkChanged(Map<Security, Double> mark, Security security, double v) {
        if (!mark.containsKey(security)) return true;
        return !NumberUtil.nearlyEqual(v, mark.get(security));
    }

    /**
     * Keyed by the quote's own security, to match the keys used by hasMarkChanged.
     */
    public static void updateCalcCache(Quote quote, Map<Security, Double> quoteCalcCache) {
        quoteCalcCache.put(quote.getSecurity(), PositionUtil.determineMark(quote));
    }
}
