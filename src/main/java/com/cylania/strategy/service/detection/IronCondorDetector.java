/*
 * Matches four option legs sorted as put, put, call, call: long outer legs with short inner legs
 * give the normal condor, and the reverse pattern gives the reverse condor. Strikes and quantities
 * are not examined, and the inherited defaults require one expiration and equal deliverable
 * quantities.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class IronCondorDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    SecurityEntry two = securityEntries.get(1);
    SecurityEntry three = securityEntries.get(2);
    SecurityEntry four = securityEntries.get(3);
    if (one.isLong() && one.isPut() &&
        two.isShort() && two.isPut() &&
        three.isShort() && three.isCall() &&
        four.isLong() && four.isCall()) {
      return StrategyPlay.IRON_CONDOR_NORMAL;
    }
    if (one.isShort() && one.isPut() &&
        two.isLong() && two.isPut() &&
        three.isLong() && three.isCall() &&
        four.isShort() && four.isCall()) {
      return StrategyPlay.IRON_CONDOR_REVERSE;
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 4;
  }

}
