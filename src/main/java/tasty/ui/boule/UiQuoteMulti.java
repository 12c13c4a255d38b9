/*
 * Builds combined Quote strings from several values, such as a price with its size or its exchange
 * code. Each constant lists every Quote property its formatter reads. The size constants share
 * formatSizeWithExchange, which takes a price already formatted by QuotePriceFormatter and a size
 * from UiQuote.formatSizeTruncated.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.util.QuotePriceFormatter;

import tasty.common.util.TextCase;

public enum UiQuoteMulti implements UiBouleMultiField<Quote> {
    /**
     * Passes the exchange code into QuotePriceFormatter, and unlike the size variants it adds no
     * "$" itself.
     */
    LAST_WITH_EXCHANGE(quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity(), quote.getLastExchangeCode()),
            Quote.Property.last, Quote.Property.lastExchangeCode),
    LAST_SIZE_WITH_EXCHANGE(UiQuoteMulti::lastSizeWithExchange,
            Quote.Property.last, Quote.Property.lastSize, Quote.Property.lastExchangeCode),
    /**
     * Bid and ask are each formatted with their own exchange code and joined with " / ".
     */
    BID_ASK_WITH_EXCHANGE(UiQuoteMulti::formatBidAskDetails,
            Quote.Property.bid, Quote.Property.ask, Quote.Property.bidExchangeCode, Quote.Property.askExchangeCode),
    BID_SIZE_WITH_EXCHANGE(UiQuoteMulti::bidSizeWithExchange, Quote.Property.bid, Quote.Property.bidSize,
            Quote.Property.bidExchangeCode),
    /**
     * Joins the bid size and the ask size with "x" and no spaces.
     */
    BID_ASK_SIZE_TRUNCATED(quote -> UiQuote.formatSizeTruncated(quote.getBidSize()) + "x" + UiQuote.formatSizeTruncated(quote.getAskSize()),
            Quote.Property.bidSize, Quote.Property.askSize),
    ASK_SIZE_WITH_EXCHANGE(UiQuoteMulti::askSizeWithExchange, Quote.Property.ask, Quote.Property.askSize,
            Quote.Property.askExchangeCode),

    ;

    private final UiFormatter<Quote> formatter;
    private final Key[] keys;

    UiQuoteMulti(UiFormatter<Quote> formatter, Key... keys) {
        this.formatter = formatter;
        this.keys = keys;
    }

    private static String askSizeWithExchange(Quote quote) {
        return formatSizeWithExchange(QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity()),
                UiQuote.formatSizeTruncated(quote.getAskSize()), quote.getAskExchangeCode());
    }

    private static String bidSizeWithExchange(Quote quote) {
        return formatSizeWithExchange(QuotePriceFormatter.format(quote.getBid(), quote.getSecurity()),
                UiQuote.formatSizeTruncated(quote.getBidSize()), quote.getBidExchangeCode());
    }

    private static String formatBidAskDetails(Quote quote) {
        return QuotePriceFormatter.format(quote.getBid(), quote.getSecurity(), quote.getBidExchangeCode()) + " / " +
                QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity(), quote.getAskExchangeCode());
    }

    /**
     * For example, a price of "1.25", a size of "300" and the code "Q" give "$1.25 x 300 Q". When
     * TextCase.hasText rejects the code, the trailing space and code are left off.
     */
    private static String formatSizeWithExchange(String formattedPrice, String formattedSize, String exchangeCode) {
        String str = "$" + formattedPrice + " x " + formattedSize;
        if (!TextCase.hasText(exchangeCode)) {
            return str;
        }
        return str + " " + exchangeCode;
    }

    private static String lastSizeWithExchange(Quote quote) {
        return formatSizeWithExchange(QuotePriceFormatter.format(quote.getLast(), quote.getSecurity()),
                UiQuote.formatSizeTruncated(quote.getLastSize()), quote.getLastExchangeCode());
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
