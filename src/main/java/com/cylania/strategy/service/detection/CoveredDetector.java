/*
 * Matches a stock leg at index 0 with an option leg at index 1, so it depends on the service's
 * sort putting the stock first; the long/short pairing of the two legs picks one of four covered
 * plays.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class CoveredDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    SecurityEntry two = securityEntries.get(1);
    if (one.getAssetType() == AssetType.STOCK && two.getAssetType() == AssetType.OPTION) {
      if (two.isCall()) {
        if (one.isLong() && two.isShort()) {
          return StrategyPlay.COVERED_SHORT_CALL;
        }
        if (one.isShort() && two.isLong()) {
          return StrategyPlay.COVERED_LONG_CALL;
        }
      }
      else if (two.isPut()) {
        if (one.isLong() && two.isLong()) {
          return StrategyPlay.COVERED_LONG_PUT;
        }
        if (one.isShort() && two.isShort()) {
          return StrategyPlay.COVERED_SHORT_PUT;
        }
      }
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 2;
  }

  /**
   * Turned off so the service's options-only filter does not reject the stock leg.
   */
  @Override
  public boolean optionsOnly() {
    return false;
  }

}
