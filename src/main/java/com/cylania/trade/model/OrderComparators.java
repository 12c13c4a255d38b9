/*
 * Sorts orders by effective price, highest first.
 */
package com.cylania.trade.model;

import java.util.Comparator;

public enum OrderComparators implements Comparator<Order> {
	PRICE_DESC {
		@Override
		public int compare(Order a, Order b) {
			return Double.compare(getPrice(b), getPrice(a));
		}
	};

	@SuppressWarnings("Duplicates")
	public static double getPrice(Order order) {
		if (OrderType.isStopLike(order.getOrderType()))
			return order.getStopTriggerPrice();
		return order.getLimitPrice();
	}
}
