/*
 * Writes a quote alert as JSON: the field name, an operator symbol, the threshold in raw and
 * numeric forms, and the security's symbol translated twice, once by TwSymbolUtil and once by
 * DXSymbolUtil.
 */
package com.cylania.tw.serializer;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.QuoteAlert;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

public class TwQuoteAlertSerializer implements JsonObjectSerializer<QuoteAlert> {

  public static final TwQuoteAlertSerializer INSTANCE = new TwQuoteAlertSerializer();

  @Override public void serialize(QuoteAlert quoteAlert, JsonObjectBuilder json) {
    Security security = quoteAlert.getSecurity();

    json.put("field", quoteAlert.getField().name())
        .put("operator", toString(quoteAlert.getOperator()))
        .put("threshold", quoteAlert.getThreshold())
        .put("threshold-numeric", quoteAlert.getThresholdNumeric())
        .put("symbol", TwSymbolUtil.INSTANCE.translate(security))
        .put("dx-symbol", DXSymbolUtil.INSTANCE.translate(security));
  }

  /**
   * Maps GreaterThan to > and LessThan to <; null or any other operator yields null rather than
   * throwing.
   */
  public static String toString(QuoteAlert.Operator op) {
    if (op == null) {
      return null;
    }
    switch (op) {
      case GreaterThan:
        return ">";
      case LessThan:
        return "<";
      default:
        return null;
    }
  }
}
