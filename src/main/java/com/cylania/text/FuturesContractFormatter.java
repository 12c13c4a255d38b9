/*
 * Formats futures contract values: days to expiration through the shared option day count, and the
 * notional multiplier in one of two number styles depending on its size.
 */
package com.cylania.text;

import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.NumberFormatUtil;

import tasty.common.Quantity;

public enum FuturesContractFormatter {
  $;

  public static String daysToExpiration(FuturesContract futuresContract) {
    return daysToExpiration(System.currentTimeMillis(), futuresContract);
  }

  public static String notional(FuturesContract futuresContract) {
    if (futuresContract == null) {
      return null;
    }
    return notional(futuresContract.getNotionalMultiplier());
  }

  private FuturesContractFormatter() {
  }

  /**
   * A null contract yields "--" here, while notional returns null for the same input.
   */
  public static String daysToExpiration(long now, FuturesContract futuresContract) {
    if (futuresContract == null) {
      return "--";
    }
    return SecurityFormatter.daysToExpiration(
        OptionUtil.daysToExpiration(now, futuresContract.getExpirationDate(),
            futuresContract.getSecurity().isAmSettled()));
  }

  /**
   * Multipliers below one, such as 0.5, use one-decimal formatting; one and above, such as 50, use
   * the magnitude style.
   */
  public static String notional(Quantity notionalMultiplier) {
    if (notionalMultiplier.lessThan(Quantity.ONE)) {
      return NumberFormatUtil.formatDecimal1(notionalMultiplier.getValue());
    }
    return NumberFormatUtil.magnitude(notionalMultiplier);
  }
}
