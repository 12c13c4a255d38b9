/*
 * Formats a number taken from a quote as text: DEFAULT prints the plain double, so 1.5 becomes
 * "1.5", while PRICE formats it against the quote's security.
 */
package com.cylania.text;

import com.cylania.trade.model.Quote;
import com.cylania.util.QuotePriceFormatter;

public interface QuoteNumberFieldToString<T extends Quote> {

  QuoteNumberFieldToString<Quote> DEFAULT = (quote, value) -> String.valueOf(value);
  QuoteNumberFieldToString<Quote> PRICE = (quote, value) -> QuotePriceFormatter
      .format(value, quote.getSecurity());

  String toString(T quote, double value);
}
