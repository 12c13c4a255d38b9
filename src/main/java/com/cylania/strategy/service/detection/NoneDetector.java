/*
 * Has zero legs, so the service reaches it only for an empty relevant list, which it labels NONE.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class NoneDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    return StrategyPlay.NONE;
  }

  @Override
  public int getNumberOfLegs() {
    return 0;
  }

}
