package com.cylania.service;

import com.cylania.boule.Eventable;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.IndicatorQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Retrieves and subscribes to {@link Quote}.
 */
public interface QuoteService extends Eventable<QuoteServiceEvent> {
    /**
     * Fetch the {@link StockQuote} snapshots for the given {@code securities}.
     *
     * @param securities The collection of {@code securities} to fetch the {@link com.cylania.trade.model.Quote quotes} for.
     *
     * @return A {@link Map} of security to the quote.
     */
    Map<Security, StockQuote> getStockQuotes(Collection<Security> securities);

    /**
     * Fetch the {@link OptionQuote} snapshots for the given {@code securities}.
     *
     * @param securities The collection of {@code securities} to fetch the {@link com.cylania.trade.model.Quote quotes} for.
     *
     * @return A {@link Map} of security to the quote.
     */
    Map<Security, OptionQuote> getOptionQuotes(Collection<Security> securities);

    /**
     * Fetch the {@link FuturesQuote} snapshots for the given {@code securities}.
     *
     * @param securities The collection of {@code securities} to fetch the {@link Quote quotes} for.
     *
     * @return A {@link Map} of security to the quote.
     */
    Map<Security, FuturesQuote> getFuturesQuotes(Collection<Security> securities);

    /**
     * Fetch the {@link IndicatorQuote} snapshots for the given {@code securities}.
     *
     * @param securities The collection of {@link Security securities} to fetch the {@link com.cylania.trade.model.Quote quotes} for.
     *
     * @return A {@link Map} of security to the quote.
     */
    Map<Security, IndicatorQuote> getIndicatorQuotes(Collection<Security> securities);

    /**
     * Fetch the {@link CryptoQuote} snapshots for the given {@code securities}.
     *
     * @param securities The collection of {@link Security securities} to fetch the {@link Quote quotes} for.
     *
     * @return A {@link Map} of security to the quote.
     */
    Map<Security, CryptoQuote> getCryptoQuotes(Collection<Security> securities);

    /**
     * Gets the current stateful {@link StockQuote} for the given {@code equity}.
     *
     * @param  equity         The {@code equity} for which to fetch the {@link Quote quote}.
     *
     * @return A quote if one was found.
     */
    StockQuote getStockQuote(Security equity);

    /**
     * Fetch the {@link FuturesQuote} snapshot for the given {@code futuresSecurity}.
     * @param futuresSecurity The security to fetch the quote for.
     * @return A quote for the futures security.
     */
    FuturesQuote getFuturesQuote(Security futuresSecurity);

    /**
     * Fetch the {@link CryptoQuote} snapshot for the given {@code crypto}.
     * @param crypto The crypto to fetch the quote for.
     * @return A quote for the crypto security.
     */
    default CryptoQuote getCryptoQuote(Security crypto) {
        // Built on the bulk lookup with a single key; returns null when the map has no entry for
        // the security.
        return getCryptoQuotes(Collections.singleton(crypto)).get(crypto);
    }

    /**
     * Fetch the {@link IndicatorQuote} snapshot for the given {@code indicator}.
     *
     * @param indicator The indicator to fetch the quote for.
     *
     * @return A quote for the indicator security.
     */
    default IndicatorQuote getIndicatorQuote(Security indicator) {
        // Same single-key use of the bulk lookup; returns null when no indicator quote is found
        // for the security.
        return getIndicatorQuotes(Collections.singleton(indicator)).get(indicator);
    }

    /**
     * Gets the current stateful {@link OptionQuote} for the given {@code option}.
     *
     * @param  option The option for which to fetch the {@link Quote quote}.
     *
     * @return A quote if one was found.
     *
     * @see #getStockQuote(Security)
     */
    OptionQuote getOptionQuote(Security option);

    /**
     * Gets the current stateful {@link Quote} for the given security.
     *
     * @param security the security to get the quote for
     * @return the quote for the given security
     */
    Quote getQuote(Security security);

    /**
     * Gets the current stateful {@link Quote quotes} for the given set of
     * {@link Security securities}.
     *
     * @param securities the securities for which to get quotes
     * @return the quotes for the given set of securities
     */
    Map<Security, Quote> getQuotes(Collection<Security> securities);

    /**
     * Retrieves a spread quote for the provided {@link ActionSecurityEntry entries}.
     *
     * @param entries The entries that make up the spread.
     *
     * @return A Spread quote.
     */
    Quote getSpreadQuote(Collection<? extends ActionSecurityEntry> entries);

    /**
     * Gets the current stateful {@link Quote} for the given futures calendar spread.
     *
     * @param first  one side of the futures calendar spread.
     * @param second the other side of the futures calendar spread.
     *
     * @return A futures quote for the calendar spread.
     */
    Quote getFuturesCalendarSpreadQuote(FuturesContract first,
                                        FuturesContract second);

    /**
     * Resubscribes to all the quotes.
     */
    void resubscribeQuotes();

    /**
     * Unsubscribe from the given {@link Quote quote}.
     *
     * @param quote The quote to unsubscribe.
     */
    void unsubscribeQuote(Quote quote);

    /**
     * Unsubscribe from the given {@link Quote quotes}.
     *
     * @param quotes The quotes to unsubscribe.
     */
    void unsubscribeQuotes(Collection<Quote> quotes);

    /**
     * Unsubscribe from the given {@link FuturesQuote quote}.
     *
     * @param quote The quote to unsubscribe.
     */
    void unsubscribeFuturesQuote(FuturesQuote quote);

    /**
     * Unsubscribe from the given {@link FuturesQuote quotes}.
     *
     * @param quotes The quotes to unsubscribe.
     */
    void unsubscribeFuturesQuotes(Collection<FuturesQuote> quotes);

    /**
     * Unsubscribe from the given {@link StockQuote quote}.
     *
     * @param quote The quote to unsubscribe.
     */
    void unsubscribeStockQuote(StockQuote quote);

    /**
     * Unsubscribe from the given {@link StockQuote quotes}.
     *
     * @param quotes The quotes to unsubscribe.
     */
    void unsubscribeStockQuotes(Collection<StockQuote> quotes);

    /**
     * Unsubscribe from the given {@link OptionQuote quote}.
     *
     * @param quote The quote to unsubscribe.
     */
    void unsubscribeOptionQuote(OptionQuote quote);

    /**
     * Unsubscribe from the given {@link OptionQuote quotes}.
     *
     * @param quotes The quotes to unsubscribe.
     */
    void unsubscribeOptionQuotes(Collection<OptionQuote> quotes);

    /**
     * Unsubscribe from the given {@link CryptoQuote quote}.
     *
     * @param quote The quote to unsubscribe.
     */
    void unsubscribeCryptoQuote(CryptoQuote quote);

    /**
     * Unsubscribe from the given {@link CryptoQuote quotes}.
     *
     * @param quotes The quotes to unsubscribe.
     */
    void unsubscribeCryptoQuotes(Collection<CryptoQuote> quotes);

    /**
     * Peeks for an existing quote; returns null when none exists yet.
     */
    Quote peek(Security security);

    /**
     * Reuses a quote already held when there is one, and only otherwise falls back to getQuote.
     */
    default Quote peekOrGet(Security security) {
        Quote value = peek(security);
        return value != null ? value : getQuote(security);
    }

    /**
     * Gives the option quotes that currently have subscriptions.
     */
    List<OptionQuote> getSubscribedOptionQuotes();

    /**
     * Finds futures quotes related to the given security.
     */
    Collection<FuturesQuote> findRelatedFuturesQuotes(Security security);
}
