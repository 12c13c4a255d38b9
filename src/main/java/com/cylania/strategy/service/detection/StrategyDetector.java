/*
 * Contract for detectors: the service checks the leg count and three filter flags, then calls
 * detect, where null means no match.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

interface StrategyDetector {

  /**
   * Passes only the filtered, sorted legs.
   */
  default StrategyPlay detect(StrategyPlayDetectionService.Context context) {
    return detect(context.securityEntries);
  }

  StrategyPlay detect(List<? extends SecurityEntry> securityEntries);

  int getNumberOfLegs();

  boolean optionsOnly();

  boolean requireSameDeliverableQuantities();

  boolean requireSameExpirationDate();

}
