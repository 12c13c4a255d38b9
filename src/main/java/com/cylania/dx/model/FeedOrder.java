/*
 * Mutable holder for one order-book event from the feed, filled field by field through setters.
 * Action and side can be set from strings, which map to enum constants by exact name and fall back
 * to UNKNOWN; the event flag bits are read back through the is-methods.
 */
package com.cylania.dx.model;

import java.util.function.Function;

public class FeedOrder {
	/**
	 * UNKNOWN is what the string setter stores for a name it does not match; UNDEFINED is stored
	 * only when given by that exact name or set directly.
	 */
	public enum Action {
		BUST,
		DELETE,
		EXECUTE,
		MODIFY,
		NEW,
		PARTIAL,
		REPLACE,
		TRADE,
		UNDEFINED,
		UNKNOWN,
	}

	/**
	 * Follows the same fallback rules as Action; isBuy and isSell are both false for UNDEFINED and
	 * UNKNOWN.
	 */
	public enum Side {
		BUY,
		SELL,
		UNDEFINED,
		UNKNOWN;
		
		public boolean isBuy() {
			return this == BUY;
		}
		
		public boolean isSell() {
			return this == SELL;
		}
	}
	
	/**
	 * The same bit values EventFlags keeps private, exposed here and tested against the long
	 * eventFlags field.
	 */
	public static final int REMOVE_EVENT = 0x02;
	public static final int SNAPSHOT_BEGIN = 0x04;
	public static final int SNAPSHOT_END = 0x08;
	public static final int TX_PENDING = 0x01;
	
	/**
	 * action and side stay null until a setter runs, so their getters can return null.
	 */
	private Action action;
	private long actionTime;
	private long auxOrderId;
	private long count;
	private long eventFlags;
	private String eventSymbol;
	private String eventTime;
	private String eventType;
	private String exchangeCode;
	private double executedSize;
	private String index;
	private long orderId;
	private double price;
	private String scope;
	private long sequence;
	private Side side;
	private double size;
	private String source;
	private long time;
	private long timeNanoPart;
	private long tradeId;
	private double tradePrice;
	private double tradeSize;

	public void setAction(Action action) { this.action = action; }
	public void setSide(Side side) { this.side = side; }
	/**
	 * valueOf matches the constant name exactly, case included, so "new" maps to UNKNOWN; a null
	 * string is not caught, since valueOf throws NullPointerException for it.
	 */
	public void setAction(String action) { setAction(parse(Action::valueOf, action, Action.UNKNOWN)); }
	public void setSide(String side) { setSide(parse(Side::valueOf, side, Side.UNKNOWN)); }
	
	/**
	 * The int mask widens to long, so only flags in the low 32 bits can be tested.
	 */
	private boolean checkFlag(int mask) {
		return (eventFlags & mask) != 0;
	}
	
	/**
	 * Only IllegalArgumentException is caught, which valueOf throws for an unmatched name; any
	 * other exception from the mapper propagates.
	 */
	private static <T extends Enum<T>> T parse(Function<String, T> mapper, String raw, T unknown) {
		try {
			return mapper.apply(raw);
		} catch (IllegalArgumentException e) {
			return unknown;
		}
	}

	public Action getAction() { return action; }
	public long getActionTime() { return actionTime; }
	public long getAuxOrderId() { return auxOrderId; }
	public long getCount() { return count; }
	public long getEventFlags() { return eventFlags; }
	public String getEventSymbol() { return eventSymbol; }
	public String getEventTime() { return eventTime; }
	public String getEventType() { return eventType; }
	public String getExchangeCode() { return exchangeCode; }
	public double getExecutedSize() { return executedSize; }
	public String getIndex() { return index; }
	public long getOrderId() { return orderId; }
	public double getPrice() { return price; }
	public String getScope() { return scope; }
	public long getSequence() { return sequence; }
	public Side getSide() { return side; }
	public double getSize() { return size; }
	public String getSource() { return source; }
	public long getTime() { return time; }
	public long getTimeNanoPart() { return timeNanoPart; }
	public long getTradeId() { return tradeId; }
	public double getTradePrice() { return tradePrice; }
	public double getTradeSize() { return tradeSize; }
	
	public boolean isRemoveEvent() {
		return checkFlag(REMOVE_EVENT);
	}

	public boolean isSnapshotBegin() {
		return checkFlag(SNAPSHOT_BEGIN);
	}

	public boolean isSnapshotEnd() {
		return checkFlag(SNAPSHOT_END);
	}

	public boolean isTxPending() {
		return checkFlag(TX_PENDING);
	}

	public void setActionTime(long actionTime) { this.actionTime = actionTime; }
	public void setAuxOrderId(long auxOrderId) { this.auxOrderId = auxOrderId; }
	public void setCount(long count) { this.count = count; }
	public void setEventFlags(long eventFlags) { this.eventFlags = eventFlags; }
	public void setEventSymbol(String eventSymbol) { this.eventSymbol = eventSymbol; }
	public void setEventTime(String eventTime) { this.eventTime = eventTime; }
	public void setEventType(String eventType) { this.eventType = eventType; }
	public void setExchangeCode(String exchangeCode) { this.exchangeCode = exchangeCode; }
	public void setExecutedSize(double executedSize) { this.executedSize = executedSize; }
	public void setIndex(String index) { this.index = index; }
	public void setOrderId(long orderId) { this.orderId = orderId; }
	/**
	 * NaN is stored as 0, so getPrice never returns NaN; the trade price and sizes are stored as
	 * given.
	 */
	public void setPrice(double price) { this.price = Double.isNaN(price) ? 0 : price; }
	public void setScope(String scope) { this.scope = scope; }
	public void setSequence(long sequence) { this.sequence = sequence; }
	public void setSize(double size) { this.size = size; }
	public void setSource(String source) { this.source = source; }
	public void setTime(long time) { this.time = time; }
	public void setTimeNanoPart(long timeNanoPart) { this.timeNanoPart = timeNanoPart; }
	public void setTradeId(long tradeId) { this.tradeId = tradeId; }
	public void setTradePrice(double tradePrice) { this.tradePrice = tradePrice; }
	public void setTradeSize(double tradeSize) { this.tradeSize = tradeSize; }
	
	/**
	 * Prints a subset of the fields, including the remove flag, rather than every field.
	 */
	@Override
	public String toString() {
		return "FeedOrder{" +
				", isRemoveEvent=" + isRemoveEvent() +
				", index=" + index +
				", time=" + time +
				", action=" + action +
				", price=" + price +
				", size=" + size +
				", side=" + side +
				'}';
	}
}
