/*
 * A single flat key-to-text map with no groups, turning order action keys such as BUY_TO_OPEN into
 * sentence-case labels.
 */
package com.cylania.text;

public class BundleNotifications extends TextBundle.Flat {

  public BundleNotifications() {
    super(
        "BUY_TO_OPEN", "Buy to open",
        "BUY_TO_CLOSE", "Buy to close",
        "BUY", "Buy",
        "SELL_TO_OPEN", "Sell to open",
        "SELL_TO_CLOSE", "Sell to close",
        "SELL", "Sell"
    );
  }
}
