/*
 * Holds stock-level fundamentals (P/E, earnings, dividends, lendability, borrow rate, market cap)
 * for a quote on a stock-like, index or currency-pair security, on top of UnderlyingQuote. Each
 * setter builds a change event with willTrigger before assigning the field and fires it with
 * trigger afterward, so observers keyed by the nested Property enum get both old and new values.
 * The constructor rejects any other asset type. It registers four-decimal dollar price formatting
 * at once for currency pairs, and for stocks through an observer on the last-price property. The
 * three-month SPY correlation is read from the owned ResearchTeam rather than stored here.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.ResearchTeam;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

import tasty.common.Percent;

public class StockQuote extends UnderlyingQuote {
	/**
	 * NaN marks a fundamental that has not been set, and the getters return it unchanged, so
	 * callers must test with Double.isNaN rather than compare against zero.
	 */
	private double peRatio = Double.NaN;
	private double earningsPerShare = Double.NaN;
	private double annualDividendPerShare = Double.NaN;
	private double dividendAmount = Double.NaN;
	private Date dividendDate;
	private Date dividendNextDate;
	private Earnings earnings;
	private Lendability lendability;
	private Percent borrowRate;
	/**
	 * Unlike the double fields, market cap starts at 0 rather than NaN, so an unset value cannot
	 * be told apart from a real zero.
	 */
	private long marketCap = 0;

	/**
	 * Field initializers run after the super constructor, so the ResearchTeam receives this quote
	 * once the base part is built; getCorrSpy3Month delegates to it.
	 */
	private final ResearchTeam researchTeam = new ResearchTeam(this);

	public StockQuote(Security security) {
		super(security);
		// Java requires super(security) to run first, so the base quote already exists when this
		// check runs, but a rejected security still throws before any formatter is registered.
		if (!isAllowedToShowQuote(security.getAssetType())) {
			throw new IllegalArgumentException(
					"Invalid Security for StockQuote: security = " + security + ", assetType = " + security.getAssetType());
		}
		if (security.getAssetType().isStock()) {
			// The price test runs inside the observer because the last price may not be known yet
			// at construction; getLastOrMid is read when the event arrives. For example, a last of
			// 0.85 or exactly 1.00 switches to dollar4 formatting, while 1.01 does not, because
			// the test is <= 1.
			addObserverOnce(Quote.Property.last, event -> {
				// Stocks priced at or below one dollar are shown with four decimal places.
				if (getLastOrMid() <= 1)
					QuotePriceFormatter.registerSimpleFormatter(security, NumberPriceFormatter.dollar4());
			});
		}
		// Currency pairs get four-decimal formatting unconditionally, with no price check.
		if(security.getAssetType().isCurrencyPair()) {
			QuotePriceFormatter.registerSimpleFormatter(security, NumberPriceFormatter.dollar4());
		}
	}

	private static boolean isAllowedToShowQuote(AssetType assetType) {
		return assetType.isStockLike() || assetType.isIndex() || assetType.isCurrencyPair();
	}

	public double getAnnualDividendPerShare() {
		return annualDividendPerShare;
	}

	public Percent getBorrowRate() {
		return borrowRate;
	}

	public double getCorrSpy3Month() {
		return researchTeam.getCorrSpy3Month();
	}

	public double getDividendAmount() {
		return dividendAmount;
	}

	public Date getDividendDate() {
		return dividendDate;
	}

	public Date getDividendNextDate() {
		return dividendNextDate;
	}

	public Earnings getEarnings() {
		return earnings;
	}

	public double getEarningsPerShare() {
		return earningsPerShare;
	}

	public Lendability getLendability() {
		return lendability;
	}

	public long getMarketCap() {
		return marketCap;
	}

	public double getPeRatio() {
		return peRatio;
	}

	public ResearchTeam getResearchTeam() {
		return researchTeam;
	}

	public void setAnnualDividendPerShare(double annualDividendPerShare) {
		// The event is built before the assignment so that it still captures the old value; the
		// doubles are boxed because willTrigger takes object values.
		ChangeEvent event = willTrigger(StockQuote.Property.annualDividendPerShare, Double.valueOf(this.annualDividendPerShare), Double.valueOf(annualDividendPerShare));
		this.annualDividendPerShare = annualDividendPerShare;
		trigger(event);
	}

	public void setBorrowRate(Percent borrowRate) {
		ChangeEvent event = willTrigger(Property.borrowRate, this.borrowRate, borrowRate);
		this.borrowRate = borrowRate;
		trigger(event);
	}

	public void setDividendAmount(double dividendAmount) {
		ChangeEvent event = willTrigger(Property.dividendAmount, Double.valueOf(this.dividendAmount), Double.valueOf(dividendAmount));
		this.dividendAmount = dividendAmount;
		trigger(event);
	}

	public void setDividendDate(Date dividendDate) {
		ChangeEvent event = willTrigger(Property.dividendDate, this.dividendDate, dividendDate);
		this.dividendDate = dividendDate;
		trigger(event);
	}

	public void setDividendNextDate(Date dividendNextDate) {
		ChangeEvent event = willTrigger(Property.dividendNextDate, this.dividendNextDate, dividendNextDate);
		this.dividendNextDate = dividendNextDate;
		trigger(event);
	}

	public void setEarnings(Earnings earnings) {
		ChangeEvent event = willTrigger(Property.earnings, this.earnings, earnings);
		this.earnings = earnings;
		trigger(event);
	}

	public void setEarningsPerShare(double earningsPerShare) {
		ChangeEvent event = willTrigger(Property.earningsPerShare, Double.valueOf(this.earningsPerShare), Double.valueOf(earningsPerShare));
		this.earningsPerShare = earningsPerShare;
		trigger(event);
	}

	public void setLendability(Lendability lendability) {
		ChangeEvent event = willTrigger(Property.lendability, this.lendability, lendability);
		this.lendability = lendability;
		trigger(event);
	}

	public void setMarketCap(long marketCap) {
		ChangeEvent event = willTrigger(Property.marketCap, Long.valueOf(this.marketCap), Long.valueOf(marketCap));
		this.marketCap = marketCap;
		trigger(event);
	}

	public void setPeRatio(double peRatio) {
		ChangeEvent event = willTrigger(Property.peRatio, Double.valueOf(this.peRatio), Double.valueOf(peRatio));
		this.peRatio = peRatio;
		trigger(event);
	}

	/**
	 * Observer keys for the individual fields of this class.
	 */
	public enum Property implements Key {
		peRatio,
		annualDividendPerShare,
		dividendAmount,
		dividendDate,
		dividendNextDate,
		earnings,
		corrSpy3Month,
		lendability,
		borrowRate,
		marketCap,
		earningsPerShare,
	}
}
