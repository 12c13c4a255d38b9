/*
 * Defines display fields that build one string from several quote properties, each listing the
 * keys it reads. The constructor takes an UnderlyingQuote formatter and wraps it through
 * UiUnderlyingQuote.wrap so it can be applied to any Quote.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;

public enum UiUnderlyingQuoteMulti implements UiBouleMultiField<Quote> {
    TRADING_HALTED_DETAILS(DataFormatUtil::tradingHaltedDetails, UnderlyingQuote.Property.tradingHalted,
            UnderlyingQuote.Property.tradingHaltedReason, UnderlyingQuote.Property.tradingHaltedStartAt,
            UnderlyingQuote.Property.tradingHaltedEndAt),
    /**
     * Puts the formatted bid size first, then "x", then the formatted ask size.
     */
    SIZE(quote -> DataFormatUtil.bidAskSize(quote.getBidSize()) + "x" + DataFormatUtil.bidAskSize(quote.getAskSize()),
            Quote.Property.askSize, Quote.Property.bidSize);

    private final UiFormatter<Quote> formatter;
    private final Key[] keys;

    UiUnderlyingQuoteMulti(UiFormatter<UnderlyingQuote> formatter, Key ...keys) {
        this.formatter = UiUnderlyingQuote.wrap(formatter);
        this.keys = keys;
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    @Override
    public Key[] getKeys() {
        return keys;
    }
}
