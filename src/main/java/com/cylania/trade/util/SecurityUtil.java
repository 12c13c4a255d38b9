/*
 * Static helpers for securities. They fill option pricing inputs from an option's type, strike and
 * time to expiration, give a display label, and recognize a fixed list of index symbols.
 */
package com.cylania.trade.util;

import com.cylania.pricing.PricingUtil;
import com.cylania.trade.model.Security;
import com.cylania.util.ImmutableSet;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.Set;

import tasty.common.util.TextCase;

@SuppressWarnings("WeakerAccess")
public enum SecurityUtil {
    $;

    /**
     * Symbols matched exactly and case-sensitively by isIndexSymbol.
     */
    private static final Set<String> INDEX_SYMBOLS = ImmutableSet.of(
            "SPX", "CBTX", "MBTX",
            "NDX",
            "RUT", "XSP",
            "OEX", "XEO",
            "VIX", "RVX",
            "DJI", "DJX", "MNX",
            "SPIKE",
            "VIX6M", "VIX9D", "VIXMO", "VIX1D", "VIX1Y", "VIX3M"
    );


    public static OptionPricingInputs asOptionPricingInputs(Security option, long now) {
        OptionPricingInputs inputs = new OptionPricingInputs();
        asOptionPricingInputs(inputs, option, now);
        return inputs;
    }

    /**
     * Rejects any security that is not option-like with IllegalArgumentException. Only isCall,
     * strikePrice, time and interestRate are written. time is the days to expiration from now,
     * turned into a fraction of a year through OptionUtil.
     */
    public static void asOptionPricingInputs(OptionPricingInputs out, Security option, long now) {
        if (!option.getAssetType().isOptionLike()) {
            throw new IllegalArgumentException(option + " must be of type Option to use OptionPricingMathModel");
        }
        out.isCall = option.isCall();
        out.strikePrice = option.getStrikePrice();
        out.time = OptionUtil.daysInFractionOfYear(OptionUtil.daysToExpiration(option, now));
        out.interestRate = PricingUtil.INTEREST_RATE_PERCENT;
    }


    public static Security getUnderlyingSecurity(Security s) {
        if (s == null) {
            return null;
        }
        return s.getUnderlyingSecurity();
    }

    /**
     * Null gives --; options and futures options use OptionSymbolUtil's readable form, and every
     * other asset type gives its raw symbol.
     */
    public static String humanize(final Security security) {
        if (security == null) {
            return "--";
        }

        switch (security.getAssetType()) {
        case OPTION:
        case FUTURES_OPTION:
            return OptionSymbolUtil.humanize(security);
        default:
            return security.getSymbol();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isIndexSymbol(String symbol) {
        // Null or text-free symbols are rejected before the set lookup.
        if (!TextCase.hasText(symbol)) {
            return false;
        }
        return INDEX_SYMBOLS.contains(symbol);
    }

}
