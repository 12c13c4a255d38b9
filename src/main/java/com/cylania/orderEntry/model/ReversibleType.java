package com.cylania.orderEntry.model;

/**
 * Distinguishes normal orders from reverse orders.
 */
public enum ReversibleType {
	/**
	 * A normal order
	 */
	NORMAL,
	/**
	 * A reverse order
	 */
	REVERSE;
}
