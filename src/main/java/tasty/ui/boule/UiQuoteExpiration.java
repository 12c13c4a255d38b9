/*
 * Formats QuoteExpiration values for display, and its single constant shows implied volatility
 * keyed on the impliedVolatility property.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.util.DataFormatUtil;

public enum UiQuoteExpiration implements UiBouleField<QuoteExpiration> {
    /**
     * Formats the raw implied volatility through DataFormatUtil.ivIndex.
     */
    IMPLIED_VOLATILITY(QuoteExpiration.Property.impliedVolatility, quote -> DataFormatUtil.ivIndex(quote.getImpliedVolatility())),
    ;

    private final Key key;
    private final UiFormatter<QuoteExpiration> formatter;

    UiQuoteExpiration(Key key, UiFormatter<QuoteExpiration> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<QuoteExpiration> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
