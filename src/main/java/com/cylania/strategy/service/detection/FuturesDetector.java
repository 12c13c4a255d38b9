/*
 * Handles one futures leg by overriding the context-based detect, because it needs the full order
 * as well as the filtered legs; the list-only variant throws.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class FuturesDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(StrategyPlayDetectionService.Context context) {
    SecurityEntry entry = context.securityEntries.get(0);
    if (entry.getAssetType() != AssetType.FUTURES) {
      return null;
    }
    // Closing legs that a roll filters out still count here, so one opening futures leg inside a
    // larger order becomes a spread.
    if (context.allSecurityEntries.size() > 1) {
      return StrategyPlay.FUTURES_SPREAD;
    }
    return entry.isLong() ? StrategyPlay.FUTURES_LONG : StrategyPlay.FUTURES_SHORT;
  }

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    throw new IllegalStateException("Not used");
  }

  @Override
  public int getNumberOfLegs() {
    return 1;
  }

  @Override
  public boolean optionsOnly() {
    return false;
  }

}
