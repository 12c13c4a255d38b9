/*
 * Gathers everything an option pricing model needs for one expiration or quote: rates,
 * multipliers, implied volatility and time to expiry. Time is derived from the evaluation date.
 * Setting evaluateAt fires an observer that recomputes daysToExpiration and time. The time change
 * then recomputes timeAdjustedVolatility through the boule property triggers. The inputs feed
 * calcTheoPriceResult, TheoPricingResult and the Equation objects, which read them again on every
 * apply.
 */
package com.cylania.pricing;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ComputedDouble;
import com.cylania.boule.computed.DoubleComputer;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostBuilderEquation;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.OptionPricingDetailedResult;
import com.zendebex.optiontheoretical.OptionPricingInputs;
import com.zendebex.optiontheoretical.OptionPricingMathModel;
import com.zendebex.optiontheoretical.util.OptionGreek;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

public class TheoPricingInput extends BouleObject {
    /**
     * Recomputed whenever impliedVolatility or time changes. It gives 0 when the volatility is
     * invalid or no time is left, so expired inputs never reach the Black-Scholes helper.
     */
    private static final DoubleComputer<TheoPricingInput> TIME_ADJUSTED_VOLATILITY = input -> {
        final Percent impliedVolatility = input.getImpliedVolatility();
        if (Percent.isValid(impliedVolatility) && input.time > 0) {
            return BlackScholes.timeAdjustedVolatility(impliedVolatility, input.time);
        }
        return 0.0;
    };
    private final Object lookupKey ;
    private final Date expirationDate;
    private final Percent dividendYield;
    private final Percent interestRate;
    private final double multiplier;
    private final Quantity notionalMultiplier;

    @NonNull
    public TheoPricingResult generateTheoPricingResult(final OptionPricingMathModel pricing, final double atPrice,
                                                       final SecurityEntry entry) {
        if (entry.isUnderlyingLike()) {
            return new TheoPricingResult(atPrice, notionalMultiplier, entry);
        }
        final OptionPricingDetailedResult pricingResult = calcTheoPriceResult(pricing, atPrice, entry);
        if (pricingResult == null) {
            return new TheoPricingResult(0, notionalMultiplier, entry);
        }
        return generateTheoPricingResult(pricingResult.theoreticalPrice, entry);
    }

    @NonNull
    public TheoPricingResult generateTheoPricingResult(final double theoreticalPrice, SecurityEntry entry) {
        return new TheoPricingResult(theoreticalPrice, notionalMultiplier, entry);
    }

    private final BouleProperty<Percent> impliedVolatility = new BouleProperty<>(this, Property.impliedVolatility);
    private final BouleProperty<Percent> impliedVolatilityOffset = new BouleProperty<>(this, Property.impliedVolatilityOffset, Percent.ZERO);
    private final ComputedDouble<TheoPricingInput> timeAdjustedVolatility = ComputedDouble.build(this, Property.timeAdjustedVolatility)
        .triggers(Property.impliedVolatility, Property.time)
        .computer(TIME_ADJUSTED_VOLATILITY);
    private Date evaluateAt; // The date for which the option will be evaluated
    private double daysToExpiration;
    private double time;

    /**
     * The rate fallback reads PricingUtil.INTEREST_RATE_PERCENT once, here, so later changes to
     * that static do not reach inputs that already exist. Field initializers run before this body,
     * so the properties exist by the time the observer is registered.
     */
    public TheoPricingInput(Object lookupKey, Date expirationDate, Percent dividendYield, Percent interestRate, double multiplier,
                            Quantity notionalMultiplier) {
        Objects.requireNonNull(this.lookupKey = lookupKey);
        this.expirationDate = expirationDate;
        this.dividendYield = Percent.isValid(dividendYield) ? dividendYield : Percent.ZERO;
        this.interestRate = Percent.isValid(interestRate) ? interestRate : PricingUtil.INTEREST_RATE_PERCENT;
        this.multiplier = multiplier;
        this.notionalMultiplier = notionalMultiplier;

        // With no expiration, time stays 0 and no observer is added, so setEvaluateAt then changes
        // only the stored date.
        if (expirationDate == null) {
            setDaysToExpiration(0);
            setTime(0);
        } else {
            // Needs a non-null evaluateAt whenever an expiration is set, because the observer
            // calls methods on it. Once evaluateAt is past expiration, days are clamped to 0 and
            // time follows.
            addObserver(Property.evaluateAt, event -> {
                setDaysToExpiration(evaluateAt.after(getExpirationDate()) ? 0 :
                    OptionUtil.daysToExpirationFraction(evaluateAt.getTime(), getExpirationDate()));
                setTime(OptionUtil.daysInFractionOfYear(daysToExpiration));
            });
        }
    }

    /**
     * The expiration date doubles as the lookup key. The multiplier is taken from the first
     * strike's call, so the expiration needs at least one strike. Implied volatility comes from
     * the matching quote expiration, or is zero if none matches. setEvaluateAt must run after
     * construction so that the observer computes time.
     */
    public static TheoPricingInput bindToOptionExpiration(final Date evaluateAt, final Percent interestRate, final UnderlyingQuote underlyingQuote, final OptionExpiration optionExpiration) {
        final TheoPricingInput pricingInput = new TheoPricingInput(
            optionExpiration.getDate(),
            optionExpiration.getDate(),
            underlyingQuote.getDividendYield(),
            interestRate,
            optionExpiration.getStrikes().get(0).getCallSecurity().getMultiplier(),
            FuturesContract.lookupNotionalMultiplier(underlyingQuote.getSecurity())
        );
        pricingInput.setEvaluateAt(evaluateAt);
        final QuoteExpiration qe = underlyingQuote.getExpirations().findByKey(QuoteExpiration.toKey(optionExpiration));
        pricingInput.setImpliedVolatility(qe == null ? Percent.ZERO : qe.getImpliedVolatility());
        return pricingInput;
    }

    /**
     * The quote's security is the lookup key. The notional multiplier is looked up from its
     * underlying security, not from the option itself.
     */
    public static TheoPricingInput bindToQuote(final Date evaluateAt, final Percent interestRate,
                                               final OptionQuote quote, final Percent dividendYield) {
        final TheoPricingInput pricingInput = new TheoPricingInput(quote.getSecurity(), quote.getExpirationDate(),
            dividendYield, interestRate, quote.getMultiplier(),
            FuturesContract.lookupNotionalMultiplier(quote.getSecurity().getUnderlyingSecurity()));
        pricingInput.setEvaluateAt(evaluateAt);
        pricingInput.setImpliedVolatility(quote.getImpliedVolatility());
        return pricingInput;
    }

    /**
     * Setting evaluateAt on the copy fires its own observer, so time is recomputed rather than
     * copied. The volatility offset is not copied and stays at Percent.ZERO.
     */
    public static TheoPricingInput copy(final TheoPricingInput from) {
        final TheoPricingInput pricingInput = new TheoPricingInput(from.getLookupKey(), from.getExpirationDate(),
            from.getDividendYield(), from.getInterestRate(), from.getMultiplier(), from.getNotionalMultiplier());
        pricingInput.setEvaluateAt(from.getEvaluateAt());
        pricingInput.setImpliedVolatility(from.getImpliedVolatility());
        return pricingInput;
    }

    private void setDaysToExpiration(double time) {
        // The change event is built from the old and new values before the field is overwritten,
        // then fired afterwards, so observers read the updated value.
        final ChangeEvent event = willTrigger(Property.daysToExpiration, daysToExpiration, time);
        daysToExpiration = time;
        trigger(event);
    }

    private void setTime(double time) {
        ChangeEvent event = willTrigger(Property.time, this.time, time);
        this.time = time;
        trigger(event);
    }

    /**
     * Returns null for NaN. A negative netLiq keeps the entry's own cost effect, so -500 becomes
     * 500 of that effect. A positive netLiq takes the opposite effect, so 500 becomes 500 of the
     * opposite effect.
     */
    static Cost toOppositeCost(SecurityEntry entry, double netLiq) {
        if (Double.isNaN(netLiq)) {
            return null;
        }
        final CostEffect costEffectOfLong = entry.getCostEffect().getOpposite();
        if (netLiq < 0) { // Is a Debit
            return Cost.create(-netLiq, costEffectOfLong.getOpposite());
        } // Is a Credit
        return Cost.create(netLiq, costEffectOfLong);
    }

    /**
     * The multiplier here is looked up from the entry's security, not from this input. For
     * example, price 10, quantity 100 and multiplier 1 give 1000.
     */
    static double underlyingNetLiq(double atPrice, SecurityEntry entry) {
        final Quantity notionalMult = FuturesContract.lookupNotionalMultiplier(entry.getSecurity());
        return atPrice * entry.getDeliverableQuantity().multiply(notionalMult).toDouble();
    }

    static Cost underlyingNetLiqCost(double atPrice, SecurityEntry entry) {
        return toOppositeCost(entry, underlyingNetLiq(atPrice, entry));
    }

    /**
     * Uses the raw implied volatility without the offset, and the current time, rate and yield.
     * The contract size passed is the library default, not this input's multiplier.
     */
    public OptionPricingDetailedResult calcTheoPriceResult(OptionPricingMathModel modelToUse, double atPrice, SecurityEntry entry) {
        final Percent okVolatility = getImpliedVolatility();
        if (entry.isUnderlyingLike() || !Percent.isValid(okVolatility)) {
            return null;
        }
        return modelToUse.theoreticalPriceDetailed(entry.isCall(), atPrice, entry.getStrikePrice(),
            okVolatility, time, interestRate, dividendYield, OptionPricingInputs.DEFAULT_SHARES_PER_CONTRACT
        );
    }

    public double getDaysToExpiration() {
        return daysToExpiration;
    }

    /**
     * Depends on time, so it changes whenever evaluateAt moves.
     */
    public double getDividendFactor() {
        return OptionGreek.dividendFactor(dividendYield, time);
    }
    public Percent getDividendYield() {
        return dividendYield;
    }

    public Date getEvaluateAt() {
        return evaluateAt;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Percent getImpliedVolatility() {
        return impliedVolatility.get();
    }

    public Percent getImpliedVolatilityOffset() {
        return impliedVolatilityOffset.get();
    }

    public Percent getInterestRate() {
        return interestRate;
    }

    public Object getLookupKey() {
        return lookupKey;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public Quantity getNotionalMultiplier() {
        return notionalMultiplier;
    }

    public double getTime() {
        return time;
    }

    public double getTimeAdjustedVolatility() {
        return timeAdjustedVolatility.get();
    }

    public BouleProperty<Percent> impliedVolatilityOffsetProperty() {
        return impliedVolatilityOffset;
    }

    public BouleProperty<Percent> impliedVolatilityProperty() {
        return impliedVolatility;
    }

    public TheoPricingInput setEvaluateAt(Date evaluateAt) {
        final ChangeEvent event = willTrigger(Property.evaluateAt, this.evaluateAt, evaluateAt);
        this.evaluateAt = evaluateAt;
        trigger(event);
        return this;
    }

    public TheoPricingInput setImpliedVolatility(final Percent impliedVolatility) {
        this.impliedVolatility.set(impliedVolatility);
        return this;
    }

    public TheoPricingInput setImpliedVolatilityOffset(final Percent impliedVolatilityOffset) {
        this.impliedVolatilityOffset.set(impliedVolatilityOffset);
        return this;
    }

    /**
     * Uses this input's notional multiplier for every entry, unlike underlyingNetLiq, which looks
     * it up per security.
     */
    public double toDeliverableQuantityNotionalMultiplier(final SecurityEntry entry) {
        return entry.getDeliverableQuantity().multiply(notionalMultiplier).toDouble();
    }

    /**
     * A negative time gives no equation, and that null is passed on by
     * toTheoValueGainCostEquation.
     */
    Equation toTheoValueEquation(OptionPricingMathModel optionPricingModel, SecurityEntry entry) {
        if (getTime() < 0) {
            return null;
        }
        return new OptionEquation(this, entry, optionPricingModel);
    }

    GainCostBuilderEquation toTheoValueGainCostEquation(OptionPricingMathModel optionPricingModel, SecurityEntry entry) {
        return GainCostBuilderEquation.convert(toTheoValueEquation(optionPricingModel, entry), entry.getCostEffect());
    }

    /**
     * Keys for the change events fired by the setters and observed by the computed properties.
     */
    public enum Property implements Key {
        evaluateAt,
        impliedVolatility,
        daysToExpiration,
        time,
        timeAdjustedVolatility,
        impliedVolatilityOffset,
    }

    /**
     * Keeps a reference to the input rather than a snapshot, so later changes to volatility or
     * evaluateAt change what apply returns.
     */
    private static class OptionEquation implements Equation {
        private final OptionPricingMathModel pricing;
        private final SecurityEntry entry;
        private final TheoPricingInput input;

        OptionEquation(TheoPricingInput input, SecurityEntry entry, OptionPricingMathModel pricing) {
            this.pricing = pricing;
            this.entry = entry;
            this.input = input;
        }

        @Override
        public double apply(double atPrice) {
            // For example, a theoretical price of 2.5 with quantity 100 and multiplier 1 gives
            // 250. A null model result counts as 0.
            final OptionPricingDetailedResult pricingResult = pricing.theoreticalPriceDetailed(entry.isCall(), atPrice,
                entry.getStrikePrice(), input.getImpliedVolatility(), input.getTime(), input.getInterestRate(),
                input.getDividendYield(), OptionPricingInputs.DEFAULT_SHARES_PER_CONTRACT);
            if (pricingResult == null) {
                return 0;
            }
            return pricingResult.theoreticalPrice * input.toDeliverableQuantityNotionalMultiplier(entry);
        }
    }

    /**
     * Values the position linearly. For example, price 50, quantity 10 and multiplier 5 give 2500.
     */
    static class StockEquation implements Equation {
        private final SecurityEntry entry;
        private final Quantity notionalMultiplier;

        StockEquation(SecurityEntry entry, Quantity notionalMultiplier) {
            this.entry = entry;
            this.notionalMultiplier = notionalMultiplier;
        }

        @Override
        public double apply(double atPrice) {
            return atPrice * entry.getDeliverableQuantity().multiply(notionalMultiplier).toDouble();
        }
    }
}
