/*
 * Builds a journal entry from a source record, with an optional attached order and its legs. parse
 * fills the entry and hands any "order" child to parseOrder, which uses parserOrderLegs and
 * parseLeg for each leg. Absent prices become NaN and unknown order type codes become null, so
 * callers must handle both.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.journal.TwJournalEntry;
import com.cylania.tw.journal.TwJournalOrder;
import com.cylania.tw.journal.TwJournalOrderLeg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum TwJournalParser {

	$;
	
	/**
	 * A null source yields null, not an empty entry.
	 */
	public static TwJournalEntry parse(SourceHelper source) {
		if (source == null) {
			return null;
		}
		
		TwJournalEntry journalEntry = new TwJournalEntry();
		journalEntry.setId(source.get("id"));
		journalEntry.setTitle(source.get("title"));
		journalEntry.setContent(source.get("content"));
		journalEntry.setTags(parseTagList(source.getArray("tags")));
		journalEntry.setCreatedAt(source.getDateTime("created-at"));
		journalEntry.setUpdatedAt(source.getDateTime("updated-at"));
		
		// The order is parsed only when the field exists and its child is non-null; otherwise the
		// entry has no order.
		SourceHelper orderEntry = source.hasField("order") ? source.getChild("order") : null;
		if (orderEntry != null) {
			TwJournalOrder journalOrder = new TwJournalOrder();
			parseOrder(journalOrder, orderEntry);
			journalEntry.setOrderEntry(journalOrder);
		}
		
		return journalEntry;
	}
	
	public static TwJournalOrderLeg parseLeg(SourceHelper source) {
		TwJournalOrderLeg leg = new TwJournalOrderLeg();
		String symbol = source.get("symbol");
		String instrumentType = source.get("instrument-type");
		leg.setSecurity(TwSymbolUtil.toSecurity(symbol, instrumentType));
		String action = source.get("action");
		leg.setAction(TwOrderStatusParser.translateAction(action));
		leg.setQuantity(source.getQuantity("quantity"));
		// NaN marks a leg without a price, so a zero price is never mistaken for a missing one.
		leg.setLegPrice(source.getDouble("leg-price", Double.NaN));
		return leg;
	}
	
	public static void parseOrder(TwJournalOrder orderEntry, SourceHelper source) {
		orderEntry.setId(source.get("id"));
		orderEntry.setTimeInForce(TimeInForce.parse(source.get("time-in-force")));
		// The "exp-date" field is read as a date only and stored as the good-til-canceled time.
		orderEntry.setGoodTilCanceledAt(source.getDate("exp-date"));
		orderEntry.setOrderType(parseOrderType(source.get("order-type")));
		orderEntry.setLimitPrice(source.getDouble("price", Double.NaN));
		orderEntry.setPriceEffect(source.get("price-effect"));
		orderEntry.setStrategy(source.get("strategy"));
		orderEntry.setStatus(OrderStatusState.parse(source.get("status")));
		orderEntry.setPlacedAt(source.getDateTime("placed-at"));
		orderEntry.setSubmittedAt(source.getDateTime("submitted-at"));
		orderEntry.setCancelledAt(source.getDateTime("cancelled-at"));
		orderEntry.setRejectedAt(source.getDateTime("rejected-at"));
		orderEntry.setFilledAt(source.getDateTime("filled-at"));
		orderEntry.setReceivedAt(source.getDateTime("received-at"));
		orderEntry.setUnderlyingSymbol(source.get("underlying-symbol"));
		orderEntry.setLegs(parserOrderLegs(source.getArray("legs")));
	}
	
	/**
	 * Accepts both short codes and full names, for example "X" and "Stop Limit" both give
	 * STOP_LIMIT. "EX" has no long form, and a few types have only long names. Null or any other
	 * text gives null.
	 */
	public static OrderType parseOrderType(String orderTypeStr) {
		if (orderTypeStr == null) {
			return null;
		}
		
		switch (orderTypeStr) {
			case "EX": return OrderType.EXERCISE;
			case "L":
			case "Limit": return OrderType.LIMIT;
			case "M":
			case "Market": return OrderType.MARKET;
			case "Notional Market": return OrderType.NOTIONAL_MARKET;
			case "S":
			case "Stop Market": return OrderType.STOP_MARKET;
			case "X":
			case "Stop Limit": return OrderType.STOP_LIMIT;
			case "C":
			case "Net Credit": return OrderType.NET_CREDIT;
			case "D":
			case "Net Debit": return OrderType.NET_DEBIT;
			case "Liquidity Allocation": return OrderType.LIQUIDITY_ALLOCATION;
			default: return null;
		}
	}
	
	/**
	 * A null array gives an empty, modifiable list; otherwise each element is read as a string in
	 * order.
	 */
	private static List<String> parseTagList(SourceArrayHelper arrayHelper) {
		if (arrayHelper == null) {
			return new ArrayList();
		}
		
		List<String> tagList = new ArrayList(arrayHelper.length());
		for (int i = 0; i < arrayHelper.length(); ++i) {
			tagList.add(arrayHelper.getString(i));
		}
		return tagList;
	}
	
	/**
	 * A null or empty array gives an immutable empty list; otherwise each child is parsed in order
	 * into an unmodifiable list.
	 */
	public static List<TwJournalOrderLeg> parserOrderLegs(SourceArrayHelper arrayHelper) {
		if (arrayHelper == null || arrayHelper.length() < 1) {
			return Collections.emptyList();
		}
		
		List<TwJournalOrderLeg> legs = new ArrayList(arrayHelper.length());
		for (int i = 0; i < arrayHelper.length(); ++i) {
			SourceHelper arrayItemHelper = arrayHelper.getChild(i);
			legs.add(parseLeg(arrayItemHelper));
		}
		return Collections.unmodifiableList(legs);
	}
}
