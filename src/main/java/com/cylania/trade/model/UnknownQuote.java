/*
 * UnderlyingQuote subtype adding no state or behavior beyond its constructor.
 */
package com.cylania.trade.model;

public class UnknownQuote extends UnderlyingQuote {

	public UnknownQuote(Security security) {
		super(security);
	}

}
