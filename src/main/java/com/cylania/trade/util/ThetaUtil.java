/*
 * Computes theta for one position, or sums it across positions. Each position's theta is the
 * quote's theta scaled by a Greek quantity multiplier and by the position's direction effect.
 * Stock positions contribute zero.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.zendebex.optiontheoretical.util.OptionGreek;

import java.util.Collection;
import java.util.Map;

public enum ThetaUtil {

    $;

    public static double calc(SecurityEntry securityEntry, Quote quote) {
        if (securityEntry == null) {
            return Double.NaN;
        }
        double directionEffect = PositionUtil.getDirectionEffect(securityEntry);
        double theta;
        // Stocks count as zero theta whatever the quote. A non-stock entry without an OptionQuote,
        // including a null quote, yields NaN.
        if (securityEntry.isStock()) {
            theta = 0;
        } else if (quote instanceof OptionQuote) {
            theta = ((OptionQuote)quote).getTheta();
        } else {
            return Double.NaN;
        }
        return GreekQuantityMultiplierUtil.from(OptionGreek.THETA, securityEntry).toDouble()
                * directionEffect * theta;
    }

    public static double calc(Collection<? extends SecurityEntry> securityEntries, Map<Security,? extends Quote> quotes) {
        double theta = 0;
        for (SecurityEntry securityEntry : securityEntries) {
            // A security missing from the map gives a null quote, which yields NaN for an option
            // entry. NaN then propagates through the sum and makes the whole total NaN.
            theta += calc(securityEntry, quotes.get(securityEntry.getSecurity()));
        }
        return theta;
    }
}
