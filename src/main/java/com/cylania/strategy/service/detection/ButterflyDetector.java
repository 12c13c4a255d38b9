/*
 * Classifies three option legs of one type as a long or short butterfly from their long/short
 * pattern, after checking each leg's quantity divided by the sum of all three against fixed
 * values; anything else returns null so the service can try the next detector.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

import tasty.common.Quantity;

public class ButterflyDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    SecurityEntry two = securityEntries.get(1);
    SecurityEntry three = securityEntries.get(2);
    OptionType callOrPut = one.getCallOrPut();
    // A null type on the first leg fails here, and so does any mix of calls and puts.
    if (callOrPut == null ||
        callOrPut != two.getCallOrPut() || callOrPut != three.getCallOrPut()) {
      return null;
    }
    Quantity[] qtys = { one.getQuantity(), two.getQuantity(), three.getQuantity() };
    Quantity totalQty = Quantity.sum(qtys);
    // Guards the divisions below against a zero sum.
    if (totalQty.isZero()) {
      return null;
    }
    // The legs must be in a 1:2:1 ratio; the overall size can vary.
    Quantity oneRatio = qtys[0].divide(totalQty),
        twoRatio = qtys[1].divide(totalQty),
        threeRatio = qtys[2].divide(totalQty);
    if (oneRatio.equals(Quantity.ONE) && twoRatio.equals(Quantity.of(2L)) &&
        threeRatio.equals(Quantity.ONE)) {
      // Long outer legs around a short middle leg give the long variant; the mirror pattern gives
      // the short one.
      if (one.isLong() && two.isShort() && three.isLong()) {
        if (OptionType.CALL == callOrPut) {
          return StrategyPlay.BUTTERFLY_LONG_CALL;
        } else if (OptionType.PUT == callOrPut) {
          return StrategyPlay.BUTTERFLY_LONG_PUT;
        }
      } else if (one.isShort() && two.isLong() && three.isShort()) {
        if (OptionType.CALL == callOrPut) {
          return StrategyPlay.BUTTERFLY_SHORT_CALL;
        } else if (OptionType.PUT == callOrPut) {
          return StrategyPlay.BUTTERFLY_SHORT_PUT;
        }
      }
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 3;
  }

  /**
   * Opts out of the service's equal-deliverable-quantity filter.
   */
  @Override
  public boolean requireSameDeliverableQuantities() {
    return false;
  }

}
