package com.cylania.orderEntry.model;

/**
 * The mode of user interaction for the
 * {@code *OrderEntry} classes.
 */
public enum OrderEntryMode {
	/**
	 * In this mode user interaction is taken primarily on the curve.
	 */
	CURVE,
	/**
	 * In this mode user interaction is taken primarily on the table.
	 */
	TABLE,
	/**
	 * Used for stock orders.
	 */
	STOCK;
}
