/*
 * Computes one position entry's profit and loss at a target price. When the entry's underlying
 * differs from the beta quote's security, the price is first mapped from the benchmark to the
 * underlying through beta. Stock entries, and options expiring by the target date, go through
 * GainCalculator. Other options are priced with Black-Scholes using pricing inputs that are built
 * from the target date and rebuilt when that date changes. The pricing inputs' spot price is
 * overwritten on each evaluation, so an instance holds state between calls.
 */
package com.cylania.pop;

import com.cylania.pricing.GainCalculator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.DateUtil;
import com.zendebex.optiontheoretical.OptionPricingInputs;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import java.util.Date;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Calculates the profit and loss of a {@link PositionEntry} at a given target
 * price, optionally projecting the price through the beta of the entry's
 * underlying against a benchmark quote.
 */
public class PositionEntryPopCalculator {

	/**
	 * No prebuilt pricing inputs are passed, so they are derived from targetDateForward.
	 */
	public PositionEntryPopCalculator(PositionEntry positionEntry, UnderlyingQuote underlyingQuote,
			UnderlyingQuote betaQuote, Date targetDateForward, Quantity notionalMultiplier) {
		this(positionEntry, underlyingQuote, betaQuote, targetDateForward, notionalMultiplier, null);
	}

	/**
	 * Uses a fresh builder, so the result holds only this entry's profit and loss.
	 */
	public Cost calculatePlAtTarget(double targetPrice) {
		return calculatePlAtTarget(new CostBuilder(), targetPrice).toCost();
	}
	
	/**
	 * The fields are assigned before the pricing inputs, because buildOptionPricingInputs reads
	 * positionEntry, underlyingQuote and targetDateForward.
	 */
	public PositionEntryPopCalculator(PositionEntry positionEntry, UnderlyingQuote underlyingQuote,
			UnderlyingQuote betaQuote, Date targetDateForward, Quantity notionalMultiplier,
			OptionPricingInputs optionPricingInputs) {
		this.positionEntry = positionEntry;
		this.underlyingQuote = underlyingQuote;
		this.betaQuote = betaQuote;
		this.targetDateForward = targetDateForward;
		this.notionalMultiplier = notionalMultiplier;
		this.optionPricingInputs = optionPricingInputs != null ? optionPricingInputs :
				(targetDateForward != null ? buildOptionPricingInputs(targetDateForward.getTime()) : null);
	}

	/**
	 * The steps run in order: validity check, optional beta projection, finiteness check, then
	 * dispatch by asset type. An asset type that is neither option-like nor underlying-like
	 * throws.
	 */
	public CostBuilder calculatePlAtTarget(CostBuilder plAdj, double targetPrice) {
		if (!isValid()) {
			return plAdj;
		}
		// Passes the underlying's last price, beta, the benchmark's last price and the target to
		// PopUtil.projectPriceByBeta, so targetPrice becomes a price of the underlying.
		if (shouldUseSpyForBeta()) {
			double beta = PopUtil.getBeta(underlyingQuote, betaQuote.getBeta());
			double spyPrice = betaQuote.getLast();
			targetPrice = PopUtil.projectPriceByBeta(underlyingQuote.getLast(), beta, spyPrice, targetPrice);
		}
		// A non-finite target, for example from the projection, leaves the builder unchanged.
		if (!NumberUtil.isFinite(targetPrice)) {
			return plAdj;
		}
		if (positionEntry.getAssetType().isOptionLike()) {
			return calculateOptionPlAtTarget(plAdj, targetPrice);
		} else if (positionEntry.getAssetType().isUnderlyingLike()) {
			return calculateStockPlAtTarget(plAdj, targetPrice);
		} else {
			throw new RuntimeException("Unknown position type: " + positionEntry.getAssetType().name());
		}
	}

	private CostBuilder calculateOptionPlAtTarget(CostBuilder profit, double targetPrice) {
		// When the target date is on or after expiration, GainCalculator values the option against
		// its cost; otherwise the option is priced with Black-Scholes.
		if (evaluatingAtExpiration()) {
			return GainCalculator.calculate(profit, positionEntry, positionEntry.getCost(), targetPrice,
					notionalMultiplier);
		} else {
			return blackScholesPlAtTarget(profit, targetPrice);
		}
	}

	private CostBuilder calculateStockPlAtTarget(CostBuilder profit, double targetPrice) {
		return GainCalculator.calculate(profit, positionEntry, positionEntry.getCost(), targetPrice, notionalMultiplier);
	}

	private Security getSecurity() {
		return positionEntry.getSecurity();
	}

	/**
	 * The shared pricing inputs get a new spot price on every call, so the last evaluated price
	 * stays in them. For example, theoretical 3.50 minus an average price of 2.00 gives 1.50; a
	 * theoretical 1.00 gives -1.00, which is flipped to 1.00 with the opposite cost effect. The
	 * amount is then scaled by the deliverable quantity and the notional multiplier, so 100 and 1
	 * give 150.
	 */
	public CostBuilder blackScholesPlAtTarget(CostBuilder profit, double underlyingPrice) {
		if (optionPricingInputs == null) {
			// Without pricing inputs nothing is added and the builder is returned unchanged.
			return profit;
		}

		optionPricingInputs.spotPrice = underlyingPrice;

		double assetPrice = OptionPricingMathModel.BLACK_SCHOLES.theoreticalPrice(optionPricingInputs);
		if (Double.isNaN(assetPrice)) {
			return profit;
		}

		double priceMinusInitCost = assetPrice - positionEntry.getAveragePrice();
		CostEffect priceCostEffect = positionEntry.getCloseCostEffect();
		// A NO_COST close effect adds nothing.
		if (priceCostEffect == CostEffect.NO_COST) {
			return profit;
		} else if (priceMinusInitCost < 0.0d) {
			priceMinusInitCost = -priceMinusInitCost;
			priceCostEffect = priceCostEffect.getOpposite();
		}

		// Only this entry's amount is scaled, so what is already in the builder stays as it is.
		return profit.adjust(priceMinusInitCost * positionEntry.getDeliverableQuantity().toDouble()
				* notionalMultiplier.toDouble(), priceCostEffect);
	}

	/**
	 * Returns null for non-options, a missing quote or security, or a target on or after
	 * expiration. Otherwise the volatility comes from the underlying quote's lookup and the
	 * dividend yield from the quote.
	 */
	public OptionPricingInputs buildOptionPricingInputs(long specificDate) {
		Security security = getSecurity();
		if (underlyingQuote == null || security == null || !positionEntry.isOptionLike() || evaluatingAtExpiration()) {
			return null;
		} else {
			OptionPricingInputs inputs = SecurityUtil.asOptionPricingInputs(security, specificDate);
			inputs.volatility = OptionUtil.lookupVolatilityIndex(underlyingQuote, security);
			inputs.dividendYield = underlyingQuote.getDividendYield();
			return inputs;
		}
	}

	/**
	 * A null target date always counts as before expiration; expiring earlier or on the same day
	 * counts as at expiration.
	 */
	public boolean evaluatingAtExpiration() {
		if (targetDateForward == null) {
			return false;
		}
		Date expiration = positionEntry.getExpirationDate();
		return expiration.before(targetDateForward) || DateUtil.isSameDay(targetDateForward, expiration);
	}

	public UnderlyingQuote getBetaQuote() {
		return betaQuote;
	}

	public PositionEntry getPositionEntry() {
		return positionEntry;
	}

	public Date getTargetDateForward() {
		return targetDateForward;
	}
	
	public boolean isValid() {
		return underlyingQuote != null && underlyingQuote.isLoaded()
				&& betaQuote != null && betaQuote.isLoaded()
				&& positionEntry.isValid();
	}

	/**
	 * The pricing inputs are not rebuilt here; they are built without the beta quote.
	 */
	public void setBetaQuote(UnderlyingQuote betaQuote) {
		this.betaQuote = betaQuote;
	}

	/**
	 * The pricing inputs depend on the date, so they are rebuilt, or cleared when the date is
	 * null.
	 */
	public void setTargetDateForward(Date targetDateForward) {
		this.targetDateForward = targetDateForward;
		this.optionPricingInputs = targetDateForward != null ? buildOptionPricingInputs(targetDateForward.getTime()) : null;
	}
	
	/**
	 * Reads underlyingQuote without a null check; calculatePlAtTarget calls isValid first, which
	 * requires it.
	 */
	public boolean shouldUseSpyForBeta() {
		if (betaQuote == null) {
			return false;
		}
		return !underlyingQuote.getSecurity().equals(betaQuote.getSecurity());
	}

	@Override
	public String toString() {
		return "PositionEntryPopCalculator{" +
				"positionEntry=" + positionEntry.getSecurity() +
				"[" + positionEntry.getQuantity() + "]" +
				'}';
	}

	/** The {@link PositionEntry} instance whose profit and loss will be projected */
	private final PositionEntry positionEntry;
	/** Quote for the {@link PositionEntry}'s underlying {@link Security} */
	private final UnderlyingQuote underlyingQuote;
	/** The benchmark quote that the {@link PositionEntry}'s underlying instance will be weighted against */
	private UnderlyingQuote betaQuote;
	/** The date to project the {@link PositionEntry}'s profit and loss at */
	private Date targetDateForward;

	/**
	 * Scales each Black-Scholes amount and is passed to GainCalculator; the same value is shared
	 * by all calculators built together.
	 */
	private final Quantity notionalMultiplier;
	/**
	 * Null means options are not priced with Black-Scholes, and nothing is added for them.
	 */
	private OptionPricingInputs optionPricingInputs;
}
