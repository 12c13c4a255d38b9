/*
 * Builds a CurrencyPairSecurity from the symbol, description and dx-symbol fields of one source
 * object.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.CurrencyPairSecurity;

public enum TwCurrencyPairParser {
  $;

  public static CurrencyPairSecurity parse(SourceHelper helper) {
    return new CurrencyPairSecurity(
        helper.get("symbol"), helper.get("description"), helper.get("dx-symbol"));
  }
}
