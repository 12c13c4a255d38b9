/*
 * Streams market metrics over a STOMP connection, one topic per quote symbol, and passes each
 * message to the metric handler on the run loop. Underlying quotes that were subscribed are kept
 * so their snapshots can be refreshed after a reconnect. Close and reconnect observers count
 * disconnects. A refresh is debounced after each reconnect unless the connection dropped too
 * often, and in that case the refresh waits until the count is reset.
 */
package com.cylania.tw.net;

import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.StompStreamer;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.StompSubscription;
import com.cylania.net.StreamerMessage;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.util.TextCase;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class TwAncillaryStreamer implements MarketMetricsStreamer {
    /**
     * Number of disconnects tolerated before reconnect refreshes are suppressed. The two Debounce
     * delays below set the quiet period that resets the count and the delay before a refresh.
     */
    public static final int MAX_CONTINUOUS_RETRIES = 3;
    public static final int MAX_CONTINUOUS_TIMEOUT = 10 * 1000;
    public static final int REFRESH_DEBOUNCE = 1400;

    private int closeCount;
    private final Set<StompSubscription> subscriptions = new HashSet<>();
    private final QuoteSnapshots<UnderlyingQuote> reconnectUnderlyings = QuoteSnapshots.createEmptyUnderlying();
    private final DoughLogger logger;
    private final MarketMetricHandler marketMetricHandler;
    private final RunLoop runLoop;
    private final StompStreamer stompStreamer;
    private final Debounce refreshDebounce;
    private final Debounce resetCloseCountTimeout;
    private final Consumer<StreamerMessage> listener;

    @Inject
    public TwAncillaryStreamer(DoughLoggerFactory loggerFactory,
                               StompStreamerFactory stompStreamerFactory,
                               TwEnvironment twEnvironment,
                               MarketMetricHandler marketMetricHandler,
                               RunLoop runLoop,
                               TwMarketMetricQuoteSnapshotService twMarketMetricQuoteSnapshotService) {
        logger = loggerFactory.getLogger(getClass());
        this.marketMetricHandler = marketMetricHandler;
        this.runLoop = runLoop;
        stompStreamer = stompStreamerFactory.create(twEnvironment.getAncillaryStreamerUrl(),
                twEnvironment.getAncillaryStreamerUsername(),
                twEnvironment.getAncillaryStreamerPassword(),
                getClass());

        // Skips the refresh while the snapshot collection is not completed; setLoaded below is
        // called before any observer is registered.
        refreshDebounce = new Debounce(runLoop, REFRESH_DEBOUNCE, () -> {
            if (!reconnectUnderlyings.isCompleted()) return;

            logger.info("Refreshing quote snapshots");
            twMarketMetricQuoteSnapshotService.updateSnapshots(reconnectUnderlyings);
        });

        resetCloseCountTimeout = new Debounce(runLoop, MAX_CONTINUOUS_TIMEOUT, () -> {
            logger.info("Reset closeCount");

            // Once the limit is reached, reconnects cancel their refreshes, so one is scheduled
            // here before the count drops back to 0.
            if (closeCount >= MAX_CONTINUOUS_RETRIES) {
                refreshDebounce.schedule();
            }

            closeCount = 0;
        });

        reconnectUnderlyings.setLoaded();

        stompStreamer.addObserver(StompStreamer.State.reconnect, o -> {
            // Trace: after one close closeCount is 1, below 3, so a reconnect schedules a refresh.
            // After three closes the reconnect cancels it and warns, and the reset timeout later
            // schedules it because 3 >= 3.
            if (closeCount < MAX_CONTINUOUS_RETRIES && !reconnectUnderlyings.isEmpty()) {
                logger.info("Schedule quote snapshots refresh");
                refreshDebounce.schedule();
            } else {
                refreshDebounce.cancel();
                logger.warn("Disconnected too many times: {}", closeCount);
            }

            resetCloseCountTimeout.schedule();
        });

        stompStreamer.addObserver(StompStreamer.State.closed, o -> {
            logger.info("Disconnected");
            refreshDebounce.cancel();
            ++closeCount;
            resetCloseCountTimeout.schedule();
        });

        // Stored once so the same listener object is added to each new subscription.
        this.listener = this::handleMessage;
    }

    /**
     * Percent-encodes dot, hash, slash and colon, and deletes backslashes and every character from
     * NUL up to space. For example, "BRK.B" becomes "BRK%2EB" and "/ES" becomes "%2FES".
     */
    public static String escapeSymbol(String s) {
        return s.replace(".", "%2E")
                .replace("#", "%23")
                .replace("/", "%2F")
                .replace(":", "%3A")
                .replace("\\", "")
                .replaceAll("[\0-\u0020]", "");
    }

    /**
     * Subscriptions are forgotten, so later subscribeToQuotes calls attach listeners again; the
     * kept underlyings are not cleared.
     */
    public void close() {
        stompStreamer.shutdown();
        subscriptions.clear();
    }

    public RequestState connect() {
        logger.info("connect");

        // An open streamer is not reconnected; the call reports success straight away.
        if (isClosed()) {
            return stompStreamer.connect(true);
        }

        return RequestState.success();
    }

    protected void handleMessage(StreamerMessage event) {
        // Defers handling to the run loop instead of running it inside the streamer's callback.
        runLoop.next(() -> marketMetricHandler.accept(event));
    }

    public boolean isClosed() {
        return stompStreamer.isClosed();
    }

    public boolean isValidUrl() {
        return stompStreamer.isValidUrl();
    }

    @Override
    public void subscribeToQuotes(Collection<? extends Quote> quotes) {
        if (quotes == null || quotes.isEmpty()) return;

        for (Quote quote : quotes) {
            Security security = quote.getSecurity();

            // Futures subscribe by root symbol and other assets by translated symbol; a symbol
            // that is empty after escaping is skipped.
            String symbol = escapeSymbol(security.getAssetType().isFutures() ?
                    security.getRootSymbol() : TwSymbolUtil.INSTANCE.translate(security));

            if (!TextCase.hasText(symbol)) continue;

            String topic = "/topic/market-metrics." + symbol;
            StompSubscription subscription = stompStreamer.subscribe(topic);

            // Relies on subscribe returning an equal subscription for a repeated topic. A second
            // quote with the same symbol therefore adds no second listener and no second
            // underlying.
            if (!subscriptions.contains(subscription)) {
                if (quote instanceof UnderlyingQuote) {
                    reconnectUnderlyings.add((UnderlyingQuote) quote);
                }

                subscription.addListener(listener);
                subscriptions.add(subscription);
            }
        }
    }
}
