/*
 * Calls any two-leg order a futures spread when its first leg in sorted order is a futures
 * contract; the second leg's asset type is not checked.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class FuturesSpreadDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    if (one.getAssetType() != AssetType.FUTURES) {
      return null;
    }
    return StrategyPlay.FUTURES_SPREAD;
  }

  @Override
  public int getNumberOfLegs() {
    return 2;
  }

  @Override
  public boolean optionsOnly() {
    return false;
  }

}
