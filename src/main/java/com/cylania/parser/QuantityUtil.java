/*
 * Turns typed quantity text into a whole Quantity. Commas are stripped, then the value is parsed
 * and floored; parseFloorAndSet forwards it only when the text fits ALLOWED_QUANTITY and the
 * result is nonzero.
 */
package com.cylania.parser;

import androidx.annotation.NonNull;

import java.util.function.Consumer;
import java.util.regex.Pattern;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

public enum QuantityUtil {

  $;

  /**
   * Rejects text starting with two or more zeros and allows digits and commas with at most one
   * '.', apostrophe or double-quote separator: "1,250.5" matches, "007" does not.
   */
  public static final Pattern ALLOWED_QUANTITY = Pattern.compile("^(?!0{2,})([\\d,]*[\\.'\"]?[\\d,]*)$");
  private static final Pattern COMMA = Pattern.compile(",");

  public static String cleanInput(String quantity) {
    return COMMA.matcher(quantity).replaceAll("");
  }

  @NonNull
  public static Quantity parseFloor(String input) {
    Quantity quantity;
    // Blank input yields ONE rather than zero.
    if (!TextCase.hasText(input)) {
      quantity = Quantity.ONE;
    }
    else {
      String cleanedInput = QuantityUtil.cleanInput(input);
      quantity = Quantity.parse(cleanedInput);
      quantity = quantity.floor();
    }
    return quantity;
  }

  public static void parseFloorAndSet(String input, @NonNull Consumer<Quantity> consumer) {
    if (!TextCase.containsMatch(ALLOWED_QUANTITY, input)) return;

    Quantity quantity = QuantityUtil.parseFloor(input);
    if (quantity.isZero()) return;
    consumer.accept(quantity);
  }
}
