/*
 * Models a trade order; default methods derive its cost effect, limit cost and leg checks from the
 * order type, the limit price and the entry legs.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Date;
import java.util.List;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Represents an order to execute a trade.
 */
public interface Order {
	/**
	 * A zero limit price means NO_COST unless the order is STOP_MARKET. After that, no legs gives
	 * NO_COST and one leg uses that leg's effect. Multi-leg orders take the override when the
	 * order is STOP_LIMIT and an override exists; otherwise NET_CREDIT gives CREDIT and every
	 * other type gives DEBIT.
	 */
	default CostEffect getCostEffect() {
		OrderType type = getOrderType();
		if (NumberUtil.nearlyEqual(getLimitPrice(), 0.0) && type != OrderType.STOP_MARKET)
			return CostEffect.NO_COST;

		switch (getEntryLegs().size()) {
			case 0:
				return CostEffect.NO_COST;
			case 1:
				return getFirstLeg().getCostEffect();
			default:
				if (type == OrderType.STOP_LIMIT && getPriceEffectOverride() != null)
					return getPriceEffectOverride();
				return type == OrderType.NET_CREDIT ? CostEffect.CREDIT : CostEffect.DEBIT;
		}
	}
	
	@NonNull
	default Quantity getDeliverableQuantityGcd() {
		return SecurityEntriesUtil.getDeliverableQuantityGcd(getEntryLegs());
	}

	List<? extends ActionSecurityEntry> getEntryLegs();

	ActionSecurityEntry getFirstLeg();

	Date getGoodTilCanceledAt();

	/**
	 * Returns null for MARKET orders or a NaN price, and Cost.ZERO when the effect is NO_COST. For
	 * example, a limit price of 0 on a non-stop order gives NO_COST, so the result is ZERO.
	 */
	default Cost getLimitCost() {
		double price = getLimitPrice();
		if (getOrderType() == OrderType.MARKET || Double.isNaN(price))
			return null;
		
		final CostEffect costEffect = getCostEffect();
		if (costEffect == CostEffect.NO_COST)
			return Cost.ZERO;
		return Cost.create(price, costEffect);
	}
	
	double getLimitPrice();
	
	double getNotionalValue();

	OrderType getOrderType();

	default CostEffect getPriceEffectOverride() {
		return null;
	}
	
	/**
	 * @return the price at which this order should become live
	 */
	double getStopTriggerPrice();

	TimeInForce getTimeInForce();

	/**
	 * @return the underlying {@link Security} for this order
	 */
	Security getUnderlyingSecurity();

	boolean hasLegs();

	default boolean isSingleLeg() {
		return this.getEntryLegs().size() == 1;
	}

	default boolean isStockOnly() {
		return SecurityEntriesUtil.isStockOnly(getEntryLegs());
	}

	/**
	 * True only for a STOP_LIMIT order with more than one leg, the same case in which
	 * getCostEffect consults getPriceEffectOverride.
	 */
	default boolean shouldUsePriceEffectOverride() {
		return hasLegs() && !isSingleLeg() && getOrderType() == OrderType.STOP_LIMIT;
	}
}
