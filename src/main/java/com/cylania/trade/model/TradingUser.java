/*
 * Read-only identity of a trading user, exposed as four string getters.
 */
package com.cylania.trade.model;

public interface TradingUser {
	String getName();

	String getSessionId();

	String getUsername();

	String getEmail();
}
