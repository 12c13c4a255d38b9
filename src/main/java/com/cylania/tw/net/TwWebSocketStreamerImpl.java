/*
 * WebSocket client for the streamer protocol. connect checks the session token and opens the
 * socket; once that state is loaded, a heartbeat throttle built with 20,000 ms is started. Every
 * outgoing request gets an increasing request-id, optionally the auth token, and a source tag
 * before it is sent. Incoming text is converted to JSON and split into results if it is batched.
 * Each message is then either an action reply, where a heartbeat reschedules the timer and other
 * replies settle a pending RequestState by id, or a typed event dispatched to observers of that
 * EventType. Closing the socket, a socket error and a socket close each cancel the heartbeat.
 */
package com.cylania.tw.net;

import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClient;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.net.WebSocketStateSupport;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import tasty.common.util.TextCase;
import tasty.common.util.Tuple;
import tasty.runloop.InitialDelayThrottle;
import tasty.runloop.RunLoop;

@Reusable
public class TwWebSocketStreamerImpl extends WebSocketStateSupport implements WebSocketClient.Listener, TwWebSocketStreamer {
    public static final String ACTION = "action";
    public static final String HEARTBEAT = "heartbeat";
    private static final String REQUEST_ID = "request-id";

    private final DoughLogger logger;
    private final WebSocketClient webSocketClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final JsonResponseConverter jsonResponseConverter;
    private final TwEnvironment twEnvironment;
    private final TwSession twSession;
    /**
     * Starts at 0 and grows by one per createRequest; past Integer.MAX_VALUE, getAndIncrement
     * wraps to negative ids.
     */
    private final AtomicInteger requestId = new AtomicInteger();
    private final ObserverRegistry<TwStreamerEvent> observerRegistry = new ObserverRegistry<>("TwWebSocketStreamerImpl");
    /**
     * Runs sendHeartbeat on the run loop. schedule is called after a successful connect and on
     * every heartbeat reply; cancel is called by close, onError and onClose.
     */
    private final InitialDelayThrottle heartbeatTimer;
    private final Runnable sendHearbeatRunnable = this::sendHeartbeat;
    private final PlatformDetails platformDetails;
    /**
     * Pending reply states keyed by request id. Only subscribeToAccounts adds entries, and
     * handleOneMessage settles them when a reply carries the matching id.
     */
    private final Map<Integer, RequestState> requestStateMap = new HashMap<>();
    /**
     * Built once and attached to each new connect state, so the heartbeat starts only after the
     * socket has connected successfully.
     */
    private final RequestState.CompleteListener onWebSocketClientConnectComplete;
    /**
     * Filled once from the EventType names in the static block below. Lookup is case-sensitive:
     * "Order" maps to Order, but "order" falls through to Unknown in parseEventType.
     */
    private static Map<String, EventType> EVENT_TYPE_MAP = new HashMap<>();

    static {
        for (EventType type : EventType.values()) {
            EVENT_TYPE_MAP.put(type.name(), type);
        }
    }

    @Override
    public Observer<TwStreamerEvent> addObserver(TwStreamerEventHandler handler) {
        // Registers under the handler's single type; the returned observer is a new lambda
        // wrapping the handler, not the handler itself.
        return observerRegistry.add(handler.getEventType(), (event) -> handler.observe(event));
    }

    @Override
    public Observer<TwStreamerEvent> addObserver(Observer<TwStreamerEvent> observer, EventType... eventTypes) {
        // With zero types nothing is registered, but the observer is still returned.
        for (EventType eventType : eventTypes) {
            observerRegistry.add(eventType, observer);
        }
        return observer;
    }

    @Inject
    public TwWebSocketStreamerImpl(WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory, JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment, TwSession twSession, RunLoop runLoop, PlatformDetails platformDetails, DoughLoggerFactory doughLoggerFactory) {
        // getClass() gives the runtime class, so the run-loop subclass logs under its own class.
        this.logger = doughLoggerFactory.getLogger(getClass());
        // One client is created per streamer, and every later connect, send and close reuses it.
        this.webSocketClient = webSocketClientFactory.create();
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.jsonResponseConverter = jsonResponseConverter;
        this.twEnvironment = twEnvironment;
        this.twSession = twSession;
        // The delay is given in milliseconds: TimeUnit.SECONDS.toMillis(20) is 20,000.
        this.heartbeatTimer = new InitialDelayThrottle(runLoop, TimeUnit.SECONDS.toMillis(20), sendHearbeatRunnable);
        this.platformDetails = platformDetails;
        // Only a loaded state starts the heartbeat; a failed connect leaves the timer idle.
        this.onWebSocketClientConnectComplete = (rs) -> {
            if (rs.isLoaded()) {
                logger.info("TW Streamer started {}", rs.getDetailedStatus());
                heartbeatTimer.schedule();
            }
        };
    }

    /**
     * A null or unmatched string yields Unknown, since HashMap.get returns null for both.
     */
    public static EventType parseEventType(String et) {
        EventType eventType = EVENT_TYPE_MAP.get(et);
        if (eventType == null) {
            eventType = EventType.Unknown;
        }
        return eventType;
    }

    /**
     * The tuple's second element is the id from createRequest; a repeated id would replace the
     * earlier state in the map.
     */
    private RequestState setupRequestStateFor(Tuple builderIntegerTuple) {
        Integer requestId = (Integer) builderIntegerTuple.getSecond();
        RequestState requestState = new RequestState();
        requestStateMap.put(requestId, requestState);
        return requestState;
    }

    @Override
    public RequestState close() {
        // Stops the heartbeat first, then returns the client's own close state.
        heartbeatTimer.cancel();
        return this.webSocketClient.close();
    }

    @Override
    public RequestState connect() {
        RequestState requestState;
        // A client that is not closed yields an immediate success, without reconnecting or
        // checking the token again.
        if (!webSocketClient.isClosed()) {
            requestState = RequestState.success();
        } else {
            String token = twSession.getAuthToken();
            // A token with no text fails here before any network attempt.
            if (!TextCase.hasText(token)) {
                requestState = RequestState.error("TW Session auth token missing");
            } else {
                requestState = webSocketClient.connect(twEnvironment.getStreamerUrl(), this);
                // The listener is added to the state of this connect call only; it starts the
                // heartbeat once that state is loaded.
                requestState.addCompleteListener(onWebSocketClientConnectComplete);
            }
        }
        return requestState;
    }

    /**
     * Builds a request object with a fresh request id; the tuple holds the builder and that id.
     */
    protected Tuple createRequest(boolean addToken) {
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        // getAndIncrement returns the value before incrementing, so the first request uses id 0,
        // the next 1, and so on.
        int id = requestId.getAndIncrement();
        // The literal is the same key as REQUEST_ID, which handleOneMessage reads back from
        // replies.
        builder.put("request-id", id);
        if (addToken) {
            builder.put("auth-token", twSession.getAuthToken());
        }
        return Tuple.of(builder, id);
    }

    protected void handleOneMessage(SourceHelper messageSource) {
        logger.debug("Received message: {}", messageSource);
        try {
            // A message with an action field is a reply to a request, one with a type field is an
            // event, and anything else is only logged.
            if (messageSource.hasField(ACTION)) {
                String action = messageSource.get(ACTION);
                if (HEARTBEAT.equals(action)) {
                    heartbeatTimer.schedule();
                } else {
                    String sessionId = messageSource.get("web-socket-session-id");
                    String message = messageSource.get("message");
                    logger.info("Received {} - {} on sessionId {}", action, message, sessionId);
                    // A reply without request-id reads as 0, the id of the first request ever
                    // created.
                    int requestId = messageSource.getInt(REQUEST_ID, 0);
                    RequestState requestState = requestStateMap.get(requestId);
                    if (requestState != null) {
                        String messageStatus = messageSource.get("status");
                        // Only the exact status "ok" counts as success; any other or missing
                        // status records the message as the error.
                        if ("ok".equals(messageStatus)) {
                            requestState.setLoaded();
                        } else {
                            requestState.setErrorMessage(messageSource.get("message"));
                        }
                    }
                }
            } else if (messageSource.hasField("type")) {
                String eventTypeStr = messageSource.get("type");
                SourceHelper data = messageSource.getChild("data");
                long timestamp = messageSource.getLong("timestamp");
                EventType eventType = parseEventType(eventTypeStr);
                // Unknown events are still built and dispatched, reaching only observers
                // registered for Unknown.
                if (eventType == EventType.Unknown) {
                    logger.warn("Unknown eventType {}", eventTypeStr);
                }
                TwStreamerEvent event = new TwStreamerEvent(this, eventType, data, timestamp);
                observerRegistry.trigger(event);
            } else {
                logger.warn("Unknown message {}", messageSource);
            }
        } catch (Exception e) {
            logger.error("Failed to process message " + messageSource, e);
        }
    }

    @Override
    public boolean isClosed() {
        return webSocketClient.isClosed();
    }

    @Override
    public void onClose(WebSocketClient webSocket, int code, String reason) {
        // The parent is called first so its socket-state handling runs before the heartbeat is
        // cancelled.
        super.onClose(webSocket, code, reason);
        heartbeatTimer.cancel();
        logger.info("Socket closed {} {}", code, reason);
    }

    @Override
    public void onError(WebSocketClient webSocket, Throwable error) {
        super.onError(webSocket, error);
        heartbeatTimer.cancel();
        logger.warn("Socket error", error);
        // close() cancels the heartbeat again and also closes the client after the error.
        close();
    }

    @Override
    public void onMessage(WebSocketClient webSocket, String message) {
        // A batched frame carries its messages in a results array, handled in order; for example,
        // three results lead to three handleOneMessage calls.
        SourceHelper messageSource = jsonResponseConverter.convert(message);
        if (messageSource.hasField("results")) {
            SourceArrayHelper results = messageSource.getArray("results");
            for (int i = 0; i < results.length(); i++) {
                handleOneMessage(results.getChild(i));
            }
        } else {
            handleOneMessage(messageSource);
        }
    }

    /**
     * A heartbeat carries the auth token and the heartbeat action. Its send state is discarded and
     * no reply state is registered, so its reply only reschedules the timer.
     */
    public void sendHeartbeat() {
        Tuple requestTuple = createRequest(true);
        JsonObjectBuilder builder = (JsonObjectBuilder) requestTuple.getFirst();
        builder.put(ACTION, HEARTBEAT);
        sendMessage(builder);
    }

    /**
     * Adds "source" to the payload and sends it.
     */
    protected RequestState sendMessage(JsonObjectBuilder builder) {
        // The source tag is added to every outgoing request, including heartbeats.
        builder.put("source", platformDetails.toSourceIdentifier());
        String payload = builder.toJson();
        // the auth token is masked so it never reaches the log
        logger.debug("Send request: {}", payload == null ? null
                : payload.replaceAll("(\"auth-token\"\\s*:\\s*\")[^\"]*\"", "$1***\""));
        // The returned state covers only the client's send, not the server's reply.
        return webSocketClient.send(payload);
    }

    /**
     * Unlike subscribeToAccounts, this subscription and the next two return the send state and
     * register nothing for the server's reply.
     */
    @Override
    public RequestState subscribeMessageToPublicWatchlists() {
        Tuple requestTuple = createRequest(true);
        JsonObjectBuilder builder = (JsonObjectBuilder) requestTuple.getFirst();
        builder.put(ACTION, PUBLIC_WATCHLISTS_SUBSCRIBE);
        return sendMessage(builder);
    }

    @Override
    public RequestState subscribeMessageToQuoteAlerts() {
        Tuple requestTuple = createRequest(true);
        JsonObjectBuilder builder = (JsonObjectBuilder) requestTuple.getFirst();
        builder.put(ACTION, QUOTE_ALERTS_SUBSCRIBE);
        return sendMessage(builder);
    }

    @Override
    public RequestState subscribeMessageToUser() {
        Tuple requestTuple = createRequest(true);
        JsonObjectBuilder builder = (JsonObjectBuilder) requestTuple.getFirst();
        builder.put(ACTION, USER_MESSAGE_SUBSCRIBE);
        return sendMessage(builder);
    }

    @Override
    public RequestState subscribeToAccounts(Collection<Account> accounts) {
        RequestState requestState;
        // A null or empty collection fails at once, without sending anything or using a request
        // id.
        if (accounts == null || accounts.isEmpty()) {
            requestState = RequestState.error("accounts empty");
        } else {
            Tuple requestTuple = createRequest(true);
            JsonObjectBuilder builder = (JsonObjectBuilder) requestTuple.getFirst();
            builder.put(ACTION, "connect");
            // More than one account sends value as an array of ids; exactly one sends a plain
            // string. For example, two accounts give an array with two ids, and one account gives
            // just its id.
            if (accounts.size() > 1) {
                JsonArrayBuilder array = builder.createNestedArray("value");
                for (Account account : accounts) {
                    array.add(account.getAccountId());
                }
            } else {
                String accountId = accounts.iterator().next().getAccountId();
                builder.put("value", accountId);
            }
            // The state is registered before sending so that a fast reply can still find it; a
            // failed send fails the state.
            requestState = setupRequestStateFor(requestTuple);
            // requestState is assigned in two branches and so is not effectively final; the lambda
            // needs a final copy to capture.
            final RequestState pendingState = requestState;
            sendMessage(builder).addCompleteListener((rs) -> {
                // A failed send turns the pending state into an error; a successful send leaves it
                // open until the server's reply settles it.
                if (!rs.isLoaded()) {
                    pendingState.setErrorMessage("Failed to send accounts subscription");
                }
            });
        }
        return requestState;
    }
}
