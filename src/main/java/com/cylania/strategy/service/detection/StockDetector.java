/*
 * Maps a single stock-like leg to a long or short stock play; any other asset type returns null.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class StockDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry entry = securityEntries.get(0);
    if (!entry.getAssetType().isStockLike()) {
      return null;
    }
    return entry.isLong() ? StrategyPlay.STOCK_LONG : StrategyPlay.STOCK_SHORT;
  }

  @Override
  public int getNumberOfLegs() {
    return 1;
  }

  /**
   * Disabled so stock legs pass the service's options-only filter.
   */
  @Override
  public boolean optionsOnly() {
    return false;
  }

}
