/*
 * Call/put enum with one-letter short codes.
 */
package com.cylania.trade.model;

import tasty.common.util.TextCase;

public enum OptionType {
	CALL("C"), PUT("P");
	
	private final String shortCode;
	
	private OptionType(String shortCode) {
		this.shortCode = shortCode;
	}
	
	/**
	 * Only the first character counts, case-insensitively: "call" and "c" give CALL, "Put" gives
	 * PUT, while null, blank or "X" give null.
	 */
	public static OptionType parse(String text) {
		if (!TextCase.hasText(text))
			return null;
		
		char c = Character.toUpperCase(text.charAt(0));
		switch (c) {
			case 'P':
				return PUT;
			case 'C':
				return CALL;
			default:
				return null;
		}
	}

	public String getShortCode() {
		return shortCode;
	}
	
	public boolean isCall() {
		return this == CALL;
	}
	
	public boolean isPut() {
		return this == PUT;
	}
}
