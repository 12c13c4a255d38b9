/*
 * Bundles every input a strategy builder reads into one immutable object: the play, quote, option
 * chain, preferences, distribution helper, expirations, target expiration date, strike width and
 * target percent. Every constructor chains down to the nine-argument one. The shorter constructors
 * take expirations from the option chain, build the distribution helper from the quote and target
 * expiration, and use the default width and percent. The helper methods derive default quantities
 * from the preferences and the underlying security, search the expirations, and report whether the
 * underlying counts as tradeable.
 */
package com.cylania.orderEntry.builder;

import com.cylania.math.util.DistributionHelper;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.NumericFindingMode;

import java.util.Date;
import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;

public class OrderEntryContext {
    /**
     * This is the default strike-index distance between the two legs of a vertical or ratio built
     * from this context.
     */
    public static final int DEFAULT_STRIKES_WIDTH = 1;
    /**
     * NAN is used to mean no target; the builders test it with Percent.isValid and fall back to
     * fixed strike placement.
     */
    public static final Percent DEFAULT_TARGET_PERCENT = Percent.NAN;

    private final StrategyPlay strategyPlay;
    private final UnderlyingQuote underlyingQuote;
    private final OptionChain optionChain;
    private final DistributionHelper distributionHelper;
    private final OrderEntryPreferenceHelper preference;
    /**
     * This list can be any list the caller passes, not just the chain's expirations, and
     * findNearestExpiration searches only this list.
     */
    private final List<OptionExpiration> expirations;
    /**
     * This is null whenever the context was built from a null target expiration.
     */
    private final Date targetExpirationDate;
    private final int strikesWidth;
    private final Percent targetPercent;

    public OrderEntryContext(StrategyPlay strategyPlay,
                             UnderlyingQuote underlyingQuote,
                             OptionChain optionChain,
                             OrderEntryPreferenceHelper preferenceHelper,
                             OptionExpiration targetExpiration) {
        // optionChain is dereferenced here, so it must not be null on this path.
        this(strategyPlay, underlyingQuote, optionChain, preferenceHelper, optionChain.getExpirations(), targetExpiration);
    }

    public OrderEntryContext(StrategyPlay strategyPlay,
                             UnderlyingQuote underlyingQuote,
                             OptionChain optionChain,
                             OrderEntryPreferenceHelper preferenceHelper,
                             List<OptionExpiration> expirations,
                             OptionExpiration targetExpiration) {
        // targetExpiration is passed to the distribution helper factory as is, even when null,
        // while the stored date becomes null in that case.
        this(strategyPlay, underlyingQuote, optionChain, preferenceHelper, DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote, targetExpiration),
                expirations,
                targetExpiration == null ? null : targetExpiration.getDate(),
                DEFAULT_STRIKES_WIDTH,
                DEFAULT_TARGET_PERCENT);
    }

    public OrderEntryContext(StrategyPlay strategyPlay,
                             UnderlyingQuote underlyingQuote,
                             OptionChain optionChain,
                             OrderEntryPreferenceHelper preferenceHelper,
                             List<OptionExpiration> expirations,
                             OptionExpiration targetExpiration,
                             int strikesWidth,
                             Percent targetPercent) {
        // This is the same as the previous constructor except that the caller chooses the strike
        // width and the target percent.
        this(strategyPlay, underlyingQuote, optionChain, preferenceHelper, DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote, targetExpiration),
                expirations,
                targetExpiration == null ? null : targetExpiration.getDate(),
                strikesWidth,
                targetPercent);
    }

    public OrderEntryContext(StrategyPlay strategyPlay,
                             UnderlyingQuote underlyingQuote,
                             OptionChain optionChain,
                             OrderEntryPreferenceHelper preferenceHelper,
                             DistributionHelper distributionHelper,
                             Date targetExpirationDate) {
        // This uses the chain's expirations along with the default width of 1 and the NAN target
        // percent.
        this(strategyPlay, underlyingQuote, optionChain, preferenceHelper, distributionHelper, optionChain.getExpirations(), targetExpirationDate, DEFAULT_STRIKES_WIDTH, DEFAULT_TARGET_PERCENT);
    }

    public OrderEntryContext(StrategyPlay strategyPlay,
                             UnderlyingQuote underlyingQuote,
                             OptionChain optionChain,
                             OrderEntryPreferenceHelper preferenceHelper,
                             DistributionHelper distributionHelper,
                             List<OptionExpiration> expirations,
                             Date targetExpirationDate) {
        // This keeps the caller's expirations list but uses the default width and target percent.
        this(strategyPlay, underlyingQuote, optionChain, preferenceHelper, distributionHelper, expirations, targetExpirationDate, DEFAULT_STRIKES_WIDTH, DEFAULT_TARGET_PERCENT);
    }

    public OrderEntryContext(StrategyPlay strategyPlay,
                             UnderlyingQuote underlyingQuote,
                             OptionChain optionChain,
                             OrderEntryPreferenceHelper preferenceHelper,
                             DistributionHelper distributionHelper,
                             List<OptionExpiration> expirations,
                             Date targetExpirationDate,
                             int strikesWidth,
                             Percent targetPercent) {
        // The references are stored as passed, and the expirations list is not copied.
        this.strategyPlay = strategyPlay;
        this.underlyingQuote = underlyingQuote;
        this.optionChain = optionChain;
        this.distributionHelper = distributionHelper;
        this.preference = preferenceHelper;
        this.expirations = expirations;
        this.targetExpirationDate = targetExpirationDate;
        this.strikesWidth = strikesWidth;
        this.targetPercent = targetPercent;
    }

    public OptionExpiration findNearestExpiration(Date date) {
        // This searches only this context's expirations list with the CLOSEST finding mode.
        return OptionExpirations.findExpiration(expirations, date, NumericFindingMode.CLOSEST);
    }

    public Quantity getDefaultOptionQuantity() {
        // The default option quantity is looked up in the preferences per underlying security.
        return getPreferenceHelper().getDefaultOptionQuantity(getUnderlyingSecurity());
    }

    public Quantity getDefaultUnderlyingQuantity() {
        // A futures underlying takes the futures default quantity, and any other asset type takes
        // the stock order default.
        boolean isFutures = getUnderlyingSecurity().getAssetType().isFutures();
        OrderEntryPreferenceHelper preference = getPreferenceHelper();
        return isFutures ? preference.getDefaultFuturesQuantity() : preference.getDefaultStockOrderQuantity();
    }

    public DistributionHelper getDistributionHelper() {
        return distributionHelper;
    }

    public List<OptionExpiration> getExpirations() {
        return expirations;
    }

    public OptionChain getOptionChain() {
        return optionChain;
    }

    public OrderEntryPreferenceHelper getPreferenceHelper() {
        return preference;
    }

    public StrategyPlay getStrategyPlay() {
        return strategyPlay;
    }

    public int getStrikesWidth() {
        return strikesWidth;
    }

    public Date getTargetExpirationDate() {
        return targetExpirationDate;
    }

    public Percent getTargetPercent() {
        return targetPercent;
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote;
    }

    public Security getUnderlyingSecurity() {
        // This needs a non-null quote, since the security is read from it.
        return getUnderlyingQuote().getSecurity();
    }

    public boolean isTradeable() {
        // This is false when TradableUtil marks the underlying as fake, in which case StockBuilder
        // builds no order.
        return !TradableUtil.isFakeUnderlying(getUnderlyingSecurity());
    }
}
