package com.cylania.ui;

/**
 * Implementations decide which asset classes a security list shows. Each flag is checked
 * independently, so any combination is allowed.
 */
public interface SecurityEntryAssetTypeFilter {

  /**
   * @return True, if crypto items should be included in the list
   */
  boolean includesCrypto();

  /**
   * @return True, if future items should be included in the list
   */
  boolean includesFutures();

  /**
   * @return True, if stock items should be included in the list
   */
  boolean includesStocks();

  /**
   * @return True, if bond items should be included in the list
   */
  boolean includesBonds();


  /**
   * @return True, if option items should be included in the list
   */
  boolean includesOptions();
}
