/*
 * Holds option market data on top of a Quote: open interest, Greeks, implied volatility,
 * probabilities, intrinsic, extrinsic and theoretical values, plus a computed rate of return.
 * Every setter follows the same pattern: it builds a ChangeEvent with willTrigger from the old and
 * new values, assigns the field, then fires the event with trigger. Rate of return is recomputed
 * from the mid price and the security whenever the mid price changes. For futures options the mid
 * price itself also depends on the theoretical price. Construction rejects any security that is
 * not an option or a futures option.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ComputedDouble;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.trade.model.option.MutableOptionStatistics;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.PriceUtil;

import java.util.Date;

import tasty.common.Percent;

/**
 * A {@link Quote} specialized for {@link OptionStatistics}
 */
public class OptionQuote extends Quote implements MutableOptionStatistics {
	// Volume and data fields
	private double openInterest = Double.NaN;

	// Greeks
	private double delta = 0;
	/**
	 * Gamma, theta, vega and rho (and delta above) start at 0, unlike the NaN defaults used
	 * elsewhere, so an unset Greek reads as zero.
	 */
	private double gamma = 0;
	private double theta = 0;
	private double vega = 0;
	private double rho = 0;

	private Percent impliedVolatility = Percent.NAN;
	/**
	 * NaN means no explicit multiplier has been set; getMultiplier then falls back to the
	 * security's multiplier.
	 */
	private double multiplier = Double.NaN;
	private Percent probabilityOfInTheMoney = Percent.NAN;
	private Percent probabilityOfOutTheMoney = Percent.NAN;
	private Percent probabilityOfTouching = Percent.NAN;

	private double extrinsic = Double.NaN;
	private double intrinsic = Double.NaN;
	private double theoreticalPrice = Double.NaN;
	private boolean inTheMoney = false;
	private boolean inTheMoneyDanger = false;
	private boolean theoreticalMid = false;

	/**
	 * Null until setDeliverablesNote is called.
	 */
	private String deliverablesNote;

	// Computed properties
	private final ComputedProperty<Percent, OptionQuote> rateOfReturn;

	/**
	 * Keys for events fired by this class's own setters; the extrinsic, intrinsic, theoretical
	 * price, probability and in-the-money setters use OptionStatistics.Property keys instead.
	 */
	public enum Property implements Key {openInterest, delta, gamma, theta, vega, rho, impliedVolatility,
	deliverablesNote, multiplier, theoreticalMid, rateOfReturn}

	/**
	 * Initializes a new instance with {@link Security} properties
	 *
	 * @param security the optionOrFutureOption
	 */
	public OptionQuote(@NonNull Security security) {
		super(security);

		// Declaring midPrice as a dependency makes a mid price change recompute the rate of
		// return, using the current mid and security at that moment.
		this.rateOfReturn = ComputedProperty.build(Percent.NAN, this).property(Property.rateOfReturn).dependentProperties(midPrice)
				.computer(quote -> OptionUtil.calcRateOfReturn(getMidPrice(), getSecurity()));
		// Validation runs only after super(security) and the rate of return setup; any asset type
		// other than OPTION or FUTURES_OPTION throws IllegalArgumentException.
		final AssetType assetType = security.getAssetType();
		if (assetType != AssetType.OPTION && assetType != AssetType.FUTURES_OPTION)
			throw new IllegalArgumentException("Invalid Security for StockQuote: security = " + security + ", assetType = " + assetType);
	}

	@NonNull
	@Override
	protected ComputedDouble<? extends Quote> createMidPriceComputedProperty() {
		// A null security or a non-futures option falls through to Quote's default mid
		// computation.
		final Security sec = getSecurity();
		// Futures options get a mid that is recomputed when ask, bid, either size or the
		// theoretical price changes, so setTheoreticalPrice can move the mid.
		if (sec != null && sec.getAssetType().isFuturesOption())
			return ComputedDouble.build(this, Quote.Property.midPrice).triggers(Quote.Property.ask, Quote.Property.bid, Quote.Property.askSize,
					Quote.Property.bidSize, OptionStatistics.Property.theoreticalPrice)
					.computer(PriceUtil.FUTURE_OPTION_MID_COMPUTER);
		return super.createMidPriceComputedProperty();
	}

	/**
	 * Call/put, expiration and strike are read from the security on each call rather than stored
	 * on the quote.
	 */
	public OptionType getCallOrPut() {
		return getSecurity().getCallOrPut();
	}

	public String getDeliverablesNote() {
		return deliverablesNote;
	}

	public double getDelta() {
		return delta;
	}

	public Date getExpirationDate() {
		return getSecurity().getExpirationDate();
	}

	@Override
	public double getExtrinsic() {
		return extrinsic;
	}

	public double getGamma() {
		return gamma;
	}

	public Percent getImpliedVolatility() {
		return impliedVolatility;
	}

	@Override
	public double getIntrinsic() {
		return intrinsic;
	}

	/**
	 * Example: if setMultiplier was never called and the security reports 100, this returns 100;
	 * after setMultiplier(10) it returns 10. With no security and no explicit value the result
	 * stays NaN.
	 */
	public double getMultiplier() {
		if (Double.isNaN(multiplier) && getSecurity() != null)
			return getSecurity().getMultiplier();
		return multiplier;
	}

	public double getOpenInterest() {
		return openInterest;
	}

	@Override
	public Percent getProbabilityOfInTheMoney() {
		return probabilityOfInTheMoney;
	}

	@Override
	public Percent getProbabilityOfOutTheMoney() {
		return probabilityOfOutTheMoney;
	}

	@Override
	public Percent getProbabilityOfTouching() {
		return probabilityOfTouching;
	}

	/**
	 * Returns the cached computed value, which is refreshed when the mid price changes.
	 */
	public Percent getRateOfReturn() {
		return rateOfReturn.get();
	}

	public double getRho() {
		return rho;
	}

	public double getStrikePrice() {
		return getSecurity().getStrikePrice();
	}

	@Override
	public double getTheoreticalPrice() {
		return theoreticalPrice;
	}

	public double getTheta() {
		return theta;
	}

	public double getVega() {
		return vega;
	}

	@Override
	public boolean isInTheMoney() {
		return inTheMoney;
	}

	@Override
	public boolean isInTheMoneyDanger() {
		return inTheMoneyDanger;
	}

	public boolean isTheoreticalMid() {
		return theoreticalMid;
	}

	public void setDeliverablesNote(String deliverablesNote) {
		// willTrigger must run before the assignment so the event captures the previous value.
		ChangeEvent evt = willTrigger(Property.deliverablesNote, this.deliverablesNote, deliverablesNote);
		this.deliverablesNote = deliverablesNote;
		trigger(evt);
	}

	public void setDelta(double delta) {
		ChangeEvent evt = willTrigger(Property.delta, this.delta, delta);
		this.delta = delta;
		trigger(evt);
	}

	@Override
	public void setExtrinsic(double extrinsic) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.extrinsic, this.extrinsic, extrinsic);
		this.extrinsic = extrinsic;
		trigger(evt);
	}

	public void setGamma(double gamma) {
		ChangeEvent evt = willTrigger(Property.gamma, this.gamma, gamma);
		this.gamma = gamma;
		trigger(evt);
	}

	public void setImpliedVolatility(Percent impliedVolatility) {
		ChangeEvent evt = willTrigger(Property.impliedVolatility, this.impliedVolatility, impliedVolatility);
		this.impliedVolatility = impliedVolatility;
		trigger(evt);
	}

	@Override
	public void setInTheMoney(boolean inTheMoney) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.isInTheMoney, this.inTheMoney, inTheMoney);
		this.inTheMoney = inTheMoney;
		trigger(evt);
	}

	@Override
	public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.isInTheMoneyDanger, this.inTheMoneyDanger, inTheMoneyDanger);
		this.inTheMoneyDanger = inTheMoneyDanger;
		trigger(evt);
	}

	@Override
	public void setIntrinsic(double intrinsic) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.intrinsic, this.intrinsic, intrinsic);
		this.intrinsic = intrinsic;
		trigger(evt);
	}

	public void setMultiplier(double multiplier) {
		ChangeEvent evt = willTrigger(Property.multiplier, this.multiplier, multiplier);
		this.multiplier = multiplier;
		trigger(evt);
	}

	public void setOpenInterest(double openInterest) {
		ChangeEvent evt = willTrigger(Property.openInterest, this.openInterest, openInterest);
		this.openInterest = openInterest;
		trigger(evt);
	}

	@Override
	public void setProbabilityOfInTheMoney(Percent probabilityOfInTheMoney) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.probabilityOfInTheMoney, this.probabilityOfInTheMoney, probabilityOfInTheMoney);
		this.probabilityOfInTheMoney = probabilityOfInTheMoney;
		trigger(evt);
	}

	@Override
	public void setProbabilityOfOutTheMoney(Percent probabilityOfOutTheMoney) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.probabilityOfOutTheMoney, this.probabilityOfOutTheMoney, probabilityOfOutTheMoney);
		this.probabilityOfOutTheMoney = probabilityOfOutTheMoney;
		trigger(evt);
	}

	@Override
	public void setProbabilityOfTouching(Percent probabilityOfTouching) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.probabilityOfTouching, this.probabilityOfTouching, probabilityOfTouching);
		this.probabilityOfTouching = probabilityOfTouching;
		trigger(evt);
	}

	public void setRho(double rho) {
		ChangeEvent evt = willTrigger(Property.rho, this.rho, rho);
		this.rho = rho;
		trigger(evt);
	}

	/**
	 * Unlike the other setters, this one returns early when the value is unchanged, so no event is
	 * built or fired.
	 */
	public void setTheoreticalMid(boolean theoreticalMid) {
		final boolean old = this.theoreticalMid;
		if (old == theoreticalMid)
			return;
		ChangeEvent evt = willTrigger(Property.theoreticalMid, old, theoreticalMid);
		this.theoreticalMid = theoreticalMid;
		trigger(evt);
	}

	@Override
	public void setTheoreticalPrice(double theoreticalPrice) {
		ChangeEvent evt = willTrigger(OptionStatistics.Property.theoreticalPrice, this.theoreticalPrice, theoreticalPrice);
		this.theoreticalPrice = theoreticalPrice;
		trigger(evt);
	}

	public void setTheta(double theta) {
		ChangeEvent evt = willTrigger(Property.theta, this.theta, theta);
		this.theta = theta;
		trigger(evt);
	}

	public void setVega(double vega) {
		ChangeEvent evt = willTrigger(Property.vega, this.vega, vega);
		this.vega = vega;
		trigger(evt);
	}
}
