/*
 * Four position effects; each predicate tests identity, and NO_EFFECT has none.
 */
package com.cylania.trade.model;

public enum PositionEffect {
	OPEN,
	CLOSE,
	NO_EFFECT,
	UNKNOWN,;

	public boolean isClose() {
		return CLOSE == this;
	}

	public boolean isOpen() {
		return OPEN == this;
	}

	public boolean isUnknown() {
		return UNKNOWN == this;
	}
}
