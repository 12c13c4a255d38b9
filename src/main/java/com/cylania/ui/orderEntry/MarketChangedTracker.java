/*
 * Keeps live market data subscribed for the order entry being edited and fires a
 * MarketChangedEvent when any of it changes. setup subscribes the underlying quote, then the
 * option or futures quote of each leg and the implied volatility of each leg expiration; tearDown
 * releases these. Quote and expiration changes schedule a throttle that calls trigger. A change to
 * a leg's security, both before and after it happens, schedules a 33 ms debounce that reconciles
 * the subscribed option quotes with the legs' current securities. Observers are registered through
 * WeakObserver wrappers that the tracker holds in fields next to the wrapped observers.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.SetUtil;
import tasty.runloop.Debounce;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

@Reusable
public class MarketChangedTracker
        extends BaseOrderEntryChangedTracker<MarketChangedEvent>
{
    private final QuoteService quoteService;
    private final OrderEntryLoadingState orderEntryLoadingState;

    /**
     * Set in setup before the legs are processed and cleared in tearDown; setupLegs skips
     * expiration tracking while it is null.
     */
    private UnderlyingQuote underlyingStockQuote;

    /**
     * Maps option-like leg securities to their subscribed quotes. It is null before setup and
     * after tearDown. computeQuotesForLegs and getQuotesMapCopy allow for that, while
     * getOptionQuote and getOptionQuoteMap need an entry to be set.
     */
    private Map< Security, OptionQuote > optionQuoteMap;
    /**
     * Keyed by leg security; tearDownLegs stops observing an expiration only when no value
     * remaining in this map still refers to its key.
     */
    private Map< Security, QuoteExpiration.Key > expirationKeys;
    /**
     * One entry per expiration key currently observed for implied volatility, filled from the
     * underlying quote's expirations.
     */
    private Map< QuoteExpiration.Key, QuoteExpiration > quoteExpirationMap;

    /**
     * Only one futures quote is held, so a second futures leg replaces the first and releases
     * it.
     */
    private FuturesQuote futuresQuote;

    /**
     * Throttled call to trigger; quote and expiration observers schedule it instead of firing
     * directly.
     */
    private final LoopRunnable scheduler;
    private final LoopRunnable optionQuoteUpdater;

    /**
     * Ignores changes when no entry is set, so ticks arriving after setOrderEntry(null) schedule
     * no events.
     */
    private final Observer< ChangeEvent > marketChanged =
            new Observer< ChangeEvent >( )
    {
        @Override
        public void observe( final ChangeEvent event )
        {
            if( getOrderEntry() != null )
            {
                scheduler.schedule();
            }
        }
    };

    private final WeakObserver< ChangeEvent > weakMarketChanged =
            new WeakObserver<>( marketChanged );


    /**
     * The before-change and after-change observers schedule the same debounce, so a security swap
     * leads to a single reconciliation pass after the debounce delay.
     */
    private final Observer< ChangeEvent > beforeOrderEntryLegSecurityChange =
            new Observer<ChangeEvent>()
    {
        @Override
        public void observe( final ChangeEvent event )
        {
            optionQuoteUpdater.schedule();
        }
    };

    private final WeakObserver< ChangeEvent > weakBeforeOrderEntryLegSecurityChange =
            new WeakObserver<>( beforeOrderEntryLegSecurityChange );

    private final Observer< ChangeEvent > afterOrderEntryLegSecurityChange =
            new Observer<ChangeEvent>()
    {
        @Override
        public void observe( final ChangeEvent event )
        {
            optionQuoteUpdater.schedule();
        }
    };

    private final WeakObserver< ChangeEvent > weakAfterOrderEntryLegSecurityChange =
            new WeakObserver<>( afterOrderEntryLegSecurityChange );


    @Inject
    public
    MarketChangedTracker( final RunLoop runLoop,
                          final QuoteService quoteService,
                          final OrderEntryLoadingState orderEntryLoadingState )
    {
        // Uses a 33 ms throttle interval; the debounce interval is fixed at 33 ms in either
        // constructor.
        this( runLoop, 33, quoteService, orderEntryLoadingState );
    }

    public
    MarketChangedTracker( final RunLoop runLoop,
                          final long throttleFrequencyMs,
                          final QuoteService quoteService,
                          final OrderEntryLoadingState orderEntryLoadingState )
    {
        this.quoteService = quoteService;
        this.orderEntryLoadingState = orderEntryLoadingState;

        scheduler = new Throttle( runLoop, throttleFrequencyMs, new Runnable( )
        {
            @Override
            public void run( )
            {
                trigger();
            }
        }
        );

        optionQuoteUpdater =
                new Debounce(
                        runLoop,
                        33,
                        this::computeQuotesForLegs
                );

    }

    @Override
    protected MarketChangedEvent createEvent()
    {
        return new MarketChangedEvent( this );
    }

    /**
     * Securities of these asset types get no option or futures quote here, so subscribe and
     * unsubscribe return without doing anything for them.
     */
    private boolean
    isUnsupportedAssetType( final AssetType assetType )
    {
        return assetType.isStockLike() ||
                assetType.isCrypto() ||
                assetType.isIndex() ||
                assetType.isLiquidityPool() ||
                assetType.isBond() ||
                assetType.isFixedIncome();
    }

    private void
    subscribeOptionQuoteForSecurity( final Security security )
    {
        if( security == null )
        {
            return;
        }

        final AssetType assetType = security.getAssetType();

        if( isUnsupportedAssetType( assetType ) )
        {
            return;
        }

        // Each option security is subscribed at most once; a second leg with the same security
        // reuses the existing quote.
        if( optionQuoteMap.containsKey( security ) )
        {
            return;
        }

        if( assetType.isOptionLike() )
        {
            final OptionQuote quote = quoteService.getOptionQuote( security );
            quote.addObserver( Quote.Property.last, weakMarketChanged );
            quote.addObserver( Quote.Property.bid, weakMarketChanged );
            quote.addObserver( Quote.Property.ask, weakMarketChanged );
            optionQuoteMap.put( security, quote );

            // A quote that already has data fires an event right away instead of waiting for its
            // next change.
            if( quote.isLoaded() )
            {
                trigger();
            }

        }
        else if( assetType.isFutures() )
        {
            final FuturesQuote newFuturesQuote = quoteService.getFuturesQuote( security );
            // Releases the futures quote currently held, if any, before storing the new one. The
            // security is used only for its asset type, so whichever futures quote is held gets
            // released, not only this security's.
            unsubscribeOptionQuoteForSecurity( security );
            newFuturesQuote.addObserver( Quote.Property.last, weakMarketChanged );
            newFuturesQuote.addObserver( Quote.Property.bid, weakMarketChanged );
            newFuturesQuote.addObserver( Quote.Property.ask, weakMarketChanged );

            this.futuresQuote = newFuturesQuote;

            // Futures always trigger, whereas option quotes trigger here only when already loaded.
            trigger();
        }
        else
        {
            // Any asset type that is not unsupported, option-like or futures is rejected.
            throw new IllegalStateException(
                    "Unknown security: " + security );
        }
    }

    private void
    unsubscribeOptionQuoteForSecurity( final Security security )
    {
        if( security == null )
        {
            return;
        }

        final AssetType assetType = security.getAssetType();

        if( isUnsupportedAssetType( assetType ) )
        {
            return;
        }

        if( assetType.isOptionLike() )
        {
            final OptionQuote quote = optionQuoteMap.get( security );
            if( quote == null )
            {
                return;
            }
            quote.removeObserver( Quote.Property.last, weakMarketChanged );
            quote.removeObserver( Quote.Property.bid, weakMarketChanged );
            quote.removeObserver( Quote.Property.ask, weakMarketChanged );
            quoteService.unsubscribeQuote( quote );
            optionQuoteMap.remove( security );
        }
        else if( assetType.isFutures() )
        {
            if( null != futuresQuote  )
            {
                quoteService.unsubscribeFuturesQuote( futuresQuote );
                futuresQuote.removeObserver( Quote.Property.last, weakMarketChanged );
                futuresQuote.removeObserver( Quote.Property.bid, weakMarketChanged );
                futuresQuote.removeObserver( Quote.Property.ask, weakMarketChanged );
                futuresQuote = null;
            }
        }
        else
        {
            throw new IllegalStateException(
                    "Unknown security: " + security );
        }
    }

    /**
     * Reconciles subscriptions with the legs' current securities. Example: subscribed {A, B}, legs
     * now {B, C}: merged {A, B, C}, unsubscribe {A} (merged minus current), subscribe {C} (merged
     * minus subscribed), and B is untouched. Futures securities are never keys of optionQuoteMap,
     * so a current futures leg is subscribed again on every pass, which replaces the held futures
     * quote. A null leg security may end up in the sets; subscribe and unsubscribe return early
     * for it.
     */
    protected void
    computeQuotesForLegs()
    {
        // Null before the first setup and after tearDown, when a pending debounce may still run.
        if( optionQuoteMap == null )
        {
            return;
        }

        final Set< Security > toSubscribe =
                new HashSet<>( optionQuoteMap.keySet() );

        final Set< Security > currentSecurities =
                getOrderEntry()
                        .getLegs()
                        .stream()
                        .map( leg -> leg.getSecurity() )
                        .collect( Collectors.toSet() );

        final Set< Security > mergedSet =
                SetUtil.union( toSubscribe, currentSecurities );
        final Iterable< Security > toUnsubscribe =
                SetUtil.difference( mergedSet, currentSecurities );
        final Iterable< Security > toReSubscribe =
                SetUtil.difference( mergedSet, toSubscribe );

        toUnsubscribe.forEach( security -> { unsubscribeOptionQuoteForSecurity( security ); } );
        toReSubscribe.forEach( security -> { subscribeOptionQuoteForSecurity( security ); } );
    }

    public OptionQuote getOptionQuote(Security security )
    {
        return optionQuoteMap.get( security );
    }

    /**
     * Read-only view backed by the live map, so it reflects later subscriptions; it throws a
     * NullPointerException when no entry has been set.
     */
    public Map< Security, OptionQuote > getOptionQuoteMap()
    {
        return Collections.unmodifiableMap( optionQuoteMap );
    }

    /**
     * Builds a new map on each call from whatever is subscribed, skipping each part that is null,
     * so with no entry set it returns an empty map.
     */
    public Map< Security, Quote > getQuotesMapCopy()
    {
        final Map< Security, Quote > quotes =
                new HashMap<>( 5 );

        if( optionQuoteMap != null )
        {
            quotes.putAll( optionQuoteMap );
        }
        if( underlyingStockQuote != null )
        {
            quotes.put( underlyingStockQuote.getSecurity(), underlyingStockQuote );
        }
        if( futuresQuote != null )
        {
            quotes.put( futuresQuote.getSecurity(), futuresQuote );
            if( !futuresQuote.getBrokerageSymbol().equals( futuresQuote.getSecurity().getSymbol() ) )
            {
                //when the brokerage symbol differs from the security's symbol,
                //also map the quote under the root-only form of the brokerage symbol
                quotes.put( FuturesSecurity.rootOnly( futuresQuote.getBrokerageSymbol()), futuresQuote );
            }
        }

        return quotes;
    }

    public UnderlyingQuote getUnderlyingStockQuote()
    {
        return underlyingStockQuote;
    }

    @Override
    public void
    setOrderEntry( final OrderEntry orderEntry )
    {
        // Cancels a pending reconciliation before swapping entries; setup schedules a new one for
        // the new entry.
        optionQuoteUpdater.cancel();

        super.setOrderEntry( orderEntry );
    }

    @Override
    protected void
    setup()
    {
        optionQuoteMap = new HashMap<>( 4 );
        expirationKeys = new HashMap<>( 4 );
        quoteExpirationMap = new HashMap<>( 4 );

        // Falls back to the loading state's underlying security when the entry has none; with
        // neither, setup fails.
        Security underlyingSecurity = getOrderEntry().getUnderlyingSecurity();

        if( underlyingSecurity == null )
        {
            underlyingSecurity = orderEntryLoadingState.getUnderlyingSecurity();
        }

        if( underlyingSecurity == null )
        {
            throw new IllegalStateException( "UnderlyingSecurity is null" );
        }

        // The underlying quote is set before super.setup, so setupLegs tracks expirations on the
        // first pass.
        underlyingStockQuote = ( UnderlyingQuote ) quoteService.getQuote( underlyingSecurity );
        // Only last is observed on the underlying, while leg quotes are observed on last, bid and
        // ask.
        underlyingStockQuote.addObserver( Quote.Property.last, weakMarketChanged );

        super.setup();

        // Schedules one debounced reconciliation against the legs' securities right after the
        // initial subscription pass.
        optionQuoteUpdater.schedule();

    }

    @Override
    protected void
    setupLegs( final Iterable< OrderEntryLeg > legs )
    {
        // Collects the distinct expirations among these legs; keys already observed are removed
        // below so each expiration gets one observer.
        final Set< QuoteExpiration.Key > keys = new HashSet<>();

        for( final OrderEntryLeg leg : legs )
        {
            final Security security = leg.getSecurity();

            subscribeOptionQuoteForSecurity( security );

            leg.addBeforeObserver( OrderEntryLeg.Property.security,
                                   weakBeforeOrderEntryLegSecurityChange );
            leg.addObserver( OrderEntryLeg.Property.security,
                                   weakAfterOrderEntryLegSecurityChange );

            if( security != null && security.getExpirationDate() != null )
            {
                keys.add( QuoteExpiration.toKey( security ) );
            }
        }

        final UnderlyingQuote underlyingStockQuote =
                getUnderlyingStockQuote();

        if( underlyingStockQuote != null )
        {
            keys.removeAll( quoteExpirationMap.keySet() );

            for( final QuoteExpiration.Key key  : keys )
            {
                final QuoteExpiration expiration =
                        underlyingStockQuote
                            .getExpirations()
                            .findByKeyElseCreate( key );

                quoteExpirationMap.put( key, expiration );

                expiration.addObserver(
                        QuoteExpiration.Property.impliedVolatility,
                        weakMarketChanged );
            }
        }
    }

    @Override
    protected void
    tearDown()
    {
        // Base tearDown runs first so that per-leg cleanup still sees the maps and the underlying
        // quote before they are released below.
        super.tearDown();

        if( underlyingStockQuote != null )
        {
            quoteService.unsubscribeQuote( underlyingStockQuote );
            underlyingStockQuote.removeObserver( Quote.Property.last, weakMarketChanged );
            underlyingStockQuote = null;
        }

        if( optionQuoteMap != null )
        {
            final Collection< OptionQuote > quotes =
                    optionQuoteMap.values();

            // All option quotes are released in one call, and then observers are removed quote by
            // quote.
            quoteService.unsubscribeOptionQuotes( quotes );

            for( final OptionQuote quote : quotes )
            {
                quote.removeObserver( Quote.Property.last, weakMarketChanged );
                quote.removeObserver( Quote.Property.bid, weakMarketChanged );
                quote.removeObserver( Quote.Property.ask, weakMarketChanged );
            }

            optionQuoteMap = null;
            expirationKeys = null;
        }

        if( quoteExpirationMap != null )
        {
            for( final QuoteExpiration expiration : quoteExpirationMap.values() )
            {
                expiration.removeObserver(
                        QuoteExpiration.Property.impliedVolatility,
                        weakMarketChanged );
            }

            quoteExpirationMap = null;
        }
    }


    @Override
    protected void
    tearDownLegs( final Iterable< OrderEntryLeg > legs )
    {
        final Set< QuoteExpiration.Key > keys = new HashSet<>();

        for( final OrderEntryLeg leg : legs )
        {
            final Security security = leg.getSecurity();

            unsubscribeOptionQuoteForSecurity( security );

            leg.removeBeforeObserver( OrderEntryLeg.Property.security,
                                      weakBeforeOrderEntryLegSecurityChange );
            leg.removeObserver( OrderEntryLeg.Property.security,
                                      weakAfterOrderEntryLegSecurityChange );

            final QuoteExpiration.Key key = expirationKeys.remove( security );

            if( key != null )
            {
                keys.add( key );
            }
        }

        final UnderlyingQuote underlyingStockQuote =
                getUnderlyingStockQuote();

        // During tearDown this still holds, because super.tearDown runs before the underlying
        // quote is cleared.
        if( underlyingStockQuote != null )
        {
            // Keeps any expiration that another security in expirationKeys still refers to.
            keys.removeAll( expirationKeys.values() );

            for( final QuoteExpiration.Key key  : keys )
            {
                final QuoteExpiration expiration =
                        quoteExpirationMap.remove( key );

                expiration.removeObserver(
                        QuoteExpiration.Property.impliedVolatility,
                        weakMarketChanged );
            }
        }
    }
}
