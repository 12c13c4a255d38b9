/*
 * Enumerates the price range overlay choices, including NONE.
 */
package com.cylania.orderEntry.model;

public enum PriceRangeOverlayMode {
	NONE,
	DAILY_LOW_HIGH,
	EXPECTED_MOVE_EARNINGS
}
