/*
 * Picks a strategy play for an order by running a fixed, ordered list of detectors over a Context
 * that is built once per call. The Context narrows rolls to their opening legs, sorts the legs,
 * and precomputes the expiration, deliverable-quantity and options-only flags. A detector is
 * skipped unless its leg count matches and its filter flags are met; the first non-null result
 * wins, and CUSTOM is the fallback.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ImmutableList;

import dagger.Reusable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.ListUtil;

/**
 * Determines the Strategy Play given a set of security entries.
 */
@Reusable
public class StrategyPlayDetectionService {
  
  /**
   * Order settles overlaps: two same-type options with opposite cost effects, equal deliverable
   * quantities and one expiration are labelled by VerticalDetector, so RatioDetector only sees
   * such pairs when their deliverable quantities differ.
   */
  private static final List<? extends StrategyDetector> DETECTORS = ImmutableList.of(
    new NoneDetector(),
    new CryptoDetector(),
    new StockDetector(),
    new FuturesDetector(),
    new FuturesSpreadDetector(),
    new OptionDetector(), 
    new StrangleStraddleDetector(), 
    new VerticalDetector(), 
    new CoveredDetector(), 
    new ButterflyDetector(), 
    new JadeLizardDetector(),
    new IronCondorDetector(),
    new CalendarDetector(),
    new RatioDetector()
  );

  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    StrategyPlayDetectionService.Context context = new Context(securityEntries);
    for (StrategyDetector detector : DETECTORS) {
      StrategyPlay strategyPlay = detect(context, detector);
      if (strategyPlay != null) {
        return strategyPlay;
      }
    }
    // Returned when no detector matches, which includes any order with more than four relevant
    // legs.
    return StrategyPlay.CUSTOM;
  }

  private StrategyPlay detect(StrategyPlayDetectionService.Context context, StrategyDetector detector) {
    // Detectors read legs at fixed positions, so this check keeps them from reading past the end
    // of the list.
    if (detector.getNumberOfLegs() != context.securityEntries.size()) {
      return null;
    }
    if (detector.requireSameDeliverableQuantities() && !context.haveSameDeliverableQuantities) {
      return null;
    }
    if (detector.requireSameExpirationDate() && !context.haveSameExpirationDate) {
      return null;
    }
    if (detector.optionsOnly() && !context.haveOnlyOptions) {
      return null;
    }
    return detector.detect(context);
  }

  @Inject
  public StrategyPlayDetectionService() {}

  static class Context {
    
    /**
     * The unfiltered input, read by FuturesDetector.
     */
    List<? extends SecurityEntry> allSecurityEntries;
    
    List<? extends SecurityEntry> securityEntries;

    boolean haveSameExpirationDate;
    
    boolean haveSameDeliverableQuantities;
    
    boolean haveOnlyOptions;

    /**
     * securityEntries must be assigned before the flags, because all of them read it.
     */
    public Context(List<? extends SecurityEntry> securityEntries) {
      this.allSecurityEntries = securityEntries;
      this.securityEntries = relevantSecurityEntries(securityEntries);
      this.haveSameExpirationDate = SecurityEntriesUtil.haveSameExpirationDate(this.securityEntries);
      this.haveSameDeliverableQuantities = calculateHaveSameDeliverableQuantities();
      this.haveOnlyOptions = calculateOptionsOnly();
    }
    
    private boolean calculateHaveSameDeliverableQuantities() {
      // An order with zero or one leg counts as matching.
      if (securityEntries.size() > 1) {
        Quantity qty = securityEntries.get(0).getDeliverableQuantity();
        for (SecurityEntry entry : securityEntries) {
          if (!entry.getDeliverableQuantity().equals(qty)) {
            return false;
          }
        }        
      }
      return true;
    }
    
    /**
     * An empty list counts as options only.
     */
    private boolean calculateOptionsOnly() {
      for (SecurityEntry entry : securityEntries) {
        if (!entry.isOptionLike()) {
          return false;
        }
      }
      return true;
    }
    
    private <T extends SecurityEntry> List<T> relevantSecurityEntries(List<T> securityEntries) {
      if (SecurityEntriesUtil.isRolling(securityEntries)) {
        // For rolls only the opening legs describe the strategy.
        List<T> openedEntries = SecurityEntriesUtil.getOpeningEntries(securityEntries);
        // Sorting fixes the leg positions that the detectors rely on.
        Collections.sort(openedEntries);
        return openedEntries;
      }
      return ListUtil.sortedCopy(securityEntries);
    }
    
  }

}
