package com.cylania.strategy.service.detection;

/**
 * Base detector with the strictest filters: options only, same deliverable quantity and same
 * expiration. Subclasses relax one of them by overriding.
 */
public abstract class AbstractDetector implements StrategyDetector {
  @Override
  public boolean optionsOnly() {
    return true; // By default only options are considered.
  }

  @Override
  public boolean requireSameDeliverableQuantities() {
    return true; // Override for strategies with non-equi-ratios.
  }

  @Override
  public boolean requireSameExpirationDate() {
    return true; // Override for calendar strategies.
  }
  
}
