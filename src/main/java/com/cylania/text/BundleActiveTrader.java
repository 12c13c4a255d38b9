/*
 * Order type labels in two groups: "OrderType" names only LIMIT and STOP_MARKET in full, while
 * "OrderTypeSlider" also covers MARKET with three-letter codes.
 */
package com.cylania.text;

public class BundleActiveTrader extends TextBundle.Root {

  BundleActiveTrader() {
    super(
        "OrderType",
        TextBundleEntries.create(
            "LIMIT", "Limit",
            "STOP_MARKET", "Stop"),
        "OrderTypeSlider",
        TextBundleEntries.create(
            "LIMIT", "LMT",
            "STOP_MARKET", "STP",
            "MARKET", "MKT"
        )
    );
  }
}
