/*
 * Applies market-metric streamer messages to quotes held by QuoteService. The symbol in the
 * message data is parsed into a Security, and the metrics are written either into every related
 * futures quote or into the security's underlying quote. A message whose security has no matching
 * quote changes nothing.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.StreamerMessage;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.parser.TwMarketMetricsParser;

import dagger.Reusable;

import java.util.function.Consumer;

import javax.inject.Inject;

@Reusable
public class MarketMetricHandler implements Consumer<StreamerMessage> {
    private final QuoteService quoteService;
    private final TwMarketMetricsParser marketMetricsParser;
    @Inject
    public MarketMetricHandler(QuoteService quoteService, TwMarketMetricsParser marketMetricsParser) {
        this.quoteService = quoteService;
        this.marketMetricsParser = marketMetricsParser;
    }

    @Override
    public void accept(StreamerMessage message) {
        // Both the symbol and the metric fields are read from the body's data child, and the same
        // child is handed to the parser.
        SourceHelper data = message.getBody().getChild("data");
        String symbolStr = data.getString("symbol");
        Security security = TwSymbolUtil.INSTANCE.parse(symbolStr);
        // The asset type of the parsed security alone decides the branch.
        if (security.getAssetType().isFutures()) {
            // Futures metrics fan out: the same data is parsed into each quote QuoteService
            // relates to the security, and an empty result updates nothing.
            for (FuturesQuote futuresQuote : quoteService.findRelatedFuturesQuotes(security)) {
                marketMetricsParser.parse(futuresQuote, data);
            }
        } else {
            // A missing quote, or one of another quote class, fails the instanceof test below, and
            // the message is then dropped.
            Quote quote = quoteService.peek(security);
            if (!(quote instanceof UnderlyingQuote)) return;
            UnderlyingQuote underlyingQuote = (UnderlyingQuote)quote;
            marketMetricsParser.parse(underlyingQuote, data);
        }
    }
}
