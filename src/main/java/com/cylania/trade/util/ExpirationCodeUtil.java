/*
 * Packs year, month and day into a yyyymmdd integer, adding 2000 to a two-digit year; for example
 * 24, 6, 21 or the strings "24", "06", "21" both give 20240621.
 */
package com.cylania.trade.util;

enum ExpirationCodeUtil {
	$;

	static int getExpirationCode(boolean halfYear, int year, int month, int day) {
		int smallerYear = halfYear ? year + 2000 : year;
		return (smallerYear * 10000) + (month * 100) + day;
	}

	static int getExpirationCode(boolean halfYear, String yearCode, String monthCode, String dayCode) {
		if (halfYear) {
			return Integer.parseInt("20" + yearCode + monthCode + dayCode);
		} else {
			return Integer.parseInt("" + yearCode + monthCode + dayCode);
		}
	}
}
