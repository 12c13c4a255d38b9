/*
 * Computes the gain of positions exited at a given underlying price. IntrinsicValueCalculator adds
 * closing intrinsic values into a CostBuilder, and the builder is then adjusted by the cost basis.
 * The overload that takes a builder lets callers keep adding to one running total.
 */
package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.SecurityEntry;

import java.util.Collection;

import tasty.common.Quantity;

public class GainCalculator {

  /**
   * Calculate the gain of an order given a cost basis and price that the order would be exited at.
   */
  public static Cost calculate(
      Collection<? extends SecurityEntry> entries,
      Cost costBasis,
      double priceAtDate,
      Quantity notionalMultiplier) {
    CostBuilder builder = new CostBuilder();
    IntrinsicValueCalculator.closingIntrinsicValueAtPrice(builder, entries, priceAtDate, notionalMultiplier);
    // Applied once after every entry has been added, so the basis counts once for the whole
    // collection rather than once per entry.
    builder.adjust(costBasis);
    return builder.toCost();
  }

  public static Cost calculate(
      SecurityEntry entry,
      Cost costBasis,
      double priceAtDate,
      Quantity notionalMultiplier) {
    CostBuilder builder = calculate(new CostBuilder(), entry, costBasis, priceAtDate, notionalMultiplier);
    return builder.toCost();
  }

  /**
   * Returns the builder rather than a Cost so callers can keep adding to it. Each call applies its
   * own costBasis to that builder.
   */
  public static CostBuilder calculate(
      CostBuilder builder,
      SecurityEntry entry,
      Cost costBasis,
      double priceAtDate,
      Quantity notionalMultiplier) {
    return IntrinsicValueCalculator.closingIntrinsicValueAtPrice(builder, entry, priceAtDate, notionalMultiplier).adjust(costBasis);
  }
}
