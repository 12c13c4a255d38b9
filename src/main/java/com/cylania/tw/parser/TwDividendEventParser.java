/*
 * Converts dividend items into TwCorporateEvent values. parse maps each entry of the items array
 * through parseDividendEvent, which tags the event as Dividend, takes its occurred date and builds
 * a label from the amount.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwCorporateEvent;
import com.cylania.tw.model.TwCorporateEventType;
import com.cylania.util.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.List;

public enum TwDividendEventParser {
  $;

  public static List<TwCorporateEvent> parse(SourceHelper helper) {
    return TwParseUtil.parseItemsArray(helper, TwDividendEventParser::parseDividendEvent);
  }

  public static TwCorporateEvent parseDividendEvent(SourceHelper helper) {
    // The amount must be present, because doubleValue is called on it below.
    final BigDecimal amount = helper.getBigDecimal("amount");
    // The label formats the amount through a double, but the exact BigDecimal is still passed as
    // the event's amount.
    return new TwCorporateEvent(
        TwCorporateEventType.Dividend,
        helper.getDate("occurred-date"),
        "Dividend: " + NumberFormatUtil.currency(amount.doubleValue()),
        amount);
  }
}
