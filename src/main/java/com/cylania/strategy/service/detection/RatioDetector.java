/*
 * Recognizes a two-leg ratio spread: options of one type with opposite cost effects, where one
 * leg's quantity is more than one and at most three times the other's, labelled long or short by
 * the side of the larger leg.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

import tasty.common.Quantity;

public class RatioDetector extends AbstractDetector {
  
  /**
   * Inclusive upper bound for the other leg's quantity divided by the base leg's.
   */
  private static final Quantity MAX_RATIO = Quantity.of(3L);

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry entryA, entryB;
    // For calls the first sorted leg is the base; otherwise, puts included, the second one is.
    if (OptionType.CALL == securityEntries.get(0).getCallOrPut()) {
      entryA = securityEntries.get(0);
      entryB = securityEntries.get(1);
    } else {
      entryA = securityEntries.get(1);
      entryB = securityEntries.get(0);
    }
    if (entryA.getCostEffect() == entryB.getCostEffect() ||
        entryA.getCallOrPut() != entryB.getCallOrPut()) {
      return null;
    }
    Quantity quantityA = entryA.getQuantity();
    if (quantityA.isZero()) {
      return null;
    }
    Quantity quantityB = entryB.getQuantity();
    // Example: a base of 1 and another leg of 3 gives 3 and is accepted; 4 gives 4 and is
    // rejected; equal quantities give 1 and are rejected.
    if (quantityB.divide(quantityA).greaterThan(Quantity.ONE) &&
        quantityB.divide(quantityA).lessOrEqual(MAX_RATIO)) {
      OptionType callOrPut = entryA.getCallOrPut();
      if (entryB.isShort()) {
        if (OptionType.CALL == callOrPut) {
          return StrategyPlay.RATIO_SHORT_CALL;
        } else if (OptionType.PUT == callOrPut) {
          return StrategyPlay.RATIO_SHORT_PUT;
        }
      } else {
        if (OptionType.CALL == callOrPut) {
          return StrategyPlay.RATIO_LONG_CALL;
        } else if (OptionType.PUT == callOrPut) {
          return StrategyPlay.RATIO_LONG_PUT;
        }
      }
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 2;
  }

  @Override
  public boolean requireSameDeliverableQuantities() {
    return false;
  }
}
