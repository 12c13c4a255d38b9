/*
 * Uppercase captions for the curve analysis info box: date, cursor price, expiration and
 * theoretical P/L, and a theoretical Greek value.
 */
package com.cylania.text;

public class BundleCurve extends TextBundle.Root {

  public BundleCurve() {
    super(
        "CurveAnalysisInfoBox",
        TextBundleEntries.create(
            "EXP_DATE_DETAILS", "DATE",
            "CURSOR_PRICE", "PRICE",
            "PL_EXP", "P/L EXP",
            "PL_THEO", "P/L THEO",
            "THEO_GREEK_VALUE", "\u0394 THEO"
        )
    );
  }
}
