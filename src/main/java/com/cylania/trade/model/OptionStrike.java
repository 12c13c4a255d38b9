/*
 * Represents one strike row of an option chain: the numeric strike, its raw text form, and the
 * call and put securities listed at that strike. COMPARATOR sorts by the numeric strike, while
 * equals and hashCode combine the strike with both securities and ignore the raw text.
 */
package com.cylania.trade.model;

import androidx.annotation.Nullable;

import java.util.Comparator;
import java.util.Objects;

public class OptionStrike {
	/**
	 * Double.compare gives a total order, so NaN strikes sort after all numbers and -0.0 sorts
	 * before 0.0.
	 */
	public static final Comparator<OptionStrike> COMPARATOR = new Comparator<OptionStrike>() {
		@Override
		public int compare(OptionStrike a, OptionStrike b) {
			return Double.compare(a.getStrikePrice(), b.getStrikePrice());
		}
	};

	private String strikePriceRaw;
	private double strikePrice;
	private Security callSecurity;
	private Security putSecurity;

	public OptionStrike() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (!(o instanceof OptionStrike))
			return false;

		final OptionStrike that = (OptionStrike) o;

		// Comparing with Double.compare instead of == lets two NaN strikes count as equal,
		// matching the Objects.hash in hashCode.
		return Double.compare(that.strikePrice, strikePrice) == 0 && Objects.equals(callSecurity, that.callSecurity) && Objects.equals(
				putSecurity, that.putSecurity);
	}

	public Security getCallSecurity() {
		return callSecurity;
	}

	public Security getPutSecurity() {
		return putSecurity;
	}

	/**
	 * Only CALL returns the call security; PUT and null both return the put security.
	 */
	public Security getSecurity(@Nullable OptionType callOrPut) {
		if (OptionType.CALL == callOrPut)
			return getCallSecurity();
		return getPutSecurity();
	}

	public double getStrikePrice() {
		return strikePrice;
	}

	public String getStrikePriceRaw() {
		return strikePriceRaw;
	}

	@Override
	public int hashCode() {
		return Objects.hash(strikePrice, callSecurity, putSecurity);
	}

	public void setCallSecurity(Security call) {
		this.callSecurity = call;
	}

	public void setPutSecurity(Security put) {
		this.putSecurity = put;
	}

	public void setStrikePrice(double strikePrice) {
		this.strikePrice = strikePrice;
	}

	public void setStrikePriceRaw(String strikePriceRaw) {
		this.strikePriceRaw = strikePriceRaw;
	}
}
