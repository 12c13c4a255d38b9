/*
 * Contract for configuration that is initialized from a cdn string and then answers feature-flag
 * checks, broker of record and TradePermission lookups.
 */
package com.cylania.permission;

public interface PlatformConfigurationManager {

  Object getBrokerOfRecord();

  TradePermission getTradePermission(TradeFlag tradeFlag);

  void initialize(String cdn);

  boolean isEnabled(PlatformConfigurationFlag configurationFlag);

  boolean isInitialized();
}
