/*
 * Maps complex-order responses (OCO, OTO, OTOCO, PAIRS) to ComplexOrderStatus objects. Complex
 * orders and their member orders are found or created in keyed maps. New member orders are filled
 * by the injected TwOrderStatusParser, and each member is linked back to its complex order. There
 * are three entry points: a batch of items, one data response, and streamer messages, which use
 * the account's own maps. All of them reach the shared protected parse.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.ComplexOrderTypeTag;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.tw.service.OrderStatusAdapter;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class TwComplexOrderStatusParser {
	private final TwOrderStatusParser orderStatusParser;

	@Inject
	public TwComplexOrderStatusParser(TwOrderStatusParser orderStatusParser) {
		this.orderStatusParser = orderStatusParser;
	}

	/**
	 * A blank type gives null, and an unrecognised one throws, so only these four values are
	 * accepted.
	 */
	public static ComplexOrderType parseType(String type) {
		if (!TextCase.hasText(type))
			return null;
		switch (type) {
		case "OCO":
			return ComplexOrderType.OCO;
		case "OTO":
			return ComplexOrderType.OTO;
		case "OTOCO":
			return ComplexOrderType.OTOCO;
		case "PAIRS":
			return ComplexOrderType.PAIRS;
		}
		throw new IllegalArgumentException("Unknown type: " + type);
	}

	/**
	 * Works like parseType: a blank tag gives null, and any tag outside the five listed throws
	 * IllegalArgumentException.
	 */
	public static ComplexOrderTypeTag parseTypeTag(String typeTag) {
		if (!TextCase.hasText(typeTag))
			return null;
		switch (typeTag) {
		case "order":
			return ComplexOrderTypeTag.order;
		case "oco-1-order":
			return ComplexOrderTypeTag.oco1Order;
		case "oco-2-order":
			return ComplexOrderTypeTag.oco2Order;
		case "trigger-order":
			return ComplexOrderTypeTag.triggerOrder;
		case "oco-3-order":
			return ComplexOrderTypeTag.oco3Order;
		}
		throw new IllegalArgumentException("Unknown type tag: " + typeTag);
	}

	public void parse(RequestState parent, Map<String, Account> accountsMap,
			ArrayProxyMap<String, ComplexOrderStatus> complexOrders, ArrayProxyMap<String, OrderStatus> orders,
			SourceHelper helper) {
		// Each item is looked up by "id" and created only when absent. A new ComplexOrderStatus
		// gets the account found by the item's account number, which may be null if that number is
		// not in the map.
		TwResponseParserUtil.parseItems(complexOrders, parent, (e, h) -> parse(e, orders, h), helper, h -> complexOrders.findByKeyElseCreate(h.get("id"), s -> {
			Account acc = accountsMap.get(h.get("account-number"));
			return new ComplexOrderStatus(acc, s);
		}));
	}

	/**
	 * posting OTO and OCO orders
	 *
	 * The complex order holds its "type", an optional "trigger-order" and its
	 * "orders".
	 */
	public ComplexOrderStatus parse(Account account, ComplexOrderStatus status, SourceHelper helper) {
		SourceHelper data = TwParseUtil.getDataField(helper);
		// A new OrderStatuses built for the account serves as the order lookup for this call only.
		OrderStatuses orders = new OrderStatuses(account);
		parse(status, orders, data);
		return status;
	}

	protected void parse(ComplexOrderStatus status, ArrayProxyMap<String, OrderStatus> orders, SourceHelper helper) {
		// An unknown type throws here, before any orders are parsed.
		status.setType(parseType(helper.get("type")));
		if (helper.hasField("trigger-order"))
			status.setTriggerOrder(parseOrderStatus(status, orders, helper.getChild("trigger-order")));

		if (helper.hasField("orders")) {
			List<OrderStatus> statusOrders = status.getOrders();
			// Orders that were on the status before this parse but are missing from the response
			// are collected here and removed afterwards. The list then drops members the response
			// no longer reports.
			final Set<OrderStatus> unused = new HashSet<>(statusOrders);
			for (SourceHelper o : helper.getChildren("orders")) {
				OrderStatus orderStatus = parseOrderStatus(status, orders, o);
				statusOrders.add(orderStatus);
				unused.remove(orderStatus);
			}

			if (!unused.isEmpty())
				statusOrders.removeAll(unused);
		}

		status.setRatioPriceIsThresholdBasedOnNotional(
				helper.getBoolean("ratio-price-is-threshold-based-on-notional"));
		// The ratio fields are set whether or not orders were present.
		status.setRatioPriceThreshold(helper.getDouble("ratio-price-threshold"));
		status.setRatioPriceComparator(TwConditionalOrderRuleParser.parseComparator(helper.getString("ratio-price-comparator")));
		status.setLoaded();
	}

	public ComplexOrderStatus parseFromStreamer(Account account, SourceHelper helper) {
		// Streamer updates reuse or create the status in the account's own map, so repeated
		// messages with the same id update one object.
		ComplexOrderStatus status = account.getComplexOrderStatuses().findByKeyElseCreate(helper.get("id"),
				s -> new ComplexOrderStatus(account, s));
		parse(status, account.getOrderStatuses(), helper);
		return status;
	}

	protected OrderStatus parseOrderStatus(ComplexOrderStatus status, ArrayProxyMap<String, OrderStatus> orders,
			SourceHelper orderHelper) {
		Account account = status.getAccount();
		// The order is parsed only when its number is new. An existing order is returned as it is,
		// without re-reading the response.
		OrderStatus t = orders.findByKeyElseCreate(OrderStatusAdapter.getOrderNumber(orderHelper), s -> {
			OrderStatus obj = new OrderStatus(account, s);
			orderStatusParser.parse(obj, orderHelper);
			return obj;
		});
		// The back-link is set every time, including for existing orders, so an order moved into
		// this complex order points to it.
		t.setComplexOrderStatus(status);
		return t;
	}
}
