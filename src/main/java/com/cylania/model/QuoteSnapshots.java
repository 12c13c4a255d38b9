/*
 * Keeps a collection of quotes keyed by their Security. It builds on ArrayProxyMap, using
 * Quote.KEY_ACCESSOR to get each quote's key and a creator function that makes a new quote for a
 * Security. The static creators choose the concrete quote class: QUOTE_CREATOR switches on
 * asset-type ordinals and throws for any ordinal it does not list, while UNDERLYING_QUOTE_CREATOR
 * falls back to StockQuote. Each factory method pairs a quote class with its creator, and the copy
 * constructor reuses the source's creator and contents.
 */
package com.cylania.model;

import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.IndicatorQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.UnknownQuote;
import com.cylania.util.ArrayProxyMap;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

public class QuoteSnapshots<T extends Quote> extends ArrayProxyMap<Security, T> {
    public static final Function<Security, Quote> QUOTE_CREATOR = security -> {
        // cases are AssetType ordinals
        switch (security.getAssetType().ordinal()) {
            case 0:
            case 4:
            case 7:
            case 13:
            case 14:
                return new StockQuote(security);
            case 1:
            case 3:
                return new OptionQuote(security);
            case 2:
                return new FuturesQuote(security);
            case 12:
                return new CryptoQuote(security);
            default:
                // Any ordinal not listed above ends up here, so this creator throws for those
                // asset types instead of producing a quote.
                throw new UnsupportedOperationException("No quote for " + security);
        }
    };
    
    public static final Function<Security, StockQuote> STOCK_QUOTE_CREATOR = StockQuote::new;
    public static final Function<Security, OptionQuote> OPTION_QUOTE_CREATOR = OptionQuote::new;
    public static final Function<Security, FuturesQuote> FUTURES_QUOTE_CREATOR = FuturesQuote::new;
    public static final Function<Security, UnderlyingQuote> UNDERLYING_QUOTE_CREATOR = security -> {
        switch (security.getAssetType()) {
            case FUTURES:
                return new FuturesQuote(security);
            case CRYPTO:
                return new CryptoQuote(security);
            case INDICATOR:
                return new IndicatorQuote(security);
            case UNKNOWN:
                return new UnknownQuote(security);
            // Unlike QUOTE_CREATOR, this switch has no failing branch: every asset type outside
            // the four above gets a StockQuote.
            default:
                return new StockQuote(security);
        }
    };

    public QuoteSnapshots(Class<T> quoteType, QuoteSnapshots<? extends T> quoteSnapshots) {
        // The method reference adapts the source's creator to this map's element type. Capacity
        // starts at the source's size, and the source's quotes are then copied in.
        this(quoteType, quoteSnapshots.getCreator()::apply, quoteSnapshots.size());
        super.addAll(quoteSnapshots);
    }

    public QuoteSnapshots(Class<T> quoteType, Function<Security, T> creator) {
        // Uses a default initial capacity of 20.
        this(quoteType, creator, 20);
    }

    public QuoteSnapshots(Class<T> quoteType, Function<Security, T> creator, int initialCapacity) {
        super(quoteType, initialCapacity, Quote.KEY_ACCESSOR, creator);
    }

    public static QuoteSnapshots<Quote> createEmpty() {
        return new QuoteSnapshots<>(Quote.class, QUOTE_CREATOR);
    }

    public static QuoteSnapshots<FuturesQuote> createEmptyFutures() {
        return new QuoteSnapshots<>(FuturesQuote.class, FUTURES_QUOTE_CREATOR);
    }
    
    public static QuoteSnapshots<OptionQuote> createEmptyOptions() {
        return new QuoteSnapshots<>(OptionQuote.class, OPTION_QUOTE_CREATOR);
    }

    public static QuoteSnapshots<StockQuote> createEmptyStocks() {
        return new QuoteSnapshots<>(StockQuote.class, STOCK_QUOTE_CREATOR);
    }

    public static QuoteSnapshots<UnderlyingQuote> createEmptyUnderlying() {
        return new QuoteSnapshots<>(UnderlyingQuote.class, UNDERLYING_QUOTE_CREATOR);
    }
    
    public Set<Security> getSecurities() {
        final Set<Security> securities;
        
        // Sized to the number of quotes; quotes with equal securities collapse into one entry.
        securities = new HashSet<>(size());
        for (T quote : this) {
            securities.add(quote.getSecurity());
        }

        return securities;
    }
}
