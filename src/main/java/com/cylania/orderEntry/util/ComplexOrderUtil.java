/*
 * Turns a complex order's status into a fresh, editable complex order entry, and classifies
 * complex orders as bracket or pairs orders. The enum's single constant serves only as a
 * namespace, since all methods are static and need no instance.
 */
package com.cylania.orderEntry.util;

import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.ArrayProxyMap;

import java.util.List;
import java.util.Objects;

public enum ComplexOrderUtil {

	$;

	/**
	 * A copy is a createFrom with isLaunch false.
	 */
	public static ComplexOrderEntry copy(ComplexOrderStatus status) {
		return createFrom(status, false);
	}

	/**
	 * A null status gives null. Otherwise the type, the ratio price settings and the trigger order
	 * are copied, and then each order status is converted in iteration order. The isLaunch flag is
	 * passed to every nested conversion.
	 */
	public static ComplexOrderEntry createFrom(ComplexOrderStatus complexOrderStatus, boolean isLaunch) {
		if (complexOrderStatus == null) {
			return null;
		}

		final ComplexOrderEntry complexOrderEntry = new ComplexOrderEntry();
		complexOrderEntry.setType(complexOrderStatus.getType());
		complexOrderEntry.setRatioPriceComparator(complexOrderStatus.getRatioPriceComparator());
		complexOrderEntry.setRatioPriceThreshold(complexOrderStatus.getRatioPriceThreshold());
		complexOrderEntry
			.setRatioPriceIsThresholdBasedOnNotional(complexOrderStatus.getRatioPriceIsThresholdBasedOnNotional());
		complexOrderEntry
			.setTriggerOrder(OrderEntryUtil.createFromOrderStatus(complexOrderStatus.getTriggerOrder(), isLaunch));

		final ArrayProxyMap<String, OrderStatus> orderStatuses = complexOrderStatus.getOrders();
		// Entries are appended to the list returned by the new entry's getter, so the getter must
		// hand back the entry's own list for them to stick.
		final List orderEntries = complexOrderEntry.getOrders();

		for (final OrderStatus orderStatus : orderStatuses) {
			orderEntries.add(OrderEntryUtil.createFromOrderStatus(orderStatus, isLaunch));
		}
		return complexOrderEntry;
	}

	/**
	 * A bracket has exactly two orders whose first legs share security, action and quantity. OCO
	 * needs nothing more, while OTOCO also needs the trigger's first leg to match the security and
	 * quantity; any other type gives false. For example, two sell orders for 100 shares of the
	 * same stock pass as OCO but fail under PAIRS.
	 */
	public static boolean isBracket(ComplexOrder<? extends Order> complexOrder) {
		if (complexOrder == null) {
			return false;
		}

		final List<? extends Order> orders = complexOrder.getOrders();
		if (orders.size() != 2) {
			return false;
		}

		final Order order1 = orders.get(0);
		final Order order2 = orders.get(1);
		final ActionSecurityEntry order1LegOne = order1.getFirstLeg();
		final ActionSecurityEntry order2LegOne = order2.getFirstLeg();
		if (!Objects.equals(order1LegOne.getSecurity(), order2LegOne.getSecurity())) {
			return false;
		}
		if (order1LegOne.getAction() != order2LegOne.getAction()) {
			return false;
		}
		if (!order1LegOne.getQuantity().equals(order2LegOne.getQuantity())) {
			return false;
		}
		if (complexOrder.getType() == ComplexOrderType.OTOCO) {
			final SecurityEntry triggerSecurityEntry = complexOrder.getTriggerOrder().getFirstLeg();
			if (!triggerSecurityEntry.getSecurity().equals(order1LegOne.getSecurity())) {
				return false;
			}
			if (!Objects.equals(triggerSecurityEntry.getQuantity(), order1LegOne.getQuantity())) {
				return false;
			}
			return true;
		}
		else if (complexOrder.getType() == ComplexOrderType.OCO) {
			return true;
		}
		return false;
	}

	public static boolean isPairs(ComplexOrder<? extends Order> complexOrder) {
		// Checks the type alone, with no look at the legs.
		return complexOrder != null && ComplexOrderType.PAIRS == complexOrder.getType();
	}

}
