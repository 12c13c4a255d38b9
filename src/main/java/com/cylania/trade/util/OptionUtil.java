/*
 * Option arithmetic and lookups shared across the trade model: contract multipliers, days and year
 * fractions to expiration, in-the-money tests, and choosing an implied volatility. The
 * daysToExpiration overloads all funnel into the date-based one, which returns 0 for a missing
 * date before delegating to TimeUtil with the AM-settlement flag. The volatility lookups fall back
 * in order from the option's own finite volatility, to the quote's value for the matching
 * expiration, to the quote's volatility index, to NaN.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionSettlementType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.QuoteExpirations;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.zendebex.optiontheoretical.util.TimeUtil;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

public enum OptionUtil {
    $;

    public static final int DEFAULT_MULTIPLIER = 100;
    public static final int MINI_MULTIPLIER = 10;

    public static final Quantity DEFAULT_MULTIPLIER_QUANTITY = Quantity.HUNDRED;

    private static final double DAY = DateUtil.DAY;

    public static int daysToExpiration(OptionExpiration forecast, long todaysMarketEpoch) {
        return daysToExpiration(todaysMarketEpoch, forecast.getDate(),
                forecast.getSettlementType() == OptionSettlementType.AM);
    }

    public static int getDefaultMultiplier(Security optionSecurity) {
        if (optionSecurity == null) {
            return DEFAULT_MULTIPLIER;
        }
        return getDefaultMultiplier(optionSecurity.getAssetType());
    }

    public static boolean isInTheMoney(Security optionSecurity, UnderlyingQuote stockQuote) {
        Objects.requireNonNull(optionSecurity);
        Objects.requireNonNull(stockQuote);
        if (!optionSecurity.getAssetType().isOptionLike()) {
            return false;
        }
        // Checked only for option-like securities, since the asset-type test has already returned
        // false for anything else; a quote for a different underlying is an error rather than
        // false.
        if (!optionSecurity.getUnderlyingSecurity().equals(stockQuote.getSecurity())) {
            throw new IllegalArgumentException("StockQuote (" + stockQuote.getSecurity()
                    + ") doesn't match optionSecurity.underlyling: " + optionSecurity.getUnderlyingSecurity());
        }

        // Uses the quote's last price as the underlying price.
        return isInTheMoney(optionSecurity.getCallOrPut(), optionSecurity.getStrikePrice(), stockQuote.getLast());
    }

    public static Percent lookupVolatilityIndex(UnderlyingQuote quote, Security optionOnTheStock) {
        if (quote == null) {
            return Percent.NAN;
        }

        return lookupVolatilityIndex(quote, QuoteExpiration.toKey(optionOnTheStock));
    }

    public static int getDefaultMultiplier(AssetType assetType) {
        if (assetType == null) {
            return DEFAULT_MULTIPLIER;
        }
        // Stocks, options and indexes default to 100 per contract; every other asset type, futures
        // included, defaults to 1.
        switch (assetType) {
        case STOCK:
        case OPTION:
        case INDEX:
            return DEFAULT_MULTIPLIER;
        default:
            return 1;
        }
    }

    public static int daysToExpiration(Security optionSecurity, long epochSensitiveDate) {
        if (optionSecurity.getExpirationDate() == null) {
            return 0;
        }
        return daysToExpiration(epochSensitiveDate, optionSecurity.getExpirationDate(), optionSecurity.isAmSettled());
    }

    public static Percent lookupVolatilityIndex(UnderlyingQuote quote, OptionExpiration optionChanEx) {
        if (quote == null || optionChanEx == null) {
            return Percent.NAN;
        }

        return lookupVolatilityIndex(quote, QuoteExpiration.toKey(optionChanEx));
    }

    public static Percent lookupVolatilityIndex(UnderlyingQuote quote, QuoteExpiration.Key key) {
        // The quote must not be null here; the public overloads that take a security or expiration
        // return NaN for a null quote before reaching this.
        QuoteExpiration quoteExpiration = quote.getExpirations().findByKey(key);
        if (quoteExpiration != null) {
            return quoteExpiration.getImpliedVolatility();
        }

        // Used only when no expiration matches the key.
        if (quote.getImpliedVolatilityIndex() != null) {
            return quote.getImpliedVolatilityIndex();
        }
        return Percent.NAN;
    }

    public static int daysToExpiration(
            long todaysMarketEpoch,
            Date expirationDate,
            boolean expiresAmSettlement) {
        if (expirationDate == null) {
            return 0;
        }
        return TimeUtil.daysToExpiration(todaysMarketEpoch, expirationDate, expiresAmSettlement);
    }

    /**
     * A call is in the money when the strike is at or below the underlying price,
     * a put when it is at or above it.
     *
     * @return false for a NaN underlying price or a null option type
     */
    public static boolean isInTheMoney(
            OptionType optionType,
            double strikePrice,
            double underlyingPrice) {
        if (Double.isNaN(underlyingPrice)) {
            return false;
        }
        if (optionType == null) {
            return false;
        }
        // Equal prices count as in the money for both types: strike 100 against last 100 compares
        // to 0, which satisfies both branches, while a call at strike 95 with last 100 gives -1,
        // in the money.
        final int strikeCompareLast = Double.compare(strikePrice, underlyingPrice);
        switch (optionType) {
        case CALL:
            return strikeCompareLast <= 0;
        case PUT:
            return strikeCompareLast >= 0;
        default:
            throw new IllegalStateException("Unknown optionType: " + optionType);
        }
    }

    public static Percent lookupVolatilityIndex(UnderlyingQuote quote,
            OptionQuote optionQuote,
            Security optionOnTheStock) {
        final Percent volatility = optionQuote.getImpliedVolatility();
        // A missing or non-finite option volatility falls through to the quote-based lookup.
        if (volatility == null || !volatility.isFinite()) {
            return lookupVolatilityIndex(quote, optionOnTheStock);
        }
        return volatility;
    }

    /**
     * @param closingAmount amount to relate to the strike price
     * @param security      used to pull strikePrice
     * @return closingAmount as a fraction of the strike price
     */
    public static Percent calcRateOfReturn(double closingAmount, Security security) {
        // Example: closing 2.5 on strike 50 gives fraction 0.05; a zero strike yields an infinite
        // or NaN fraction from double division.
        return Percent.fromFraction(closingAmount / security.getStrikePrice());
    }

    public static double daysInFractionOfYear(double days) {
        // Only an exact zero takes this branch, which uses the time left in today's session
        // instead of a day count.
        if (0.0 == days) {
            // remaining minutes of a 390-minute trading day, at least one
            long minutesUntilClosing = TradeUtil.minutesUntilClosing();
            final long minutesInDay = (minutesUntilClosing <= 0 ? 1 : minutesUntilClosing);
            return minutesInDay / TradeUtil.MINUTES_IN_TRADING_DAY / TradeUtil.TRADING_DAYS_IN_YEAR;
        }
        // Any other value, including fractions and negatives, is divided by trading days per year.
        return days / TradeUtil.TRADING_DAYS_IN_YEAR;
    }

    public static double daysToExpirationFraction(long epochLocalTimeZone, Date expDate) {
        // A null date is treated as time 0, so it falls into the past branch and gives 0.
        long overrideForNull = expDate == null ? 0 : expDate.getTime();
        if (overrideForNull < epochLocalTimeZone) {
            return 0;
        }
        // Divides the millisecond gap by DAY, so a gap of one and a half DAY gives 1.5.
        return (overrideForNull - epochLocalTimeZone) / DAY;
    }

    public static Percent findBestVolatilityForExpirationDate(
            UnderlyingQuote quote, final Date doughDate) {
        // An incomplete quote gives NaN rather than a partial answer.
        if (!quote.isCompleted()) {
            return Percent.NAN;
        }
        QuoteExpirations expirations = quote.getExpirations();
        if (expirations.isEmpty()) {
            // With no per-expiration data the quote-wide index is returned.
            return quote.getImpliedVolatilityIndex();
        }
        return expirations.getNearestExpirationToDate(doughDate).getImpliedVolatility();
    }

    /**
     * @return true if doughDate is after expirationDate
     */
    public static boolean isExpired(Security expiringSecurity, Date doughDate) {
        if (expiringSecurity.getExpirationDate() == null) {
            return false;
        }
        // Strictly before: a security expiring at exactly doughDate is not yet expired.
        return expiringSecurity.getExpirationDate().before(doughDate);
    }

    public static boolean isInTheMoneyDanger(
            boolean itmWarningEnabled,
            Security security,
            long todaysMarketEpoch) {
        // True only for a security with a date, with warnings enabled and a day count below 1.
        return security.getExpirationDate() != null
                && itmWarningEnabled
                && daysToExpiration(security, todaysMarketEpoch) < 1;
    }

    public static boolean isWeeklyExpiration(Security security) {
        // Only the plain OPTION asset type qualifies; futures options and other option-like types
        // return false.
        if (AssetType.OPTION != security.getAssetType() || security.getExpirationDate() == null) {
            return false;
        }
        return DateHelper.withDate(security.getExpirationDate()).isWeeklyExpiration();
    }

    public static boolean sameExpiration(SecurityEntry securityOrder, OptionExpiration otherExpiration) {
        if (securityOrder.getExpirationDate() == null) {
            return false;
        }
        // Requires an option-like entry, an equal expiration date and the same chain type,
        // compared by identity on the enum.
        return securityOrder.isOptionLike()
                && securityOrder.getExpirationDate().equals(otherExpiration.getDate())
                && securityOrder.getSecurity().getOptionChainType() == otherExpiration.getOptionChain()
                        .getOptionChainType();
    }
}
