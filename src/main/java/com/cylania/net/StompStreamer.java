package com.cylania.net;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.DoughLogger;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import tasty.common.util.TextCase;
import tasty.runloop.EndlessExponentialRetry;
import tasty.runloop.Interval;
import tasty.runloop.RunLoop;

/**
 * STOMP client over a WebSocket. It logs in on open, resubscribes after each CONNECTED, sends
 * heartbeats and can reconnect with exponential backoff.
 */
public class StompStreamer {
	/**
	 * In milliseconds. Also sent as both values of the heart-beat header at login.
	 */
	public static final long HEARTBEAT_INTERVAL = 10000;
	private static final String PROTOCOL = "stomp";
	public static final long RECONNECT_TIMEOUT = 10000;

	public enum State implements Key {
		reconnect, closed
	}

	private final ObserverRegistry<Event> observerRegistry = new ObserverRegistry<>(getClass().getName());

	private final DoughLogger logger;

	private final String url;

	private final String password;

	private final String username;

	private final RequestState connectedState = new RequestState();

	private final JsonResponseConverter jsonResponseConverter;

	private final Interval heartbeatLooper;

	private final EndlessExponentialRetry reconnectLooper;

	/**
	 * Keyed by destination, so there is at most one subscription for each destination.
	 */
	private final Map<String, StompSubscription> subscriptions = new ConcurrentHashMap<>();

	private final AtomicInteger subscriptionCounter = new AtomicInteger();

	private final WebSocketClient webSocketClient;

	/**
	 * Set by every connect and close call. It decides whether a close schedules a reconnect.
	 */
	private boolean autoReconnect = false;

	private final WebSocketClient.Listener listener = new WebSocketClient.Listener() {
		@Override
		public void onClose(WebSocketClient client, int code, String reason) {
			logger.debug("closed");
			// Stops heartbeats before resetting state, so nothing is sent on a dead socket.
			heartbeatLooper.cancel();
			connectedState.resetRequestState();
			connectedState.setErrorMessage(reason, code);
			trigger(State.closed);

			// Does nothing unless autoReconnect is set.
			scheduleReconnect();
		}

		@Override
		public void onError(WebSocketClient client, Throwable e) {
			logger.warn("socket error", e);
			StompStreamer.this.connectedState.resetRequestState();
			connectedState.setErrorMessage(e.getMessage());
			// Keeps the current autoReconnect setting, so an error reconnects only if it was
			// already enabled.
			StompStreamer.this.close(autoReconnect);
		}

		@Override
		public void onMessage(WebSocketClient client, String message) {
			// Frames of length 0 or 1 are skipped. This covers heartbeat newlines.
			if (message.length() > 1) {
				try {
					handleWebsocketResponse(message);
				} catch (Exception e) {
					logger.error("Failed to handle message: " + message, e);
				}
			}
		}

		@Override
		public void onOpen(WebSocketClient client) {
			logger.debug("connected - login");
			String message = StompStreamerFactory.createLoginMessage(username, password);
			webSocketClient.send(message);
			// A successful open stops the retry backoff.
			reconnectLooper.cancel();
		}
	};

	/**
	 *
	 * @param url address of the broker
	 * @param username login name sent with the CONNECT frame
	 * @param password passcode sent with the CONNECT frame
	 * @param webSocketClientFactory factory for the socket implementation
	 * @param jsonResponseConverter mapping for the incoming STOMP messages is always json
	 * @param logger logger for this streamer
	 * @param loop a RunLoop for the timeouts and intervals
	 */
	public StompStreamer(String url,
	                     String username,
	                     String password,
	                     WebSocketClientFactory webSocketClientFactory,
	                     JsonResponseConverter jsonResponseConverter,
	                     DoughLogger logger,
	                     RunLoop loop) {
		this.logger = logger;

		this.url = url;
		this.username = username;
		this.password = password;

		this.webSocketClient = webSocketClientFactory.create();
		this.jsonResponseConverter = jsonResponseConverter;

		// The first retry is after RECONNECT_TIMEOUT, then the delay grows up to the default
		// maximum. Each attempt reconnects with auto-reconnect on.
		reconnectLooper = new EndlessExponentialRetry(
				RECONNECT_TIMEOUT,
				EndlessExponentialRetry.DEFAULT_MAX_INTERVAL,
				loop,
				() -> {
					logger.debug("Reconnecting");
					connect(true);
				});

		heartbeatLooper = new Interval(loop, HEARTBEAT_INTERVAL, () -> sendHeartbeat());
	}

	private void handleMessage(StompMessage message) {
		String destination = message.getHeader("destination");

		if (destination == null) {
			return;
		}

		// Frames for destinations that are no longer subscribed are dropped.
		StompSubscription subscription = subscriptions.get(destination);
		if (subscription == null) {
			// not a subscribed destination
			return;
		}

		SourceHelper helper = jsonResponseConverter.convert(message.getBody());
		subscription.fire(new StreamerMessage(destination, helper));
	}

	private void handleWebsocketResponse(String messageText) {
		StompMessage message = null;
		try {
			message = StompStreamerFactory.parseResponse(messageText);
		} catch (IOException e) {
			logger.error("Failed to parse message " + messageText, e);
			return;
		}
		if (message == null) {
			// explicitly ignore, not an error
			return;
		}
		String action = message.getAction();
		if (!TextCase.hasText(action)) {
			return;
		}
		switch (action) {
			case "CONNECTED":
				// Heartbeats start only once the broker accepts the login.
				heartbeatLooper.schedule();
				logger.debug("start heartbeat");
				// Sends SUBSCRIBE again for every known subscription, because a new connection has
				// none.
				for (StompSubscription subscription : subscriptions.values()) {
					sendMessage(StompMessage.subscribe(subscription.getId(), subscription.getDestination()));
				}
				// A reconnect event fires only when subscriptions existed to restore.
				if (!subscriptions.isEmpty()) {
					trigger(State.reconnect);
				}
				// Marked loaded last, so code waiting on the connection sees the subscriptions
				// already sent.
				connectedState.setLoaded();
				break;
			case "MESSAGE":
				handleMessage(message);
				break;
			case "ERROR":
				close(autoReconnect);
				logger.warn(messageText);
				break;
			default:
				logger.info("Unhandled action: {}\n{}", action, messageText);
				break;
		}
	}

	private void sendHeartbeat() {
		if (!webSocketClient.isClosed()) {
			webSocketClient.send(StompStreamerFactory.LF);
		}
	}

	private void trigger(State state) {
		observerRegistry.trigger(new Event(this, state));
	}

	public Observer<Event> addObserver(State state, Observer<Event> listener) {
		return observerRegistry.add(state, listener);
	}

	/**
	 * Close the connection.
	 *
	 * @param autoReconnect if <code>true</code>, attempt to reconnect after {@link #RECONNECT_TIMEOUT}
	 * @return the state of the request to close the socket
	 */
	public RequestState close(boolean autoReconnect) {
		// When the socket is open, the listener's onClose triggers closed and the reconnect. When
		// it is already closed, that is done here directly.
		this.autoReconnect = autoReconnect;
		heartbeatLooper.cancel();
		if (!webSocketClient.isClosed()) {
			return webSocketClient.close();
		} else {
			trigger(State.closed);
			scheduleReconnect();
			return RequestState.success();
		}
	}

	/**
	 * Create a connection to the broker.
	 *
	 * @param autoReconnect if <code>true</code>, attempt to reconnect if the connection closes
	 * @return a {@link RequestState} that indicates when connection completes
	 */
	public RequestState connect(boolean autoReconnect) {
		// An existing connection is returned as is, and the new autoReconnect value is ignored.
		if (connectedState.isLoaded()) {
			return connectedState;
		}
		this.autoReconnect = autoReconnect;
		// An open but not yet logged-in socket is closed first, then reconnected.
		if (!webSocketClient.isClosed()) {
			return WrappedRequestState.wrappedLegacy(webSocketClient.close())
					.thenComposeLegacy(v -> webSocketClient.connect(url, listener, PROTOCOL))
					.thenComposeLegacy(v -> connectedState);
		}
		return WrappedRequestState.wrappedLegacy(webSocketClient.connect(url, listener, PROTOCOL))
				.thenComposeLegacy(v -> connectedState);
	}

	public boolean isClosed() {
		return webSocketClient.isClosed();
	}

	public boolean isValidUrl() {
		return TextCase.hasText(url);
	}

	/**
	 * Ids run sub-0, sub-1, and so on, and are unique only within this streamer.
	 */
	public String nextSubscriptionId() {
		return "sub-" + subscriptionCounter.getAndIncrement();
	}

	public void removeObserver(State state, Observer<Event> listener) {
		observerRegistry.remove(state, listener);
	}

	public void scheduleReconnect() {
		if (!autoReconnect) {
			return;
		}
		logger.debug("Schedule auto-reconnect");
		reconnectLooper.schedule();
	}

	protected void sendMessage(StompMessage message) {
		String payload = StompStreamerFactory.serializeMessage(message);
		webSocketClient.send(payload);
	}

	/**
	 * Calls itself again after the asynchronous close completes, so the cleanup runs once the
	 * socket is closed.
	 */
	public void shutdown() {
		if (!isClosed()) {
			close(false)
					.addCompleteListener(requestState -> shutdown());
		} else {
			autoReconnect = false;
			subscriptions.clear();
			heartbeatLooper.cancel();
		}
	}

	/**
	 * Subscribe to a STOMP destination. An existing subscription for the same destination is returned as is.
	 *
	 * @param destination only used in a single subscription
	 * @return the {@link StompSubscription} that provides this subscription information
	 */
	public StompSubscription subscribe(String destination) {
		StompSubscription existing = subscriptions.get(destination);
		if (existing != null) {
			// no duplicate subscriptions
			return existing;
		}
		StompSubscription sub = new StompSubscription(destination, nextSubscriptionId());
		subscriptions.put(destination, sub);
		// While the socket is closed, the subscription is only recorded. The next CONNECTED sends
		// it.
		if (!isClosed()) {
			sendMessage(StompMessage.subscribe(sub.getId(), destination));
		}
		return sub;
	}

	/**
	 * @param subscription previously provided by the {@link #subscribe(String)} call
	 * @return the subscription that was removed or <code>null</code>
	 */
	public StompSubscription unsubscribe(StompSubscription subscription) {
		// Looks up by destination, so any subscription with the same destination removes the
		// stored one.
		String destination = subscription.getDestination();
		StompSubscription existingSubscription = subscriptions.get(destination);
		if (existingSubscription == null) {
			return null;
		}

		subscriptions.remove(destination);

		if (!isClosed()) {
			sendMessage(StompMessage.unsubscribe(existingSubscription.getId()));
		}

		return existingSubscription;
	}
}
