/*
 * Maps a single crypto leg to a long or short crypto play and returns null for any other asset
 * type.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class CryptoDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry entry = securityEntries.get(0);
    if (!entry.getAssetType().isCrypto()) {
      return null;
    }
    return entry.isLong() ? StrategyPlay.CRYPTO_LONG : StrategyPlay.CRYPTO_SHORT;
  }

  @Override
  public int getNumberOfLegs() {
    return 1;
  }

  /**
   * Disabled so a non-option leg reaches detect.
   */
  @Override
  public boolean optionsOnly() {
    return false;
  }
  
}
