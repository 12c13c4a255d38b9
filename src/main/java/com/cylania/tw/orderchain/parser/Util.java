/*
 * Static helpers that read order-chain fields from a SourceHelper by hyphenated key.
 * parseOrderChainStatistics fills a ComputedData with the underlying's notional multiplier, cost
 * and gain figures, commissions, fees and an open quantity. The cost and gain figures are rescaled
 * when the source's multiplier differs from the underlying's. ORDER_CHAIN_CREATOR combines the
 * single-field getters with a node count to build an OrderChain.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.util.TwCostUtil;

import java.util.function.Function;

import tasty.common.Quantity;

public enum Util {
	$;

	public static String getAccountNumber(SourceHelper helper) {
		return helper.get("account-number");
	}

	static String getDescription(SourceHelper helper) {
		return helper.get("description");
	}

	public static String getId(SourceHelper helper) {
		return helper.get("id");
	}

	public static Security getInstrument(SourceHelper helper) {
		return TwSymbolUtil.toSecurity(helper.get("symbol"), helper.get("instrument-type"));
	}

	/**
	 * Unlike getInstrument, the underlying is parsed from the symbol alone, with no instrument
	 * type.
	 */
	public static Security getUnderlying(SourceHelper helper) {
		return TwSymbolUtil.INSTANCE.parse(helper.get("underlying-symbol"));
	}

	public static void parseOrderChainStatistics(ComputedData data, SourceHelper helper, Security underlying) {
		Quantity notionalMultiplier = helper.getQuantity("notional-multiplier");
		Quantity underlyingNotionalMultiplier = FuturesContract.lookupNotionalMultiplier(underlying);
		// ComputedData always receives the multiplier looked up for the underlying, never the one
		// read from the source.
		data.setNotionalMultiplier(underlyingNotionalMultiplier);
		Cost totalCost = TwCostUtil.parseCost(helper, "total-cost", "total-cost-effect");
		Cost realizedGain = TwCostUtil.parseCost(helper, "realized-gain", "realized-gain-effect");
		Cost realizedGainWithFees = TwCostUtil.parseCost(helper, "realized-gain-with-fees", "realized-gain-with-fees-effect");
		// The rescale runs only when the two multipliers differ. For example, a source multiplier
		// of 1 against an underlying multiplier of 50 passes each non-null figure through multiply
		// with 50. Equal multipliers leave the parsed figures unchanged, and null figures stay
		// null.
		if (!underlyingNotionalMultiplier.equals(notionalMultiplier)) {
			totalCost = totalCost == null ? null : totalCost.multiply(underlyingNotionalMultiplier);
			realizedGain = realizedGain == null ? null : realizedGain.multiply(underlyingNotionalMultiplier);
			realizedGainWithFees = realizedGainWithFees == null ? null : realizedGainWithFees.multiply(underlyingNotionalMultiplier);
		}
		data.setTotalCost(totalCost);
		data.setRealizedGain(realizedGain);
		data.setRealizedGainWithFees(realizedGainWithFees);
		// Commissions and fees are stored as parsed, without the multiplier adjustment.
		data.setTotalCommissions(TwCostUtil.parseCost(helper, "total-commissions", "total-commissions-effect"));
		data.setTotalFees(TwCostUtil.parseCost(helper, "total-fees", "total-fees-effect"));
		// The cast truncates toward zero, so 2.9 becomes 2.
		data.setGcdOpenQuantity((int) helper.getDouble("gcd-open-quantity"));
	}

	/**
	 * A Function form of the order-chain factory, so callers can pass it wherever a
	 * SourceHelper-to-OrderChain mapper is expected.
	 */
	public static final Function<SourceHelper, OrderChain> ORDER_CHAIN_CREATOR = new Function<>() {
		@Override
		public OrderChain apply(SourceHelper t) {
			String id = getId(t);
			String accountNumber = getAccountNumber(t);
			String description = getDescription(t);
			Security underlying = getUnderlying(t);

			int nodesSize = t.getInt("nodes-size");

			return new OrderChain(id, accountNumber, underlying, nodesSize, description);
		}
	};
}
