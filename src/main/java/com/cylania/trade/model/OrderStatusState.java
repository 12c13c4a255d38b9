/*
 * Maps order status strings to a fixed set of states, each flagged as final or not, and accepts
 * several spellings for the same state.
 */
package com.cylania.trade.model;

import com.cylania.boule.Key;

import java.util.Locale;

import static tasty.common.util.TextCase.hasText;

public enum OrderStatusState implements Key {
	SUBMITTED(false),
	PENDING(false),
	WORKING(false),

	FILLED(true),
	CANCELED(true),
	REJECTED(true),
	EXPIRED(true),
	REMOVED(true),
	PARTIALLY_REMOVED(false),

	OTHER(false),;

	/**
	 * True for FILLED, CANCELED, REJECTED, EXPIRED and REMOVED; PARTIALLY_REMOVED is not an end
	 * state.
	 */
	private final boolean endState;

	OrderStatusState(boolean endState) {
		this.endState = endState;
	}

	public static OrderStatusState parse(String orderStatusState) {
		// Text that hasText rejects gives null, not OTHER, so callers must handle a null result.
		if (!hasText(orderStatusState)) {
			return null;
		}

		// Locale.ROOT keeps case mapping independent of the device locale, so "placed" becomes
		// PENDING everywhere; NONE and any unknown text fall to OTHER.
		switch (orderStatusState.toUpperCase(Locale.ROOT)) {
			case "SUBMITTED":
				return SUBMITTED;
			case "PENDING":
			case "OPEN":
			case "PLACED":
				return PENDING;
			case "FILLED":
				return FILLED;
			case "CANCELED":
			case "CANCELLED":
				return CANCELED;
			case "REMOVED":
				return REMOVED;
			case "PARTIALLY_REMOVED":
				return PARTIALLY_REMOVED;
			case "EXPIRED":
				return EXPIRED;
			case "WORKING":
				return WORKING;
			case "REJECTED":
				return REJECTED;
			case "NONE":
				return OTHER;
			default:
				return OTHER;
		}
	}

	public boolean isEndState() {
		return endState;
	}
}
