/*
 * Formats price alerts as text: the trigger time, and a condition built from the symbol or trigger
 * type, the operator and the threshold. The threshold is stored as a string and is shown as a
 * quote price when it parses as a number.
 */
package com.cylania.text;

import com.cylania.model.QuoteAlert;
import com.cylania.util.DateFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

/**
 * Converts stuff to strings.
 */
public final class QuoteAlertFormatter {

  public static String triggeredAt(QuoteAlert quoteAlert) {
    // A null or untriggered alert gives null, and so does a triggered alert with no trigger date.
    return quoteAlert != null && quoteAlert.isTriggered() ? triggeredAt(quoteAlert.getTriggeredAt())
        : null;
  }

  public static String triggeredAt(Date date) {
    return date == null ? null :
        DateFormatter.TIME_COMPACT.format(date) + " " + DateFormatter.friendlyDate(date);
  }

  private QuoteAlertFormatter() {
  }

  public static String extractOperator(QuoteAlert quoteAlert) {
    // Each operator carries its own surrounding spaces so callers can concatenate it directly; any
    // other operator shows " ? ".
    switch (quoteAlert.getOperator()) {
      case GreaterThan:
        return " > ";
      case LessThan:
        return " < ";
      default:
        return " ? ";
    }
  }

  private static String thresholdString(QuoteAlert quoteAlert) {
    try {
      // An unparseable threshold is shown as its raw text instead of failing.
      return QuotePriceFormatter.format(Double.parseDouble(quoteAlert.getThreshold()),
          quoteAlert.getSecurity());
    } catch (NumberFormatException e) {
      return quoteAlert.getThreshold();
    }
  }

  public static String triggerDescription(QuoteAlert quoteAlert) {
    if (quoteAlert == null) {
      return null;
    }
    // The result has the shape "SYMBOL > price (field)".
    return quoteAlert.getSecurity().getSymbol() + extractOperator(quoteAlert) + (
        thresholdString(quoteAlert)) + " (" + triggerTypeString(quoteAlert) + ")";
  }

  public static String triggerDescriptionShort(QuoteAlert quoteAlert) {
    if (quoteAlert == null) {
      return null;
    }
    return triggerTypeString(quoteAlert) + extractOperator(quoteAlert) + thresholdString(
        quoteAlert);
  }

  private static String triggerTypeString(QuoteAlert quoteAlert) {
    QuoteAlert.TriggerType triggerType = quoteAlert.getField();
    // A missing field shows "?" so the description still builds.
    if (triggerType == null) {
      return "?";
    }
    return triggerType.toString();
  }

  public static String triggeredAtShort(Date date) {
    return date == null ? null :
        DateFormatter.DATE_TIME_COMPACT.format(date);
  }


}
