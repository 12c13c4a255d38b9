/*
 * Formats an option expiration as its short date plus a day count, such as "date (12d)", and
 * appends the expiration type label for any non-regular type.
 */
package com.cylania.text;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.DateFormatter;

/**
 * Converts stuff to strings.
 */
public final class OptionExpirationFormatter {
  private OptionExpirationFormatter() {
  }

  public static String detailed(OptionExpiration optionExpiration, long now) {
    StringBuilder sb = new StringBuilder();
    sb.append(DateFormatter.SHORT_MONTH_DAY_YEAR_NY.format(optionExpiration.getDate()));
    sb.append(" (").append(OptionUtil.daysToExpiration(optionExpiration, now)).append("d)");
    // Regular expirations get no suffix; weekly, quarterly and other types get the order-entry
    // label.
    if (optionExpiration.getExpirationType() != OptionExpirationType.REGULAR) {
      sb.append(" ").append(
          TextBundle.ORDER_ENTRY.getNestedText(optionExpiration.getExpirationType()));
    }
    return sb.toString();
  }
}
