package com.cylania.pop;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.util.DateHelper;

import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import tasty.common.Percent;
import tasty.common.util.CollectionUtil;
import tasty.common.util.NullableUtil;
import tasty.common.util.NumberUtil;

/**
 * Single-constant enum used as a holder for static PoP helpers.
 */
public enum PopUtil {
    $;

    public static final double BETA_PLACEHOLDER = 1.0;
    public static final int DEFAULT_DAYS_FORWARD = 30;
    private static final Set<AssetType> supported = EnumSet.of(AssetType.STOCK, AssetType.OPTION,
        AssetType.FUTURES, AssetType.FUTURES_OPTION);

    public static double projectPriceByBeta(double currentPrice, double beta, double currentIndex,
                                            double indexPrice) {
        return projectPriceByBeta(currentPrice, beta, currentIndex, indexPrice, null);
    }

    /**
     * Given the current price of a stock, the beta to use, the current beta index price, and
     * the future expected beta index price, project the price of the stock based on its beta
     * relative to that index.
     */
    public static double projectPriceByBeta(double currentPrice, double beta, double currentIndex,
                                            double indexPrice, PriceStepConfig strikeConfig) {
        // Relative move of the index.
        double priceMove = indexPrice / currentIndex - 1;
        // Beta scales the index's relative move: price 100, beta 1.5, index 400 to 420 (+5%) gives
        // 107.5.
        double estimate = currentPrice * (1 + beta * priceMove);
        if (strikeConfig == null) {
            // Keeps the projection strictly positive when a large move drives the estimate to zero
            // or below.
            return Math.max(estimate, .001);
        }
        // Estimates under the lowest configured price are clamped rather than step-normalized.
        if (estimate < strikeConfig.getLowestPrice()) {
            return strikeConfig.getLowestPrice();
        }
        // Normalize upward when beta and the index move have opposite signs.
        boolean normalizeUp = beta < 0 && priceMove > 0 || beta > 0 && priceMove < 0;
        return strikeConfig.normalizeStep(estimate, normalizeUp);
    }

    /**
     * Use the single underlying {@link Security} if there is exactly one, otherwise the given
     * contender.
     */
    public static Security determineBetaSecurity(Security contender, Set<Security> underlyings) {
        if (CollectionUtil.isEmpty(underlyings)) {
            return contender;
        }
        // Several underlyings have no single beta security, so the contender is used.
        return underlyings.size() == 1 ? CollectionUtil.first(underlyings) : contender;
    }

    public static Percent determineBetaVolatilityIndex(UnderlyingQuote beta, Date forwardDate,
                                                       Date furthestExpiration, Set<Date> expirations,
                                                       long nowMillis) {
        if (beta == null) {
            return Percent.NAN;
        }
        // Without expirations there is nothing to match, so the overall IV index is used.
        if (expirations.isEmpty()) {
            return NullableUtil.orElse(beta.getImpliedVolatilityIndex(), Percent.NAN);
        }
        // Use the exact IV when we can get it.
        if (1 == expirations.size()) {
            return NullableUtil.orElse(OptionUtil.findBestVolatilityForExpirationDate(beta, forwardDate),
                Percent.NAN);
        }
        // Only use average implied volatility for very short term (<= 15 days).
        if (furthestExpiration != null &&
            OptionUtil.daysToExpiration(nowMillis, furthestExpiration, false) > 15) {
            // Past 15 days the overall IV index is preferred over averaging per-expiration values.
            return NullableUtil.orElse(beta.getImpliedVolatilityIndex(), Percent.NAN);
        }
        // Average the volatility of each expiration.
        Percent result = Percent.fromFraction(
            expirations
                .stream()
                .map((d) -> OptionUtil.findBestVolatilityForExpirationDate(beta, d))
                .filter((v) -> v != null && v.isFinite())
                .collect(Collectors.averagingDouble(Percent::getFraction))
        );
        // If no expiration had a finite IV the average is not finite, and NaN is returned instead.
        if (!result.isFinite()) {
            return Percent.NAN;
        }
        return result;
    }

    /**
     * Determine the {@link Date} to project the {@link com.cylania.trade.model.UnderlyingQuote}
     * forward to.
     */
    public static Date determineForwardDate(SecurityEntry earliestEntry) {
        if (earliestEntry != null) {
            return earliestEntry.getExpirationDate();
        }
        // Without a dated entry, projects 30 days ahead to the end of trading time.
        return new DateHelper().addDay(DEFAULT_DAYS_FORWARD).setToEndOfTradingTime().toDate();
    }

    /**
     * Determine the inputs necessary to compute the PoP of the given {@link SecurityEntry}s.
     *
     * The entry with the lowest expiration date sets the forward date; the entry with the
     * highest expiration date decides which volatility is used.
     */
    public static PopInputs determinePopInputs(UnderlyingQuote quote,
                                               Collection<? extends SecurityEntry> entries,
                                               long nowMillis, Function<Security, UnderlyingQuote> quotes) {
        Set<Security> underlyings = new HashSet<>();
        Set<Date> expirations = new HashSet<>();
        SecurityEntry lowExpiration = null;
        SecurityEntry highExpiration = null;
        for (SecurityEntry e : entries) {
            // Entries with no position or an unsupported asset type affect neither the underlyings
            // nor the expirations.
            if (e.getPositionType() == PositionType.NO_POSITION || !isSupported(e)) {
                continue;
            }
            underlyings.add(e.getUnderlyingSecurity());
            Date expiration = e.getExpirationDate();
            if (expiration != null) {
                expirations.add(expiration);
                if (lowExpiration == null || expiration.compareTo(lowExpiration.getExpirationDate()) < 0) {
                    lowExpiration = e;
                }
                if (highExpiration == null || expiration.compareTo(highExpiration.getExpirationDate()) > 0) {
                    highExpiration = e;
                }
            }
        }
        // Project forward.
        Date forwardDate = determineForwardDate(lowExpiration);
        // Determine price-index to use for beta correlation.
        Security priceIndex = null;
        Security market = NullableUtil.mapOrNull(quote, Quote::getSecurity);
        if (CollectionUtil.isEmpty(underlyings)) {
            // Use the quote's security by default.
            priceIndex = market;
        } else {
            Security singlePosition = CollectionUtil.first(underlyings);
            // A lone underlying that differs from the quote's security becomes the price index;
            // several underlyings fall back to the market quote.
            if (underlyings.size() == 1 && !Objects.equals(singlePosition, market)) {
                // Use the single underlying if there is only 1.
                priceIndex = singlePosition;
            } else {
                priceIndex = market;
            }
        }
        // Fetch a quote for the price-index if it differs from the given one.
        if (!Objects.equals(priceIndex, NullableUtil.mapOrNull(quote, Quote::getSecurity))) {
            // The supplied function may return null, and determineBetaVolatilityIndex then yields
            // NaN.
            quote = quotes.apply(priceIndex);
        }
        // Get volatility IV.
        Percent betaVolatility = determineBetaVolatilityIndex(
            quote,
            forwardDate,
            getFurthestExpiration(highExpiration, forwardDate),
            expirations,
            nowMillis
        );
        return new PopInputs(quote, lowExpiration, highExpiration, forwardDate, expirations,
            nowMillis, betaVolatility);
    }

    /**
     * Return the adjusted beta for the given {@link UnderlyingQuote}.
     */
    public static double getBeta(UnderlyingQuote quote, double projectPriceDifference) {
        double beta = quote.getBeta();
        // Zero beta is replaced by 1.0 so the projection still follows the index.
        if (NumberUtil.isNearZero(beta)) {
            return BETA_PLACEHOLDER;
        }
        // Skipped near zero to avoid dividing by zero.
        if (NumberUtil.isNearZero(projectPriceDifference)) {
            return beta;
        }
        return beta / projectPriceDifference;
    }

    static Date getFurthestExpiration(SecurityEntry highExpiration, Date forwardDate) {
        return highExpiration != null ? highExpiration.getExpirationDate() : forwardDate;
    }

    /**
     * Return true if this type of {@link SecurityEntry} works.
     */
    public static boolean isSupported(SecurityEntry e) {
        // Requires both a valid position and one of stock, option, futures or futures option.
        return PositionUtil.isValid(e) && supported.contains(e.getAssetType());
    }
}
