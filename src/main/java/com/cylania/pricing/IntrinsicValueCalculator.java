/*
 * Computes intrinsic value for positions at a given underlying price and turns it into debit or
 * credit costs. The per-unit value comes from intrinsicValueAtPrice, and each entry overload
 * scales it by the entry's deliverable quantity. The collection overloads loop over the
 * single-entry ones, either summing into a fresh CostBuilder or adding to one the caller supplies
 * and returns.
 */
package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import java.util.Collection;

import tasty.common.Quantity;

public class IntrinsicValueCalculator {
  /**
   * Each entry's cost is added to a new builder, so an empty collection yields the builder's empty
   * total.
   */
  public static Cost closingIntrinsicValueAtPrice(Collection<? extends SecurityEntry> entries, double atPrice, Quantity notionalMultiplier) {
    CostBuilder builder = new CostBuilder();
    for (SecurityEntry entry : entries) {
      builder.adjust(closingIntrinsicValueAtPrice(entry, atPrice, notionalMultiplier));
    }
    return builder.toCost();
  }

  /**
   * Adds to the caller's builder instead of creating one, so several calls can share a running
   * total.
   */
  public static CostBuilder closingIntrinsicValueAtPrice(CostBuilder toBuilder, Collection<? extends SecurityEntry> entries, double atPrice, Quantity notionalMultiplier) {
    for (SecurityEntry entry : entries) {
      closingIntrinsicValueAtPrice(toBuilder, entry, atPrice, notionalMultiplier);
    }
    return toBuilder;
  }

  /**
   * An entry with no position type is worth nothing. Otherwise a short entry gives a debit and a
   * long entry gives a credit, each equal to deliverable quantity times per-unit value.
   */
  public static Cost closingIntrinsicValueAtPrice(SecurityEntry entry, double atPrice, Quantity notionalMultiplier) {
    if (entry.getPositionType() == null) {
      return Cost.ZERO;
    }
    final double intrinsicValue = entry.getDeliverableQuantity().toDouble() * intrinsicValueAtPrice(entry.getSecurity(), atPrice, notionalMultiplier);
    if (entry.isShort()) {
      return Cost.debit(intrinsicValue);
    }
    return Cost.credit(intrinsicValue);
  }

  public static CostBuilder closingIntrinsicValueAtPrice(CostBuilder toBuilder, SecurityEntry entry, double atPrice, Quantity notionalMultiplier) {
    if (entry.getPositionType() == null) {
      return toBuilder;
    }
    final double intrinsicValue = entry.getDeliverableQuantity().toDouble() * intrinsicValueAtPrice(entry.getSecurity(), atPrice, notionalMultiplier);
    // A NaN product is left out of the builder instead of being added to it.
    if (Double.isNaN(intrinsicValue)) {
      return toBuilder;
    }
    if (entry.isShort()) {
      toBuilder.adjust(intrinsicValue, CostEffect.DEBIT);
    } else {
      toBuilder.adjust(intrinsicValue, CostEffect.CREDIT);
    }
    return toBuilder;
  }

  private IntrinsicValueCalculator() {}

  /**
   * Returns the value of one unit, not scaled by quantity. For example, a call with strike 100 at
   * price 105 and multiplier 1 gives 5. A price exactly at the strike gives 0 for both calls and
   * puts.
   */
  public static double intrinsicValueAtPrice(Security security, double atPrice, Quantity notionalMultiplier) {
    if (Double.isNaN(atPrice)) {
      throw new IllegalArgumentException("Spot price is NaN");
    }
    final double okNotionalMultiplier = notionalMultiplier.toDouble();

    // Underlying-like securities have no strike, so their value is simply price times multiplier.
    if (security.getAssetType().isUnderlyingLike()) {
      return atPrice * okNotionalMultiplier;
    }
    final boolean isEventContract = FuturesContract.isCmeEventContract(security);

    // Event contracts in the money pay a fixed amount per notional unit
    if (security.getCallOrPut().isCall() && atPrice > security.getStrikePrice()) {
      return isEventContract ? okNotionalMultiplier * 20.0 : okNotionalMultiplier * (atPrice - security.getStrikePrice());
    }
    if (security.getCallOrPut().isPut() && atPrice < security.getStrikePrice()) {
      return isEventContract ? okNotionalMultiplier * 20.0 : okNotionalMultiplier * (security.getStrikePrice() - atPrice);
    }
    return 0;
  }
}
