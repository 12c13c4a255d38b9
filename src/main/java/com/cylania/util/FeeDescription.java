/*
 * Maps a fee breakdown's name to a fixed description by matching it against the constant names.
 */
package com.cylania.util;

import com.cylania.orderEntry.model.FeeBreakdown;

/**
 * Hard coded descriptions for known fee names.
 *
 */
public enum FeeDescription {

  MARGIN_RATE       ("Margin interest rate"),
  NFA               ("National Futures Association"),
  ORF               ("Options Regulatory Fee"),
  SEC               ("Securities and Exchange Commission"),
  TAF               ("Trading Activity Fee");

  private final String description;

  private String getDescription() {
    return description;
  }

  public static String getDescription(FeeBreakdown breakdown) {
    // Spaces become underscores and the text is upper-cased, so "margin rate" matches MARGIN_RATE;
    // a name that matches no constant returns null.
    final String
      category = breakdown.getName().replace(" ", "_").toUpperCase();
    for (FeeDescription desc : FeeDescription.values()) {
      if (desc.name().equals(category)) {
        return desc.getDescription();
      }
    }
    return null;
  }

  FeeDescription(String description) {
    this.description = description;
  }

}
