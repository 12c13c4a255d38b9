/*
 * Connects to a dxLink endpoint through the dxFeed API and relays market and candle events to the
 * single market and candle listeners set on it. connect builds the endpoint, attaches a state
 * listener and opens four subscriptions. The subscribe and unsubscribe methods only add or remove
 * symbols on those subscriptions, so they must run after connect. Every event batch and every
 * endpoint state change is handed to runLoop.next, so listeners run on that run loop and not
 * inside the dxFeed callback. close shuts the subscriptions and the endpoint and nulls it, after
 * which connect can start over with a fresh set.
 */
package com.cylania.runtime.dxfeed;

import com.devexperts.qd.qtp.QDEndpoint;
import com.cylania.dx.net.DxEventType;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.net.DxLinkSubscriptionLimitExceededException;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.SocketStateSupport;
import com.cylania.preference.ui.DesktopQuoteUpdateInterval;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.dxfeed.api.DXEndpoint;
import com.dxfeed.api.DXFeed;
import com.dxfeed.api.DXFeedEventListener;
import com.dxfeed.api.DXFeedSubscription;
import com.dxfeed.api.DXFeedTimeSeriesSubscription;
import com.dxfeed.api.impl.DXEndpointImpl;
import com.dxfeed.event.market.MarketEvent;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;

import dagger.Reusable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;

/**
 * dxFeed implementation of the dxFeed native streamer.
 */
@Reusable
public class DxFeedNativeQuoteStreamerImpl implements DxFeedNativeStreamer {

    /**
     * createFullUrl fills this with streamUrl and then authToken, giving
     * "dxlink:S[login=dxlink:T]" for a stream URL S and token T. Because the token sits inside the
     * URL, reconnect only has to swap authToken and rebuild the URL.
     */
    public static final String DXLINK_URL_PATTERN = "dxlink:%s[login=dxlink:%s]";

    private String authToken;
    private final DoughLogger logger;
    private String streamUrl;
    /**
     * Null before connect and after close. connect, close, pause, reconnect, isClosed and
     * getDxFeed all treat null as the closed state.
     */
    private DXEndpointImpl dxEndpoint;

    /**
     * Holds every subscription made through createSubscription plus the candle subscription, so
     * close can shut all of them in one pass.
     */
    private final List<DXFeedSubscription<?>> subscriptions = new ArrayList<>();
    private CandleEventListener candleEventListener;
    private final List<ConnectionStateListener> connectionStateListeners = new ArrayList<>();

    /**
     * A time-series subscription has one fromTime shared by all its symbols, and both
     * subscribeToCandleData and unsubscribeFromCandleData overwrite it.
     */
    private DXFeedTimeSeriesSubscription<com.dxfeed.event.candle.Candle> candleSubscription;
    /**
     * Shared by the underlyings, option and IVR subscriptions.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final DXFeedEventListener<MarketEvent> dxMarketEventListener;
    @SuppressWarnings("FieldCanBeLocal")
    private final DXFeedEventListener<com.dxfeed.event.candle.Candle> dxCandleEventListener;

    /**
     * Added in connect and removed in close. It forwards endpoint state changes to
     * connectionStateListeners after mapping them through convert.
     */
    private final PropertyChangeListener endpointStateChangeListener;

    /**
     * Read when a batch arrives, not when a subscription is made, so it can be set or replaced at
     * any time. While it is null, market batches are dropped before they reach the run loop.
     */
    private MarketEventListener marketEventListener;
    private DXFeedSubscription<MarketEvent> optionSubscription;
    private DXFeedSubscription<TradeBase> ivrSubscription;
    private DXFeedSubscription<MarketEvent> underlyingsSubscription;

    /**
     * Registers the subscription through the two-argument overload before attaching the listener,
     * so close can find and shut it.
     */
    private <T> DXFeedSubscription<T> createSubscription(
            DXFeed dxFeed, Class<? extends T>[] eventTypes, DXFeedEventListener<? super T> listener) {
        final DXFeedSubscription<T> subscription = createSubscription(dxFeed, eventTypes);
        subscription.addEventListener(listener);
        return subscription;
    }

    private <T> DXFeedSubscription<T> createSubscription(
            DXFeed dxFeed, Class<? extends T>[] eventTypes) {
        final DXFeedSubscription<T> subscription = dxFeed.createSubscription(eventTypes);
        subscriptions.add(subscription);
        return subscription;
    }

    /**
     * Builds the three callbacks once. Each of them captures runLoop so that delivery is deferred
     * to it.
     */
    @Inject
    public DxFeedNativeQuoteStreamerImpl(
            RunLoop runLoop,
            DoughLoggerFactory loggerFactory) {
        this.logger = loggerFactory.getLogger(DxFeedNativeQuoteStreamerImpl.class);
        dxMarketEventListener = events -> {
            //noinspection ObjectEquality
            if (marketEventListener == null) {
                return;
            }
            // One run-loop task handles the whole batch in order, calling the listener once per
            // convertible event.
            runLoop.next(() -> {
                for (MarketEvent quoteEvent : events) {
                    final MarketEventAdapter quoteAdapter = toAdapter(quoteEvent);
                    // toAdapter returns null for event classes it does not wrap, and those events
                    // are skipped.
                    if (quoteAdapter == null) {
                        continue;
                    }
                    marketEventListener.handle(quoteAdapter);
                }
            });
        };

        dxCandleEventListener = events -> {
            //noinspection ObjectEquality
            if (candleEventListener == null) {
                return;
            }
            runLoop.next(() -> {
                // The whole batch is converted into a list sized to the batch and delivered as a
                // single call.
                final List<com.cylania.dx.model.CandleEvent> candleEvents = events.stream()
                        .map(DxFeedNativeQuoteStreamerImpl::toCandleEvent)
                        .collect(StreamUtil.toListSized(events));
                candleEventListener.handle(candleEvents);
            });
        };

        endpointStateChangeListener = event -> {
            // The new state is read on the notifying thread, and only the mapping and fan-out are
            // deferred. A null state reaches listeners as null because convert passes null
            // through.
            final DXEndpoint.State state = (DXEndpoint.State) event.getNewValue();
            runLoop.next(() -> {
                final SocketStateSupport.State socketState = convert(state);
                connectionStateListeners.forEach(listener -> listener.changed(socketState));
            });
        };
    }

    /**
     * Callers run this after addSymbols, so the symbols that cross the limit stay added when it
     * throws. A count of exactly 50000 already throws.
     */
    private void checkSubscriptionLimit() {
        // dxLink allows at most 50000 subscriptions
        if (getSubscriptionCount() >= 50000) {
            throw new DxLinkSubscriptionLimitExceededException();
        }
    }

    /**
     * Clearing the list after closing lets a later connect start with an empty list.
     */
    private static void closeSubscriptions(List<DXFeedSubscription<?>> subscriptions) {
        for (DXFeedSubscription<?> subscription : subscriptions) {
            subscription.close();
        }
        subscriptions.clear();
    }

    /**
     * NOT_CONNECTED and CONNECTING both map to NONE, so listeners cannot tell a pending connection
     * from an idle one.
     */
    private static SocketStateSupport.State convert(DXEndpoint.State state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case NOT_CONNECTED:
            case CONNECTING:
                return SocketStateSupport.State.NONE;
            case CONNECTED:
                return SocketStateSupport.State.OPEN;
            case CLOSED:
                return SocketStateSupport.State.CLOSE;
            default:
                throw new IllegalStateException("Unknown state: " + state);
        }
    }

    /**
     * The endpoint is built as a FEED consumer with the aggregation period of the FASTEST update
     * interval and is connected at once. The result is cast to DXEndpointImpl because
     * getSubscriptionCount needs getQDEndpoint.
     */
    private DXEndpointImpl createEndpoint() {
        final DXEndpoint endpoint = DXEndpoint.newBuilder()
                .withName("tasty-boulangerie")
                .withRole(DXEndpoint.Role.FEED)
                .withProperty("dxfeed.aggregationPeriod", DesktopQuoteUpdateInterval.FASTEST.getAggregationPeriod())
                .build();
        return (DXEndpointImpl) endpoint.connect(createFullUrl());
    }

    private String createFullUrl() {
        return String.format(DXLINK_URL_PATTERN, streamUrl, authToken);
    }

    /**
     * Throws IllegalStateException when not connected, instead of returning null.
     */
    public DXFeed getDxFeed() {
        final DXEndpointImpl dxEndpoint = this.dxEndpoint;
        //noinspection ConstantConditions
        if (dxEndpoint == null) {
            throw new IllegalStateException();
        }
        return dxEndpoint.getFeed();
    }

    /**
     * TradeBase matches every subclass, so all trade kinds share one adapter. Any type not listed
     * returns null and is dropped by the caller.
     */
    private static MarketEventAdapter toAdapter(MarketEvent marketEvent) {
        if (marketEvent instanceof Quote) {
            return new QuoteAdapterImpl((Quote) marketEvent);
        }
        if (marketEvent instanceof TradeBase) {
            return new TradeBaseAdapterImpl((TradeBase) marketEvent);
        }
        if (marketEvent instanceof Summary) {
            return new SummaryAdapterImpl((Summary) marketEvent);
        }
        if (marketEvent instanceof Profile) {
            return new ProfileAdapterImpl((Profile) marketEvent);
        }
        if (marketEvent instanceof Greeks) {
            return new GreeksAdapterImpl((Greeks) marketEvent);
        }
        if (marketEvent instanceof TheoPrice) {
            return new TheoPriceAdapterImpl((TheoPrice) marketEvent);
        }
        return null;
    }

    /**
     * Copies the candle field by field. The symbol object is turned into a string, and the
     * epoch-millisecond time becomes a Date.
     */
    private static com.cylania.dx.model.CandleEvent toCandleEvent(com.dxfeed.event.candle.Candle candle) {
        final com.cylania.dx.model.CandleEvent dxCandle = new com.cylania.dx.model.CandleEvent();
        dxCandle.setEventSymbol(candle.getEventSymbol().toString());
        dxCandle.setIndex(candle.getIndex());
        dxCandle.setCount(candle.getCount());
        dxCandle.setOpen(candle.getOpen());
        dxCandle.setHigh(candle.getHigh());
        dxCandle.setLow(candle.getLow());
        dxCandle.setClose(candle.getClose());
        dxCandle.setVolume(candle.getVolume());
        dxCandle.setVwap(candle.getVWAP());
        dxCandle.setBidVolume(candle.getBidVolume());
        dxCandle.setAskVolume(candle.getAskVolume());
        dxCandle.setSequence(candle.getSequence());
        dxCandle.setEventId(candle.getEventId());
        dxCandle.setTime(new Date(candle.getTime()));
        return dxCandle;
    }

    /**
     * Returns the same listener so the caller can keep it for removeConnectionStateListener. The
     * list allows duplicates, and a listener added twice is notified twice.
     */
    @Override
    public ConnectionStateListener addConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListeners.add(listener);
        return listener;
    }

    /**
     * A repeated close only logs a warning and still reports success. The state listener is
     * removed before the endpoint closes, so the closing transition is not forwarded to
     * connectionStateListeners.
     */
    @Override
    public RequestState close() {
        if (dxEndpoint == null) {
            logger.warn("Streamer already closed");
            return RequestState.success();
        }
        closeSubscriptions(subscriptions);
        dxEndpoint.removeStateChangeListener(endpointStateChangeListener);
        dxEndpoint.close();
        dxEndpoint = null;
        return RequestState.success();
    }

    /**
     * A second connect while connected is ignored with a warning and keeps the old URL and token.
     * The array casts rely on each DxEventType list mapping only to classes of the cast type.
     */
    @Override
    public RequestState connect(String socketUrl, String token) {
        if (dxEndpoint != null) {
            logger.warn("Streamer already connected");
            return RequestState.success();
        }
        this.streamUrl = socketUrl;
        this.authToken = token;
        dxEndpoint = createEndpoint();

        dxEndpoint.addStateChangeListener(endpointStateChangeListener);
        final DXFeed dxFeed = dxEndpoint.getFeed();

        underlyingsSubscription = createSubscription(dxFeed,
                (Class<? extends MarketEvent>[]) DxFeedEventTypeMapper.mapEventTypes(DxEventType.UNDERLYINGS),
                dxMarketEventListener);
        optionSubscription = createSubscription(dxFeed,
                (Class<? extends MarketEvent>[]) DxFeedEventTypeMapper.mapEventTypes(DxEventType.OPTION),
                dxMarketEventListener);
        ivrSubscription = createSubscription(dxFeed,
                (Class<? extends TradeBase>[]) DxFeedEventTypeMapper.mapEventTypes(DxEventType.IVR),
                dxMarketEventListener);
        // This subscription is built directly because it must be a time-series subscription. For
        // that reason it is added to subscriptions by hand.
        candleSubscription = dxFeed.createTimeSeriesSubscription(
                (Class<? extends com.dxfeed.event.candle.Candle>[]) DxFeedEventTypeMapper.mapEventTypes(DxEventType.CANDLE));
        candleSubscription.addEventListener(dxCandleEventListener);
        subscriptions.add(candleSubscription);

        return RequestState.success();
    }

    /**
     * Sums the ticker, stream and history subscription sizes of the underlying QD endpoint. It
     * reads dxEndpoint without a null check, so it needs a connected streamer.
     */
    public int getSubscriptionCount() {
        final QDEndpoint qdEndpoint = dxEndpoint.getQDEndpoint();
        return qdEndpoint.getTicker().getSubscriptionSize()
                + qdEndpoint.getStream().getSubscriptionSize()
                + qdEndpoint.getHistory().getSubscriptionSize();
    }

    /**
     * Also reports true while the endpoint is NOT_CONNECTED, for example after pause. CONNECTING
     * counts as open.
     */
    @Override
    public boolean isClosed() {
        final DXEndpointImpl endpoint = dxEndpoint;
        if (endpoint == null) {
            return true;
        }
        final DXEndpoint.State state = endpoint.getState();
        return state == DXEndpoint.State.CLOSED || state == DXEndpoint.State.NOT_CONNECTED;
    }

    /**
     * Only disconnects. The endpoint object and the subscriptions are kept, so reconnect can
     * connect it again with the same streamUrl.
     */
    @Override
    public RequestState pause() {
        //noinspection ConstantConditions
        if (dxEndpoint == null) {
            return RequestState.error("Unable to pause, streamer is closed");
        }
        dxEndpoint.disconnect();
        return RequestState.success();
    }

    /**
     * Replaces only the token. The endpoint is disconnected and then connected again with the
     * rebuilt URL.
     */
    @Override
    public RequestState reconnect(String switchToken) {
        //noinspection ConstantConditions
        if (dxEndpoint == null) {
            return RequestState.error("Unable to reconnect, streamer is closed");
        }
        authToken = switchToken;
        dxEndpoint.disconnect();
        dxEndpoint.connect(createFullUrl());
        return RequestState.success();
    }

    @Override
    public boolean removeConnectionStateListener(ConnectionStateListener listener) {
        return connectionStateListeners.remove(listener);
    }

    @Override
    public void setCandleEventListener(CandleEventListener candleEventListener) {
        this.candleEventListener = candleEventListener;
    }

    /**
     * A replacement takes effect from the next delivered batch, and setting null stops delivery.
     */
    @Override
    public void setMarketEventListener(MarketEventListener marketEventListener) {
        this.marketEventListener = marketEventListener;
    }

    /**
     * Setting fromTime changes the start time for every candle symbol already subscribed, not only
     * for this one.
     */
    @Override
    public RequestState subscribeToCandleData(String symbol, long fromTime) {
        candleSubscription.setFromTime(fromTime);
        candleSubscription.addSymbols(symbol);
        return RequestState.success();
    }

    /**
     * Crypto, futures and stocks share underlyingsSubscription. Unlike subscribeToOptionData,
     * there is no closed check here.
     */
    @Override
    public RequestState subscribeToCryptoData(Collection<String> collection) {
        underlyingsSubscription.addSymbols(collection);
        checkSubscriptionLimit();
        return RequestState.success();
    }

    @Override
    public RequestState subscribeToFuturesData(Collection<String> collection) {
        underlyingsSubscription.addSymbols(collection);
        checkSubscriptionLimit();
        return RequestState.success();
    }

    @Override
    public RequestState subscribeToOptionData(Collection<String> collection) {
        // This also returns the error while paused, because isClosed counts NOT_CONNECTED as
        // closed.
        if (isClosed()) {
            return RequestState.error("Unable to subscribe, streamer is closed");
        }
        optionSubscription.addSymbols(collection);
        checkSubscriptionLimit();
        return RequestState.success();
    }

    @Override
    public RequestState subscribeToStockData(Collection<String> collection) {
        // Stock symbols are added twice: as-is for underlying data, and converted through
        // DXSymbolUtil.toIvrSymbols on the TradeBase-typed IVR subscription.
        underlyingsSubscription.addSymbols(collection);
        //noinspection ConstantConditions
        ivrSubscription.addSymbols(DXSymbolUtil.toIvrSymbols(collection));
        checkSubscriptionLimit();
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromCandleData(String symbol, long fromTime) {
        // The new fromTime also applies to the candle symbols that remain subscribed.
        candleSubscription.setFromTime(fromTime);
        candleSubscription.removeSymbols(symbol);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromCryptoData(Collection<String> collection) {
        underlyingsSubscription.removeSymbols(collection);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromFuturesData(Collection<String> collection) {
        underlyingsSubscription.removeSymbols(collection);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromOptionData(Collection<String> collection) {
        optionSubscription.removeSymbols(collection);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromStockData(Collection<String> collection) {
        // Mirrors subscribeToStockData by removing both the plain symbols and their IVR forms.
        underlyingsSubscription.removeSymbols(collection);
        //noinspection ConstantConditions
        ivrSubscription.removeSymbols(DXSymbolUtil.toIvrSymbols(collection));
        return RequestState.success();
    }
}
