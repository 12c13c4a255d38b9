/*
 * Converts earnings items into TwCorporateEvent values of type Earnings, each carrying only its
 * released-at timestamp. parse applies parseEarningsEvent to every entry of the items array.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwCorporateEvent;
import com.cylania.tw.model.TwCorporateEventType;

import java.util.List;

public enum TwEarningsEventParser {
  $;

  public static List<TwCorporateEvent> parse(SourceHelper helper) {
    return TwParseUtil.parseItemsArray(helper, TwEarningsEventParser::parseEarningsEvent);
  }

  public static TwCorporateEvent parseEarningsEvent(SourceHelper helper) {
    return new TwCorporateEvent(TwCorporateEventType.Earnings, helper.getDateTime("released-at"));
  }
}
