/*
 * Reads last-trade, best-bid and best-ask data into a quote. The single-argument parse builds a
 * StockQuote from the item's symbol and fills it. The Parser override casts its arguments and
 * delegates to the same filler. The filler sets price, exchange code and size for each side, then
 * marks the quote loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.TwSymbolUtil;

import tasty.deser.DataHelper;
import tasty.deser.Parser;

/**
 * A single stateless instance, so one parser can be shared everywhere.
 */
public enum TwNbboSnapshotResponseParser implements Parser {
    INSTANCE;

    public Quote parse(SourceHelper in) {
        String symbol = in.getString("symbol");
        StockQuote quote = new StockQuote(TwSymbolUtil.INSTANCE.parse(symbol));

        parse(quote, in);
        return quote;
    }

    /**
     * Throws ClassCastException unless given a Quote and a SourceHelper.
     */
    @Override
    public void parse(Object quote, DataHelper in) {
        parse((Quote) quote, (SourceHelper) in);
    }

    public void parse(Quote quote, SourceHelper in) {
        quote.setLast(in.getDouble("last"));
        quote.setLastExchangeCode(in.getString("last-exchange-code"));
        quote.setLastSize(parseSize(in, "last-size"));

        quote.setBid(in.getDouble("bid"));
        quote.setBidExchangeCode(in.getString("bid-exchange-code"));
        quote.setBidSize(parseSize(in, "bid-size"));

        quote.setAsk(in.getDouble("ask"));
        quote.setAskExchangeCode(in.getString("ask-exchange-code"));
        quote.setAskSize(parseSize(in, "ask-size"));

        quote.setLoaded();
    }

    /**
     * Math.round rounds half up, so 99.5 becomes 100, and a NaN value becomes 0.
     */
    private long parseSize(SourceHelper in, String key) {
        // Size is read as a double and rounded to a long
        return Math.round(in.getDouble(key));
    }

}
