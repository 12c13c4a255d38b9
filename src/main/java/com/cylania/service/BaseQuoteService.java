/*
 * Two caches are shared with subclasses: securityToQuoteCache, filled through
 * registerQuoteInCache, and symbolToQuoteCache for finding a quote by feed symbol. Gets run
 * through obtainQuotes, which reuses or creates a quote, adds one to its count, sends first-time
 * subscriptions to the streamer in one batch and asks for snapshots of new underlying quotes.
 * Unsubscribes run through release, which takes a quote out of both caches and drops its symbol
 * only when its count reaches zero. Futures event contracts are served by synthetic quotes that
 * hold a subscription on their true underlying's quote rather than streaming themselves.
 */
package com.cylania.service;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Eventer;
import com.cylania.boule.Observer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.QuoteStreamer;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesEventContractSyntheticUnderlyingQuote;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.IndicatorQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SpreadQuote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Keeps one stateful quote per security, counts its subscriptions and passes the feed symbols of
 * newly subscribed and released quotes to the streamer. Subclasses decide under which keys a quote
 * is cached, so feed events can find it by symbol.
 */
public abstract class BaseQuoteService extends Eventer<QuoteServiceEvent> implements QuoteService {

    //============================================================
    //    INSTANCE MEMBERS
    //============================================================

    /**
     * A quote may be held under several securities (an index also under its stock security).
     */
    protected final Map<Security, Quote> securityToQuoteCache = new HashMap<>();
    /**
     * Feed symbol to quote, used to apply incoming events.
     */
    protected final Map<String, Quote> symbolToQuoteCache = new HashMap<>();

    /**
     * Only newly created underlying quotes are sent here for filling; other kinds rely on streamed
     * bid and ask instead.
     */
    private final QuoteSnapshotService<UnderlyingQuote> snapshotService;
    /**
     * Always given feed symbols built by toSymbols, never Quote objects.
     */
    private final QuoteStreamer streamer;
    /**
     * Turns each quote's security into the feed symbol used for the streamer and, through
     * toSymbols, for removing duplicates.
     */
    private final SecurityParser securityParser;

    //============================================================
    //    CONSTRUCTORS
    //============================================================

    protected BaseQuoteService(QuoteSnapshotService<UnderlyingQuote> snapshotService, QuoteStreamer streamer, SecurityParser securityParser) {
        super("QuoteService");
        this.snapshotService = snapshotService;
        this.streamer = streamer;
        this.securityParser = securityParser;
    }

    /**
     * Caches a new quote under its security and every feed symbol it is streamed with.
     */
    protected abstract void registerQuoteInCache(Quote quote);

    /**
     * Caches a quote under the given security only, for a quote that is not streamed by its own
     * symbol.
     */
    protected abstract void registerQuoteInCache(Security security, Quote quote);

    //======================================================================
    //    QuoteService implementation
    //======================================================================

    @Override
    public Map<Security, StockQuote> getStockQuotes(Collection<Security> securities) {
        // Stock quotes go through subscribeUnderlyings, which fires stockSubscribe and streams
        // stock data; new ones are also filled from a snapshot when they are UnderlyingQuote
        // instances.
        return obtainQuotes(securities, StockQuote.class, QuoteSnapshots.STOCK_QUOTE_CREATOR, this::subscribeUnderlyings);
    }

    @Override
    public Map<Security, OptionQuote> getOptionQuotes(Collection<Security> securities) {
        // New option quotes are streamed first and then announced with one optionSubscribe event
        // for the batch.
        return obtainQuotes(securities, OptionQuote.class, QuoteSnapshots.OPTION_QUOTE_CREATOR, this::subscribeOptions);
    }

    @Override
    public Map<Security, FuturesQuote> getFuturesQuotes(Collection<Security> securities) {
        // Event contracts are split off first and served by synthetic quotes; only the rest go
        // through obtainQuotes in one batch.
        final Map<Security, FuturesQuote> result = new LinkedHashMap<>(securities.size());
        final List<Security> streamed = new ArrayList<>(securities.size());
        for (Security security : securities) {
            final Security trueUnderlying = eventContractTrueUnderlying(security);
            if (trueUnderlying == null) {
                streamed.add(security);
            } else {
                // Creating a synthetic quote also gets, and so counts a subscription on, the
                // futures quote of its true underlying.
                result.put(security, getEventContractQuote(security, trueUnderlying));
            }
        }
        // Synthetic quotes were put first, so with mixed input the result is not in input order;
        // getQuotes restores it.
        result.putAll(obtainQuotes(streamed, FuturesQuote.class, QuoteSnapshots.FUTURES_QUOTE_CREATOR, this::subscribeFutures));
        return result;
    }

    @Override
    public Map<Security, IndicatorQuote> getIndicatorQuotes(Collection<Security> securities) {
        // Indicators use the underlying path too, so they fire stockSubscribe and stream as stock
        // data.
        return obtainQuotes(securities, IndicatorQuote.class, IndicatorQuote::new, this::subscribeUnderlyings);
    }

    @Override
    public Map<Security, CryptoQuote> getCryptoQuotes(Collection<Security> securities) {
        // Crypto quotes fire no event; they only reach the streamer's crypto channel.
        return obtainQuotes(securities, CryptoQuote.class, CryptoQuote::new, this::subscribeCrypto);
    }

    @Override
    public StockQuote getStockQuote(Security equity) {
        // A null security gives null: obtainQuotes skips null entries, and getting null from the
        // result map is allowed. The same holds for the futures and option helpers.
        return getStockQuotes(Collections.singleton(equity)).get(equity);
    }

    @Override
    public FuturesQuote getFuturesQuote(Security futuresSecurity) {
        return getFuturesQuotes(Collections.singleton(futuresSecurity)).get(futuresSecurity);
    }

    @Override
    public OptionQuote getOptionQuote(Security option) {
        return getOptionQuotes(Collections.singleton(option)).get(option);
    }

    @Override
    public Quote getQuote(Security security) {
        // Needs a non-null security, since getQuotes reads its asset type before anything else.
        return getQuotes(Collections.singleton(security)).get(security);
    }

    /**
     * Groups the securities by the kind of quote they stream, so each kind reaches the streamer in
     * one call. The map keeps the order of the given securities.
     */
    @Override
    public Map<Security, Quote> getQuotes(Collection<Security> securities) {
        final List<Security> options = new ArrayList<>();
        final List<Security> futures = new ArrayList<>();
        final List<Security> crypto = new ArrayList<>();
        final List<Security> indicators = new ArrayList<>();
        final List<Security> underlyings = new ArrayList<>();
        for (Security security : securities) {
            final AssetType assetType = security.getAssetType();
            // The first matching check wins, so an option-like type goes to options even if it
            // also counts as futures, crypto or indicator.
            if (assetType.isOptionLike()) {
                options.add(security);
            } else if (assetType.isFutures()) {
                futures.add(security);
            } else if (assetType.isCrypto()) {
                crypto.add(security);
            } else if (AssetType.INDICATOR == assetType) {
                indicators.add(security);
            } else {
                underlyings.add(security);
            }
        }
        // A plain map is enough here; order is rebuilt from the input below.
        final Map<Security, Quote> found = new HashMap<>(securities.size());
        found.putAll(getOptionQuotes(options));
        found.putAll(getFuturesQuotes(futures));
        found.putAll(getCryptoQuotes(crypto));
        found.putAll(getIndicatorQuotes(indicators));
        // Everything left gets a generic UnderlyingQuote through the same stock path, with a
        // snapshot for new ones.
        found.putAll(obtainQuotes(underlyings, UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, this::subscribeUnderlyings));

        final Map<Security, Quote> result = new LinkedHashMap<>(securities.size());
        // A security listed twice keeps its first position here but was counted twice by
        // obtainQuotes, so it needs two unsubscribes.
        for (Security security : securities) {
            result.put(security, found.get(security));
        }
        return result;
    }

    @Override
    public Quote getSpreadQuote(Collection<? extends ActionSecurityEntry> entries) {
        // Spreads are looked up by their equation, which obtainSpreadQuote turns into a SPREAD
        // security.
        return obtainSpreadQuote(DXSymbolUtil.toEquation(entries));
    }

    @Override
    public Quote getFuturesCalendarSpreadQuote(FuturesContract first, FuturesContract second) {
        return obtainSpreadQuote(DXSymbolUtil.toFuturesCalendarSpreadEquation(first, second));
    }

    /**
     * Sends every subscribed quote to the streamer again, e.g. after a new connection.
     */
    @Override
    public void resubscribeQuotes() {
        final List<UnderlyingQuote> underlyings = new ArrayList<>();
        final List<Quote> options = new ArrayList<>();
        final List<Quote> futures = new ArrayList<>();
        final List<Quote> crypto = new ArrayList<>();
        // distinctQuotes returns each object once, so a quote cached under several securities is
        // not sent twice.
        for (Quote quote : distinctQuotes()) {
            // Synthetic quotes have no feed symbol of their own; their target futures quote is
            // cached and subscribed in its own right and is resent on its own.
            if (!quote.isSubscribed() || quote instanceof FuturesEventContractSyntheticUnderlyingQuote) {
                continue;
            }
            if (quote instanceof OptionQuote) {
                options.add(quote);
            } else if (quote instanceof CryptoQuote) {
                crypto.add(quote);
            } else if (quote instanceof FuturesQuote || quote instanceof SpreadQuote) {
                futures.add(quote);
            } else if (quote instanceof UnderlyingQuote) {
                underlyings.add((UnderlyingQuote) quote);
            }
        }
        // Only streamer calls happen here; no stockSubscribe or optionSubscribe event fires and no
        // count changes.
        if (!underlyings.isEmpty()) subscribeToStockData(underlyings);
        if (!options.isEmpty()) streamer.subscribeToOptionData(toSymbols(options));
        if (!futures.isEmpty()) streamer.subscribeToFuturesData(toSymbols(futures));
        if (!crypto.isEmpty()) streamer.subscribeToCryptoData(toSymbols(crypto));
    }

    @Override
    public void unsubscribeQuote(Quote quote) {
        // The order of the checks decides which release path a quote takes; a quote matching none
        // of the classes is released on the futures channel, the one spreads use.
        if (quote instanceof OptionQuote) {
            unsubscribeOptionQuote((OptionQuote) quote);
        } else if (quote instanceof CryptoQuote) {
            unsubscribeCryptoQuote((CryptoQuote) quote);
        } else if (quote instanceof FuturesQuote) {
            unsubscribeFuturesQuote((FuturesQuote) quote);
        } else if (quote instanceof StockQuote) {
            unsubscribeStockQuote((StockQuote) quote);
        } else if (quote instanceof UnderlyingQuote) {
            // Uses the stock channel like stock quotes but fires no event.
            release(Collections.singletonList((UnderlyingQuote) quote), this::unsubscribeUnderlyings);
        } else if (quote != null) {
            release(Collections.singletonList(quote), symbols -> streamer.unsubscribeFromFuturesData(symbols));
        }
    }

    @Override
    public void unsubscribeQuotes(Collection<Quote> quotes) {
        // Options and stocks are batched so each kind makes one streamer call, and options fire a
        // single optionUnsubscribe event; every other quote is released on its own.
        final List<OptionQuote> options = new ArrayList<>();
        final List<StockQuote> stocks = new ArrayList<>();
        for (Quote quote : quotes) {
            if (quote instanceof OptionQuote) {
                options.add((OptionQuote) quote);
            } else if (quote instanceof StockQuote) {
                stocks.add((StockQuote) quote);
            } else {
                unsubscribeQuote(quote);
            }
        }
        if (!options.isEmpty()) unsubscribeOptionQuotes(options);
        if (!stocks.isEmpty()) unsubscribeStockQuotes(stocks);
    }

    /**
     * A synthetic event contract quote releases the futures quote it mirrors.
     */
    @Override
    public void unsubscribeFuturesQuote(FuturesQuote quote) {
        // A synthetic quote has no feed symbol, so its release passes an unsubscriber that does
        // nothing. Only when its last subscription is gone is the mirrored futures quote released,
        // once.
        if (quote instanceof FuturesEventContractSyntheticUnderlyingQuote) {
            if (!release(Collections.singletonList(quote), symbols -> {}).isEmpty()) {
                // remove rather than get, so the subscription taken in getEventContractQuote is
                // given back exactly once.
                final FuturesQuote target = syntheticTargets.remove(quote);
                if (target != null) {
                    unsubscribeFuturesQuote(target);
                }
            }
            return;
        }
        // e.g. after two gets, the first unsubscribe only lowers the count to 1 and the second
        // drops the symbol from the feed.
        release(Collections.singletonList(quote), symbols -> streamer.unsubscribeFromFuturesData(symbols));
    }

    @Override
    public void unsubscribeFuturesQuotes(Collection<FuturesQuote> quotes) {
        for (FuturesQuote quote : quotes) {
            // One release per quote, so each quote makes its own streamer call.
            unsubscribeFuturesQuote(quote);
        }
    }

    @Override
    public void unsubscribeStockQuote(StockQuote quote) {
        unsubscribeStockQuotes(Collections.singletonList(quote));
    }

    @Override
    public void unsubscribeStockQuotes(Collection<StockQuote> quotes) {
        // No event is fired for stocks, unlike options.
        release(quotes, this::unsubscribeUnderlyings);
    }

    @Override
    public void unsubscribeOptionQuote(OptionQuote quote) {
        unsubscribeOptionQuotes(Collections.singletonList(quote));
    }

    @Override
    public void unsubscribeOptionQuotes(Collection<OptionQuote> quotes) {
        // The event carries only quotes whose last subscription just went; quotes still held
        // elsewhere are left out.
        final List<OptionQuote> released = release(quotes, symbols -> streamer.unsubscribeFromOptionData(symbols));
        if (!released.isEmpty()) {
            trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.optionUnsubscribe, released));
        }
    }

    @Override
    public void unsubscribeCryptoQuote(CryptoQuote quote) {
        unsubscribeCryptoQuotes(Collections.singletonList(quote));
    }

    @Override
    public void unsubscribeCryptoQuotes(Collection<CryptoQuote> quotes) {
        release(quotes, symbols -> streamer.unsubscribeFromCryptoData(symbols));
    }

    @Override
    public Quote peek(Security security) {
        // Looks at the cache only: nothing is created, counted or subscribed.
        return securityToQuoteCache.get(security);
    }

    @Override
    public List<OptionQuote> getSubscribedOptionQuotes() {
        final List<OptionQuote> result = new ArrayList<>();
        for (Quote quote : distinctQuotes()) {
            if (quote instanceof OptionQuote && quote.isSubscribed()) {
                result.add((OptionQuote) quote);
            }
        }
        return result;
    }

    /**
     * All futures contracts of the same root as the given security.
     */
    @Override
    public Collection<FuturesQuote> findRelatedFuturesQuotes(Security security) {
        final List<FuturesQuote> result = new ArrayList<>();
        for (Quote quote : distinctQuotes()) {
            final Security quoteSecurity = quote.getSecurity();
            // getRootSymbol of every cached futures quote's security must be non-null, as equals
            // is called on it; the given security's own quote is included when cached.
            if (quote instanceof FuturesQuote && quoteSecurity.getAssetType().isFutures()
                    && quoteSecurity.getRootSymbol().equals(security.getRootSymbol())) {
                result.add((FuturesQuote) quote);
            }
        }
        return result;
    }

    //======================================================================
    //    BaseQuoteService implementation
    //======================================================================

    /**
     * Passes the feed symbols of underlying quotes (stocks, indices, indicators) to the streamer.
     */
    public <T extends UnderlyingQuote> void subscribeToStockData(Collection<T> quotes) {
        // Sends symbols only: no count changes and no event fires, unlike subscribeUnderlyings.
        streamer.subscribeToStockData(toSymbols(quotes));
    }

    //======================================================================
    //    Internals
    //======================================================================

    /**
     * Synthetic event contract quotes and the streamed futures quotes they mirror.
     */
    private final Map<FuturesQuote, FuturesQuote> syntheticTargets = new HashMap<>();

    /**
     * Finds or creates the quote of each security and counts one subscription on it. Quotes that
     * were not subscribed yet go to the subscriber in one batch, and newly created underlying quotes
     * are filled from a snapshot; the others are loaded once their first bid and ask stream in.
     */
    private <T extends Quote> Map<Security, T> obtainQuotes(Collection<Security> securities, Class<T> type,
                                                            Function<Security, ? extends T> creator,
                                                            Consumer<List<T>> subscriber) {
        // Keeps input order; a security listed twice appears once but is counted twice.
        final Map<Security, T> result = new LinkedHashMap<>(securities.size());
        final List<T> newlySubscribed = new ArrayList<>();
        // Only underlying quotes made in this call go here, so one snapshot request covers the
        // batch and reused quotes are not fetched again.
        final QuoteSnapshots<UnderlyingQuote> created = QuoteSnapshots.createEmptyUnderlying();
        for (Security security : securities) {
            // Null entries get no quote, no count and no result entry.
            if (security == null) {
                continue;
            }
            final Quote cached = securityToQuoteCache.get(security);
            T quote;
            // A cached quote is reused only when it is an instance of the requested class;
            // otherwise a new one is created and registered through the subclass, possibly under
            // several keys.
            if (type.isInstance(cached)) {
                quote = type.cast(cached);
            } else {
                quote = creator.apply(security);
                registerQuoteInCache(quote);
                if (quote instanceof UnderlyingQuote) {
                    created.add((UnderlyingQuote) quote);
                } else {
                    final Quote streamed = quote;
                    // With no snapshot, a streamed quote counts as loaded once bid and ask are
                    // both numbers; the observers are never removed here, so later ticks call
                    // setLoaded again.
                    final Observer<ChangeEvent> loader = e -> { if (!Double.isNaN(streamed.getBid()) && !Double.isNaN(streamed.getAsk())) streamed.setLoaded(); };
                    streamed.addObserver(Quote.Property.bid, loader);
                    streamed.addObserver(Quote.Property.ask, loader);
                }
            }
            // Every request adds one, the first included; release takes one off per unsubscribe,
            // so each get must be matched by one unsubscribe.
            quote.incrementSubscriptionCount();
            // Only a quote's first subscription reaches the subscriber; a quote that is already
            // subscribed only gains a count.
            if (!quote.isSubscribed()) {
                quote.setSubscribed(true);
                newlySubscribed.add(quote);
            }
            result.put(security, quote);
        }
        if (!newlySubscribed.isEmpty()) {
            // The subscriber runs before the snapshot request, so new quotes reach the streamer
            // before the snapshot service is asked to fill them.
            subscriber.accept(newlySubscribed);
        }
        if (!created.isEmpty()) {
            snapshotService.updateSnapshots(created);
        }
        return result;
    }

    /**
     * Counts one subscription off each quote. Quotes left without subscriptions leave the caches and
     * their symbols go to the unsubscriber; the released quotes are returned.
     */
    private <T extends Quote> List<T> release(Collection<T> quotes, Consumer<Collection<String>> unsubscriber) {
        final List<T> released = new ArrayList<>();
        for (T quote : quotes) {
            // Null or already released quotes are skipped, so an extra unsubscribe cannot push a
            // count below zero or send a symbol twice.
            if (quote == null || !quote.isSubscribed()) {
                continue;
            }
            // e.g. a count of 2 drops to 1 here and the quote stays cached and streaming.
            if (quote.decrementSubscriptionCount() > 0) {
                continue;
            }
            quote.setSubscriptionCount(0);
            quote.setSubscribed(false);
            // Removal is by identity over all values, so every security and symbol the quote was
            // registered under is cleared.
            securityToQuoteCache.values().removeIf(cached -> cached == quote);
            symbolToQuoteCache.values().removeIf(cached -> cached == quote);
            released.add(quote);
        }
        if (!released.isEmpty()) {
            // One streamer call for the whole batch, with duplicate symbols already dropped by
            // toSymbols.
            unsubscriber.accept(toSymbols(released));
        }
        return released;
    }

    private Quote obtainSpreadQuote(String equation) {
        // The equation becomes the symbol of a SPREAD security, so an equal equation finds the
        // cached quote; Quote.class lets any cached quote under it be reused.
        final Security security = Security.build(equation, AssetType.SPREAD).toSecurity();
        // New spreads stream on the futures channel and fire no event.
        return obtainQuotes(Collections.singleton(security), Quote.class, s -> SpreadQuote.fromEquation(equation),
                quotes -> streamer.subscribeToFuturesData(toSymbols(quotes))).get(security);
    }

    /**
     * The underlying futures security an event contract is priced from, or null when the security
     * streams its own quote.
     */
    private static Security eventContractTrueUnderlying(Security security) {
        // Only futures can be event contracts; a null lookup or a contract that is not an event
        // contract streams normally.
        if (security == null || !security.getAssetType().isFutures()) {
            return null;
        }
        final FuturesContract contract = FuturesContract.lookupContract(security);
        if (contract == null || !contract.isEventContract()) {
            return null;
        }
        final Security trueUnderlying = contract.getTrueUnderlyingSecurity();
        // A contract naming itself as true underlying streams its own quote, which also keeps
        // getEventContractQuote from getting its own security and looping.
        return trueUnderlying == null || trueUnderlying.equals(security) ? null : trueUnderlying;
    }

    private FuturesQuote getEventContractQuote(Security security, Security trueUnderlying) {
        final Quote cached = securityToQuoteCache.get(security);
        FuturesQuote quote;
        // A cached synthetic quote is reused as is; otherwise a new one is built and registered
        // under the event contract's security only.
        if (cached instanceof FuturesEventContractSyntheticUnderlyingQuote) {
            quote = (FuturesQuote) cached;
        } else {
            // Subscribes the true underlying once per synthetic quote; unsubscribeFuturesQuote
            // gives this subscription back when the synthetic quote is fully released.
            final FuturesQuote target = getFuturesQuote(trueUnderlying);
            quote = new FuturesEventContractSyntheticUnderlyingQuote(security, target);
            syntheticTargets.put(quote, target);
            registerQuoteInCache(security, quote);
        }
        // Counted like streamed quotes, so each get needs one unsubscribe; it is marked subscribed
        // so release handles it, but it never reaches the streamer.
        quote.incrementSubscriptionCount();
        if (!quote.isSubscribed()) {
            quote.setSubscribed(true);
        }
        return quote;
    }

    /**
     * Every quote passed in must be an UnderlyingQuote, or the cast throws ClassCastException.
     */
    private <T extends Quote> void subscribeUnderlyings(List<T> quotes) {
        final List<UnderlyingQuote> underlyings = new ArrayList<>(quotes.size());
        for (T quote : quotes) {
            underlyings.add((UnderlyingQuote) quote);
        }
        // Underlyings fire their event before streaming, while subscribeOptions streams first and
        // fires after.
        trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.stockSubscribe, underlyings));
        subscribeToStockData(underlyings);
    }

    private void unsubscribeUnderlyings(Collection<String> symbols) {
        streamer.unsubscribeFromStockData(symbols);
    }

    private void subscribeOptions(List<OptionQuote> quotes) {
        streamer.subscribeToOptionData(toSymbols(quotes));
        trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.optionSubscribe, quotes));
    }

    private void subscribeFutures(List<FuturesQuote> quotes) {
        streamer.subscribeToFuturesData(toSymbols(quotes));
    }

    private void subscribeCrypto(List<CryptoQuote> quotes) {
        streamer.subscribeToCryptoData(toSymbols(quotes));
    }

    private Collection<String> toSymbols(Collection<? extends Quote> quotes) {
        // LinkedHashSet keeps first-seen order and drops duplicates, e.g. two quotes whose
        // securities translate to the same feed symbol give one entry.
        final Set<String> symbols = new LinkedHashSet<>(quotes.size());
        for (Quote quote : quotes) {
            symbols.add(securityParser.translate(quote.getSecurity()));
        }
        return symbols;
    }

    /**
     * Each cached quote once, although it may be held under several securities.
     */
    private Collection<Quote> distinctQuotes() {
        // Identity-based, so one object cached under several keys appears once, while distinct
        // quotes that are equal by equals are both kept.
        final Set<Quote> quotes = Collections.newSetFromMap(new IdentityHashMap<>());
        quotes.addAll(securityToQuoteCache.values());
        // A copied list, not a live view, so later cache changes do not show in it.
        return new ArrayList<>(quotes);
    }
}
