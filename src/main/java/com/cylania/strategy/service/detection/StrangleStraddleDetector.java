/*
 * Pairs a put and a call, in that sorted order, that share position and cost effect: nearly equal
 * strikes make a straddle and other strikes a strangle, with long or short taken from the put leg.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

import tasty.common.util.NumberUtil;

public class StrangleStraddleDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    SecurityEntry two = securityEntries.get(1);
    if (one.getPositionEffect() != two.getPositionEffect() || one.getCostEffect() != two.getCostEffect() ||
        !one.isPut() || !two.isCall()) {
      return null;
    }
    // Compares strikes with a tolerance rather than exact equality.
    if (NumberUtil.nearlyEqual(one.getStrikePrice(), two.getStrikePrice())) {
      return one.isLong() ? StrategyPlay.STRADDLE_LONG : StrategyPlay.STRADDLE_SHORT;
    }
    return one.isLong() ? StrategyPlay.STRANGLE_LONG : StrategyPlay.STRANGLE_SHORT;
  }

  @Override
  public int getNumberOfLegs() {
    return 2;
  }

}
