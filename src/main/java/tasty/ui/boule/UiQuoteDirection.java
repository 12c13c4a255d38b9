package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;

public enum UiQuoteDirection implements UiBouleDirectionField<Quote> {
    ASK(Quote.Property.ask, Quote.Property.askDirection, Quote::getAsk, Quote::getAskDirection),

    /**
     * Uses the formatter constructor, whose arguments run key, formatter, direction key, and then
     * getter.
     */
    ASK_EXCHANGE_CODE(Quote.Property.askExchangeCode, Quote::getAskExchangeCode, Quote.Property.askDirection, Quote::getAskDirection),
    ASK_WITH_EXCHANGE(Quote.Property.ask, q -> QuotePriceFormatter.format(q.getAsk(), q.getSecurity(), q.getAskExchangeCode()),
            Quote.Property.askDirection, Quote::getAskDirection),

    BID(Quote.Property.bid, Quote.Property.bidDirection, Quote::getBid, Quote::getBidDirection),
    BID_EXCHANGE_CODE(Quote.Property.bidExchangeCode, Quote::getBidExchangeCode, Quote.Property.bidDirection, Quote::getBidDirection),
    BID_WITH_EXCHANGE(Quote.Property.bid, q -> QuotePriceFormatter.format(q.getBid(), q.getSecurity(), q.getBidExchangeCode()),
            Quote.Property.bidDirection, Quote::getBidDirection),

    /**
     * Percent change uses DataFormatUtil.netChangePercent rather than the price formatter.
     */
    NET_CHANGE_PERCENT(Quote.Property.changePercent, q -> DataFormatUtil.netChangePercent(q.getChangePercent()),
            Quote.Property.changeDirection, Quote::getChangeDirection),
    NET_CHANGE(Quote.Property.change, Quote.Property.changeDirection, Quote::getChange, Quote::getChangeDirection),

    LAST_PRICE(Quote.Property.last, Quote.Property.lastDirection, Quote::getLast, Quote::getLastDirection),
    /**
     * Formats the last price as currency and always reports NumericDirection.SAME, ignoring the
     * quote. It still lists lastDirection as its direction key.
     */
    LAST_PRICE_CURRENCY_NO_DIRECTION(Quote.Property.last, q ->
            QuotePriceFormatter.formatPriceCurrency(q.getLast(), q.getSecurity()),
            Quote.Property.lastDirection, Quote -> NumericDirection.SAME),
    LAST_EXCHANGE_CODE(Quote.Property.lastExchangeCode, Quote::getLastExchangeCode, Quote.Property.lastDirection, Quote::getLastDirection),
    LAST_PRICE_WITH_EXCHANGE(Quote.Property.last, q -> QuotePriceFormatter.format(q.getLast(), q.getSecurity(), q.getLastExchangeCode()),
            Quote.Property.lastDirection, Quote::getLastDirection),

    ;

    private final Quote.Property key;
    private final Quote.Property directionKey;
    private final UiFormatter<Quote> formatter;
    private final Function<Quote, NumericDirection> directionGetter;

    UiQuoteDirection(Quote.Property key, Quote.Property direction, ToDoubleFunction<Quote> function, Function<Quote, NumericDirection> directionGetter) {
        this(key, q -> QuotePriceFormatter.format(function.applyAsDouble(q), q.getSecurity()), direction, directionGetter);
    }

    UiQuoteDirection(Quote.Property key, UiFormatter<Quote> formatter, Quote.Property direction, Function<Quote, NumericDirection> directionGetter) {
        this.key = key;
        this.directionKey = direction;
        this.formatter = formatter;
        this.directionGetter = directionGetter;
    }

    @Override
    public Function<Quote, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Key getDirectionKey() {
        return directionKey;
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
