/*
 * Keeps quotes reachable by security and by feed symbol, and applies incoming quote data to them.
 * The static registerQuoteInCache fills both maps and adds aliases: an index quote is also stored
 * under a stock security with the same symbol, a stock gets a separate placeholder quote for its
 * IVR symbol, and a futures quote is stored under both its feed symbol and its translated symbol.
 * The constructor registers a QUOTE_DATA observer that hands the symbol map to the event's schema,
 * which updates the quotes in place.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dx.net.DxDataType;
import com.cylania.dx.net.eventSchema.AbstractQuoteEventSchema;
import com.cylania.dx.net.eventSchema.DataEvent;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;

import dagger.Reusable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class DXQuoteService extends BaseQuoteService {

    /**
     * Static so DxFeedNativeQuoteService can reuse the same registration rules on its own maps. A
     * null quote throws before either map is touched.
     */
    static void registerQuoteInCache(Quote quote, Map<Security, Quote> securityCache, Map<String, Quote> symbolCache) {
        if (quote == null) {
            throw new IllegalArgumentException("Quote cannot be null");
        }
        final Security security = quote.getSecurity();
        securityCache.put(security, quote);
        // An index quote can then be found by looking up a plain stock security with the same
        // symbol.
        if (security.getAssetType().isIndex()) {
            securityCache.put(Security.stock(security.getSymbol()), quote);
        }

        String symbol = DXSymbolUtil.toSymbol(security);
        symbolCache.put(symbol, quote);
        if (security.getAssetType().isStock()) {
            String ivrSymbol = DXSymbolUtil.toIvrSymbol(security);
            // An IVR quote that is already present is kept, so registering the same stock again
            // does not replace the IVR quote or lose the data already applied to it.
            if (!symbolCache.containsKey(ivrSymbol)) {
                symbolCache.put(ivrSymbol, createIvrQuote(ivrSymbol));
            }
        }
        if (security.getAssetType().isFutures()) {
            // The futures quote's brokerage symbol becomes its feed symbol, and the quote is also
            // keyed by the translated symbol, so a lookup by either string finds it.
            quote.setBrokerageSymbol(symbol);
            symbolCache.put(TwSymbolUtil.INSTANCE.translate(security), quote);
        }
    }

    @Override
    protected void registerQuoteInCache(Quote quote) {
        registerQuoteInCache(quote, this.securityToQuoteCache, this.symbolToQuoteCache);
    }

    /**
     * Writes only the security map; no symbol keys or aliases are added on this path.
     */
    @Override
    protected void registerQuoteInCache(Security security, Quote quote) {
        securityToQuoteCache.put(security, quote);
    }

    @Inject
    public DXQuoteService(@Named("stockSnapshotService") QuoteSnapshotService<UnderlyingQuote> snapshotQuoteService, DXFeedStreamer streamer) {
        super(snapshotQuoteService, streamer, DXSymbolUtil.INSTANCE);
        // The event schema is cast without a check, so any QUOTE_DATA event whose schema is not an
        // AbstractQuoteEventSchema throws ClassCastException inside the observer.
        streamer.registerDataServiceObserver(DxDataType.QUOTE_DATA, event -> {
            AbstractQuoteEventSchema quoteEventSchema = (AbstractQuoteEventSchema) event.getEventSchema();
            quoteEventSchema.updateQuotes(this.symbolToQuoteCache, event.getData());
        });
    }

    /**
     * Placeholder stock quote for an IVR symbol. Its brokerage symbol is the IVR symbol itself, so
     * feed updates for that symbol land on this quote.
     */
    private static StockQuote createIvrQuote(String symbol) {
        StockQuote stockQuote = new StockQuote(Security.stock(symbol));
        stockQuote.setBrokerageSymbol(symbol);
        return stockQuote;
    }

}
