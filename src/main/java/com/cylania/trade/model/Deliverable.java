/*
 * Immutable record of one deliverable: its root symbol, whether it is cash or shares, a
 * description, an amount, a symbol and a percent. Values are stored exactly as passed, with no
 * validation, and the percent is kept as text.
 */
package com.cylania.trade.model;

public class Deliverable {
	private final String rootSymbol;
	private final DeliverableType deliverableType;
	private final String description;
	private final double amount;
	private final String symbol;
	private final String percent;

	public Deliverable(String rootSymbol, DeliverableType deliverableType, String description, double amount, String symbol, String percent) {
		this.rootSymbol = rootSymbol;
		this.deliverableType = deliverableType;
		this.description = description;
		this.amount = amount;
		this.symbol = symbol;
		this.percent = percent;
	}

	public double getAmount() {
		return amount;
	}

	public DeliverableType getDeliverableType() {
		return deliverableType;
	}

	public String getDescription() {
		return description;
	}

	public String getPercent() {
		return percent;
	}

	public String getRootSymbol() {
		return rootSymbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
