/*
 * Holds the default 5% interest rate, used when a pricing input's rate is invalid.
 */
package com.cylania.pricing;

import tasty.common.Percent;

public enum PricingUtil {
  $;

  public final static Percent ORIGINAL_INTEREST_RATE_PERCENT = Percent.fromFraction(5 / 100D);

  static public Percent INTEREST_RATE_PERCENT = ORIGINAL_INTEREST_RATE_PERCENT;
}
