/*
 * Matches three option legs in sorted order: short put, short call, long call is the normal
 * lizard, and long put, short put, short call is the reverse. Only side and type are checked, and
 * the inherited defaults require options of one expiration.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class JadeLizardDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    SecurityEntry two = securityEntries.get(1);
    SecurityEntry three = securityEntries.get(2);
    if (one.isShort() && one.isPut() &&
        two.isShort() && two.isCall() &&
        three.isLong() && three.isCall()) {
      return StrategyPlay.JADE_LIZARD_NORMAL;
    }
    if (one.isLong() && one.isPut() &&
        two.isShort() && two.isPut() &&
        three.isShort() && three.isCall()) {
      return StrategyPlay.JADE_LIZARD_REVERSE;
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 3;
  }

}
