/*
 * Holds one pattern shared by the expiration date formats: exactly six digits, anchored at both
 * ends, captured as three two-digit groups.
 */
package com.cylania.trade.util;

import java.util.regex.Pattern;

/**
 * Patterns shared by several {@link ExpirationDateFormat} constants, kept outside the enum so the
 * constants can refer to them.
 */
final class ExpirationDateFormatUtil {
	/**
	 * Three two-digit groups with no separator; the group order is given by each format.
	 */
	static final Pattern DEFAULT = Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})$");

	private ExpirationDateFormatUtil() {
	}
}
