package com.cylania.pricing;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.Tuple;

@Reusable
public class ExtrinsicValueService {

  @Inject
  public ExtrinsicValueService() {
  }

  /**
   * Calculate cost for options with extrinsic value at a given price, for a given quantity.
   */
  public static Cost extrinsicCostAtPrice(
      SecurityEntry entry,
      double priceAtCalcDate,
      double optionPriceAtDate,
      Quantity notionalMultiplier) {
    // Stock has no time value, so its extrinsic cost is zero whatever the prices are.
    if (entry.isStock()) {
      return Cost.ZERO;
    }
    double extrinsicPrice = extrinsicValueAtPrice(entry.getSecurity(), priceAtCalcDate, optionPriceAtDate, notionalMultiplier);
    Quantity quantity = entry.getDeliverableQuantity();
    // A long holding pays for its extrinsic value and is a debit; a short holding receives it as a
    // credit.
    if (entry.isLong()) {
      return Cost.debit(quantity.toDouble() * extrinsicPrice);
    } else {
      return Cost.credit(quantity.toDouble() * extrinsicPrice);
    }
  }

  /**
   * Calculate extrinsic value for a given price.
   */
  public static double extrinsicValueAtPrice(
      Security security,
      double priceAtCalcDate,
      double optionPriceAtDate,
      Quantity notionalMultiplier) {
    // Keeps only the extrinsic element; the cast relies on the second element holding a Double.
    return (Double) intrinsicExtrinsicValueAtPrice(security, priceAtCalcDate, optionPriceAtDate, notionalMultiplier).getSecond();
  }

  /**
   * Calculate intrinsic value and extrinsic value for a given Strike price.
   *
   * @return First element in {@link Tuple} is <b>intrinsic</b> value. Second element is <b>extrinsic</b> value.
   */
  public static Tuple intrinsicExtrinsicValueAtPrice(
      Security security,
      double priceAtCalcDate,
      double optionPriceAtDate,
      Quantity notionalMultiplier) {
    // Worked example: multiplier 100, option price 2.50, so total 250. With intrinsic 300, the
    // result is intrinsic 250 and extrinsic 0.
    double total = notionalMultiplier.toDouble() * optionPriceAtDate;
    double intrinsic = IntrinsicValueCalculator.intrinsicValueAtPrice(security, priceAtCalcDate, notionalMultiplier);
    return Tuple.of(
        // make sure the intrinsic value is not greater than what the option total is.
        // Could happen if priceAtCalcDate is the price of the option and not any stale underlying price
        Math.min(intrinsic, total),
        // make sure extrinsic is not negative.
        Math.max(total - intrinsic, 0.0));
  }

  public Cost calcExtrinsicValueForOrderEntry(OrderEntry entry, Quote underlyingQuote) {
    // Without option legs there is no extrinsic value
    if (SecurityEntriesUtil.getOptionEntries(entry.getLegs()).isEmpty()) {
      // Null rather than a zero cost, so callers can tell that nothing applies here.
      return null;
    }

    Cost totalCost = OrderEntryUtil.getTotalCost(entry);

    // Verify everything exists
    if (Double.isNaN(underlyingQuote.getMidOrLast()) || totalCost == null) {
      return null;
    }

    // Get the notional multiplier
    Quantity multipler = FuturesContract.lookupNotionalMultiplier(entry);

    return GainCalculator.calculate(
        entry.getLegs(),
        totalCost,
        underlyingQuote.getMidOrLast(),
        multipler);
  }
}
