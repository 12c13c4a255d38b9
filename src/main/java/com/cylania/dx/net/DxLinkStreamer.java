/*
 * Maintains one WebSocket feed session and turns its JSON messages into data events for observers.
 * connect() opens the socket, onOpen sends the setup message, the first non-authorized AUTH_STATE
 * reply makes handleAuthState send the auth token, and an AUTHORIZED reply lets createChannels
 * open the ticker and candle channels, mark connectRs loaded and flush queued messages. Subscribe
 * and unsubscribe calls update a running subscription count, build messages through the message
 * factory and pass them to sendIfOpen, which queues them until that point. handleMessage routes
 * incoming JSON by type: FEED_CONFIG registers field schemas that FEED_DATA then uses to build
 * DataEvents. webSocketClient, connectRs, the queue and the count are shared state that close()
 * resets.
 */
package com.cylania.dx.net;

import androidx.annotation.NonNull;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.dx.net.eventSchema.DataEvent;
import com.cylania.dx.net.eventSchema.DxEventSchemaRegistry;
import com.cylania.dx.net.eventSchema.EventSchema;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.SocketStateSupport;
import com.cylania.net.WebSocketClient;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;

import javax.inject.Inject;

import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;

@Reusable
public class DxLinkStreamer implements DXFeedStreamer {

	/**
	 * Single key that stores authorization observers in the same registry as socket-state
	 * observers; createChannels triggers it once the server reports AUTHORIZED.
	 */
	static enum Auth implements Key {
		$;
	}

	/**
	 * Ceiling for totalSubscriptionCount, counted as symbols times event types; a request that
	 * would reach it, not only exceed it, is rejected.
	 */
	public static final int MAX_ALLOWED_SUBSCRIPTION_COUNT = 50_000;

	/**
	 * Channel id for candle history; handleFeedConfig matches it to store
	 * serverCandleAggregationPeriod, and every candle subscription and feed setup targets it.
	 */
	private static final int CANDLE_CHANNEL = 3;

	/**
	 * Channel id for ticker data; all crypto, futures, option, stock and IVR subscriptions go to
	 * it, and handleFeedConfig matches it to store serverTickerAggregationPeriod.
	 */
	private static final int TICKER_CHANNEL = 1;

	/**
	 * Lets handleAuthState send the auth message only once: a later non-AUTHORIZED state closes
	 * the session instead; connect and close reset it.
	 */
	private boolean authRequestSent;

	/**
	 * Filled from the server's SETUP message in handleMessage and left at 0 until one arrives, as
	 * are keepaliveTimeout and serverVersion.
	 */
	private long              acceptKeepaliveTimeout;
	/**
	 * Requested periods, sent in the feed setup when createChannels runs and again whenever a
	 * setter changes them.
	 */
	private DxLinkAggregationPeriod candleAggregationPeriod    = DxLinkAggregationPeriod.FAST;
	private String              authToken;
	/**
	 * Null means closed or still connecting; set but not loaded means the socket is open and
	 * awaiting authorization; loaded means channels exist and sendIfOpen sends directly.
	 */
	private RequestState        connectRs;
	/**
	 * NaN until a FEED_CONFIG for the matching channel reports the period the server actually
	 * applies.
	 */
	private   double              serverCandleAggregationPeriod = Double.NaN;
	private   double              serverTickerAggregationPeriod = Double.NaN;
	private   long                keepaliveTimeout;
	/**
	 * Pairs of message and the RequestState handed to the caller; created lazily, null means
	 * empty, flushed by createChannels and dropped by close.
	 */
	private   Deque<Tuple> messagesToSend;
	private   DxLinkAggregationPeriod tickerAggregationPeriod       = DxLinkAggregationPeriod.FASTEST;
	private   String                  serverVersion;
	/**
	 * Running count of symbol and event-type pairs, raised by checkSubscriptionLimit, lowered by
	 * decreaseSubscriptionCount, and zeroed by connect and close.
	 */
	private   int                     totalSubscriptionCount;
	private   WebSocketClient         webSocketClient;

	/**
	 * Field layouts per event type name, filled from FEED_CONFIG and read by handleFeedData and by
	 * the feed setup messages.
	 */
	@SuppressWarnings("rawtypes")
	private final DxEventSchemaRegistry schemaRegistry = new DxEventSchemaRegistry();

	/**
	 * Holds socket-state observers keyed by SocketStateSupport.State and auth observers keyed by
	 * Auth.$.
	 */
	private final ObserverRegistry<Event>     stateObserverRegistry = new ObserverRegistry<>("SocketStateSupport");
	/**
	 * Observers keyed by DxDataType that receive decoded feed events from handleFeedData.
	 */
	private final ObserverRegistry<DataEvent> dataServiceRegistry   = new ObserverRegistry<>(getClass().getName());

	private final DoughLogger              logger;
	private final WebSocketClientFactory   webSocketClientFactory;
	private final JsonResponseConverter    jsonResponseConverter;
	private final DxLinkMessageFactory     messageFactory;
	private final RunLoop                  runLoop;

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Inject
	public DxLinkStreamer(
		  DoughLoggerFactory doughLoggerFactory
		, WebSocketClientFactory webSocketClientFactory
		, JsonResponseConverter jsonResponseConverter
		, DxLinkMessageFactory messageFactory
		, RunLoop runLoop
	) {
		logger = doughLoggerFactory.getLogger(getClass());
		this.webSocketClientFactory = webSocketClientFactory;
		this.jsonResponseConverter  = jsonResponseConverter;
		this.messageFactory         = messageFactory;
		this.runLoop                = runLoop;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public long getAcceptKeepaliveTimeout() {
		return acceptKeepaliveTimeout;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public DxLinkAggregationPeriod getCandleAggregationPeriod() {
		return candleAggregationPeriod;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	EventSchema<?> getEventSchema(final DxEventType dxEventType) {
		return schemaRegistry.getSafe(dxEventType);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public long getKeepaliveTimeout() {
		return keepaliveTimeout;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public double getServerCandleAggregationPeriod() {
		return serverCandleAggregationPeriod;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public double getServerTickerAggregationPeriod() {
		return serverTickerAggregationPeriod;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public String getServerVersion() {
		return serverVersion;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public DxLinkAggregationPeriod getTickerAggregationPeriod() {
		return tickerAggregationPeriod;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public int getTotalSubscriptionCount() {
		return totalSubscriptionCount;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	void handleFeedConfig(SourceHelper message) {
		// Channel 1 updates the ticker period and channel 3 the candle period; any other channel
		// leaves both unchanged, though its eventFields are still registered below.
		int    channel           = message.getInt("channel");
		double aggregationPeriod = message.getDouble("aggregationPeriod");

		if ( channel == TICKER_CHANNEL ) {
			serverTickerAggregationPeriod = aggregationPeriod;
		} else if ( channel == CANDLE_CHANNEL ) {
			serverCandleAggregationPeriod = aggregationPeriod;
		}

		// eventFields maps each event type name to its array of field names; registering it lets
		// handleFeedData decode later FEED_DATA rows of that type, and a message without it
		// changes no schema.
		var eventFieldsHelper = message.getChild("eventFields");

		if ( eventFieldsHelper != null ) {
			for ( String eventTypeName: eventFieldsHelper.getFieldNames() ) {
				var fields = eventFieldsHelper.getArray(eventTypeName);

				schemaRegistry.register(eventTypeName, fields);
			}
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	void handleFeedData(SourceHelper message) {
		// The data array holds the event type name at index 0 and that event's values at index 1,
		// laid out in the order of the registered fields.
		SourceArrayHelper dataHelper = message.getArray("data");
		String            eventType  = dataHelper.getString(0);
		SourceArrayHelper eventData  = dataHelper.getArray(1);

		// A type with no registered schema, such as data arriving before its FEED_CONFIG, is
		// dropped without an error; otherwise the event carries the schema's data type for the
		// observers.
		schemaRegistry.get(eventType).ifPresent(es -> {
			DataEvent event = new DataEvent(this, es.getDataType(), es, eventData);

			dataServiceRegistry.trigger(event);
		});
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isClosed() {
		// True before onOpen has run and after close(); a socket that is open but not yet
		// authorized counts as not closed.
		return connectRs == null;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public Observer<Event> registerAuthObserver(Observer<Event> observer) {
		return stateObserverRegistry.add(Auth.$, observer);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public Observer<DataEvent> registerDataServiceObserver(DxDataType dxDataType, Observer<DataEvent> observer) {
		return dataServiceRegistry.add(dxDataType, observer);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public Observer<Event> registerSocketStateObserver(SocketStateSupport.State state, Observer<Event> observer) {
		return stateObserverRegistry.add(state, observer);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState sendPing() {
		if ( isClosed() ) {
			return RequestState.error("closed");
		}

		// Pings skip the queue, so once the socket is open they go out even before authorization.
		return send(messageFactory.keepAlive());
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public void setCandleAggregationPeriod(DxLinkAggregationPeriod candlePeriod) {
		this.candleAggregationPeriod = candlePeriod;

		// Before authorization the new setup is queued and goes out in the flush after
		// createChannels has sent its own setup.
		sendIfOpen(candleChannelSetup());
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	public void setTickerAggregationPeriod(DxLinkAggregationPeriod tickerPeriod) {
		this.tickerAggregationPeriod = tickerPeriod;

		// Queued like the candle setup when the connection is not yet authorized.
		sendIfOpen(tickerChannelSetup());
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState subscribeToCandleData(String instrument, long timeStamp) {
		// A candle subscription counts as one; a limit breach throws
		// DxLinkSubscriptionLimitExceededException before anything is sent or queued.
		checkSubscriptionLimit(1, 1);

		return sendIfOpen(messageFactory.feedSubscriptionAddHistory(CANDLE_CHANNEL, DxEventType.Candle, instrument, timeStamp));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState subscribeToCryptoData(Collection<String> instruments) {
		final int EVENT_TYPE_COUNT = DxEventType.CRYPTO.size();

		// Each symbol counts once per crypto event type, so with four types, 100 symbols add 400
		// to the total.
		checkSubscriptionLimit(instruments, EVENT_TYPE_COUNT);

		return sendIfOpen(messageFactory.batchFeedSubscriptionAdd(TICKER_CHANNEL, DxEventType.CRYPTO, instruments, 564));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState subscribeToFuturesData(Collection<String> instruments) {
		final int MAX_EVENT_TYPES = DxEventType.FUTURES.size();

		checkSubscriptionLimit(instruments, MAX_EVENT_TYPES);

		return sendIfOpen(messageFactory.batchFeedSubscriptionAdd(TICKER_CHANNEL, DxEventType.FUTURES, instruments, 564));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState subscribeToOptionData(Collection<String> instruments) {
		final int MAX_EVENT_TYPES = DxEventType.OPTION.size();

		checkSubscriptionLimit(instruments, MAX_EVENT_TYPES);

		return sendIfOpen(messageFactory.batchFeedSubscriptionAdd(TICKER_CHANNEL, DxEventType.OPTION, instruments, 432));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState subscribeToOrders(String accountID, String sessionID) {
		throw new UnsupportedOperationException("subscribeToOrders not implemented");
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState subscribeToStockData(Collection<String> data) {
		// A closed streamer returns an error here before the count is touched, which the other
		// subscribe methods do not check.
		if ( isClosed() ) {
			return streamerIsClosed();
		}

		// Each symbol counts for both IVR and stock types because two batches go out: IVR with
		// symbols converted by DXSymbolUtil.toIvrSymbols, then stock with the original symbols.
		final int MAX_EVENT_TYPES = DxEventType.IVR.size() + DxEventType.STOCK.size();
		checkSubscriptionLimit(data, MAX_EVENT_TYPES);
		sendIfOpen(messageFactory.batchFeedSubscriptionAdd(TICKER_CHANNEL, DxEventType.IVR, DXSymbolUtil.toIvrSymbols(data), 564));

		// Only the stock batch's RequestState reaches the caller.
		return sendIfOpen(messageFactory.batchFeedSubscriptionAdd(TICKER_CHANNEL, DxEventType.STOCK, data, 564));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void unregisterAuthObserver(Observer<Event> observer) {
		stateObserverRegistry.remove(Auth.$, observer);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void unregisterDataServiceObserver(DxDataType dataType, Observer<DataEvent> observer) {
		dataServiceRegistry.remove(dataType, observer);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void unregisterSocketStateObserver(SocketStateSupport.State state, Observer<Event> observer) {
		stateObserverRegistry.remove(state, observer);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState unsubscribeFromCandleData(String symbol, long timeStamp) {
		// Lowers the count without a check, matching the one pair added by subscribeToCandleData.
		decreaseSubscriptionCount(1, 1);

		return sendIfOpen(messageFactory.feedSubscriptionRemoveHistory(CANDLE_CHANNEL, DxEventType.Candle, symbol, timeStamp));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState unsubscribeFromCryptoData(Collection<String> data) {
		final int MAX_EVENT_TYPES = DxEventType.CRYPTO.size();

		decreaseSubscriptionCount(data, MAX_EVENT_TYPES);

		return sendIfOpen(messageFactory.batchFeedSubscriptionRemove(TICKER_CHANNEL, DxEventType.CRYPTO, data, 564));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState unsubscribeFromFuturesData(Collection<String> data) {
		final int MAX_EVENT_TYPES = DxEventType.FUTURES.size();

		decreaseSubscriptionCount(data, MAX_EVENT_TYPES);

		return sendIfOpen(messageFactory.batchFeedSubscriptionRemove(TICKER_CHANNEL, DxEventType.FUTURES, data, 564));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState unsubscribeFromOptionData(Collection<String> data) {
		final int MAX_EVENT_TYPES = DxEventType.OPTION.size();

		decreaseSubscriptionCount(data, MAX_EVENT_TYPES);

		return sendIfOpen(messageFactory.batchFeedSubscriptionRemove(TICKER_CHANNEL, DxEventType.OPTION, data, 432));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState unsubscribeFromOrders(String accountID, String sessionID) {
		throw new UnsupportedOperationException("unsubscribeFromOrders not implemented");
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState unsubscribeFromStockData(Collection<String> data) {
		// Returns an error while closed without changing the count or sending either batch.
		if ( isClosed() ) {
			return streamerIsClosed();
		}

		final int MAX_EVENT_TYPES = DxEventType.IVR.size() + DxEventType.STOCK.size();
		// Removes the same IVR plus stock pairs per symbol that subscribeToStockData added.
		decreaseSubscriptionCount(data, MAX_EVENT_TYPES);
		sendIfOpen(messageFactory.batchFeedSubscriptionRemove(TICKER_CHANNEL, DxEventType.IVR, DXSymbolUtil.toIvrSymbols(data), 564));

		return sendIfOpen(messageFactory.batchFeedSubscriptionRemove(TICKER_CHANNEL, DxEventType.STOCK, data, 564));
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void checkSubscriptionLimit(Collection<String> data, int eventTypes) {
		// The arguments are passed in the other order, which leaves the checked product unchanged.
		checkSubscriptionLimit(eventTypes, data.size());
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void decreaseSubscriptionCount(Collection<String> data, int factor) {
		decreaseSubscriptionCount(data.size(), factor);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private RequestState sendIfOpen(JsonObjectBuilder message) {
		// Until authorization the message is queued and the caller gets the queued RequestState;
		// afterwards it goes straight to the socket.
		return isConnectionUnavailable() ? addToQueue(message) : send(message);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private RequestState sendIfOpen(Collection<JsonObjectBuilder> messages) {
		// The connection state is read once, so the whole batch is either queued or sent; the
		// per-message results are not collected and success is returned.
		messages.forEach(isConnectionUnavailable() ? this::addToQueue : this::send);

		return RequestState.success();
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public RequestState close() {
		return close(true);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private RequestState addToQueue(JsonObjectBuilder message) {
		// Created on first use; close() and the flush in createChannels set it back to null.
		if ( messagesToSend == null ) {
			messagesToSend = new ArrayDeque<>();
		}

		// Stays pending until createChannels syncs it with the result of the real send.
		var rs = new RequestState();

		messagesToSend.add(Tuple.of(message, rs));

		return rs;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private JsonObjectBuilder candleChannelSetup() {
		return messageFactory.feedSetup(CANDLE_CHANNEL, candleAggregationPeriod, schemaRegistry, DxEventType.CANDLE_CHANNEL);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	static String checkUrl(String url) {
		return url.replace("http", "ws"); // http -> ws, https -> wss
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void checkSubscriptionLimit(int eventTypes, int data) {
		// For example, with 49,000 already counted, 100 symbols times 10 event types gives 50,000,
		// which reaches the limit and throws.
		if ( totalSubscriptionCount + eventTypes * data >= MAX_ALLOWED_SUBSCRIPTION_COUNT ) {
			throw new DxLinkSubscriptionLimitExceededException();
		}

		// Only accepted requests are counted, so a rejected call leaves the total unchanged.
		totalSubscriptionCount += eventTypes * data;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private RequestState close(boolean closeWebSocket) {
		logger.info("Closing");

		// No session: the streamer is closed or still connecting, and a connecting socket is
		// closed when closeWebSocket is set; clearing webSocketClient lets connect run again.
		if ( connectRs == null ) {
			if ( closeWebSocket && webSocketClient != null ) {
				webSocketClient.close();
			}

			webSocketClient = null;

			return RequestState.error("websocket is already closed");
		}

		// close(false) skips closing the socket and is used when the connection attempt itself
		// failed.
		var closeRs = closeWebSocket ? webSocketClient.close() : RequestState.success();

		authToken           = null;
		authRequestSent     = false;
		webSocketClient     = null;
		connectRs           = null;
		// Messages not yet flushed are dropped with the queue.
		messagesToSend      = null;
		totalSubscriptionCount = 0;

		return closeRs;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void createChannels() {
		// Ignores an AUTHORIZED state that reaches the run loop after close().
		if ( isClosed() ) {
			return;
		}

		logger.info("Creating channels");

		// Each channel is requested before its feed setup is sent, ticker first, then candle.
		send(messageFactory.channelRequest(TICKER_CHANNEL, DxLinkContract.TICKER));
		send(tickerChannelSetup());
		send(messageFactory.channelRequest(CANDLE_CHANNEL, DxLinkContract.HISTORY));
		send(candleChannelSetup());

		// Auth observers run before connectRs is loaded, so anything they send through sendIfOpen
		// is still queued and goes out in the flush below.
		stateObserverRegistry.trigger(new Event(this, Auth.$));
		// From here isConnectionUnavailable is false and sendIfOpen sends directly.
		connectRs.setLoaded();

		// Flush messages queued while the connection was not yet authorized
		if ( messagesToSend != null ) {
			for ( Tuple tuple: messagesToSend ) {
				RequestState queuedRs = (RequestState) tuple.getSecond();
				// Each caller's RequestState takes on the outcome of the actual send.
				send((JsonObjectBuilder) tuple.getFirst()).addCompleteListener(queuedRs::syncWithAnotherRequest);
			}

			messagesToSend = null;
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void decreaseSubscriptionCount(int data, int factor) {
		totalSubscriptionCount -= data * factor;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void handleAuthState(SourceHelper message) {
		// Any other state: the first one prompts the auth message, and a second one after auth was
		// sent closes the session.
		if ( "AUTHORIZED".equals(message.get("state")) ) {
			createChannels();
		} else if ( authRequestSent ) {
			close();
		} else {
			send(messageFactory.auth(authToken));

			authRequestSent = true;
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void handleMessage(String json) {
		// Called from the socket listener's onMessage; messages without a type are ignored.
		SourceHelper message = jsonResponseConverter.convert(json);
		String       type    = message.get("type");

		if ( type == null ) {
			return;
		}

		switch ( type ) {
			case "AUTH_STATE":
				// AUTH_STATE, FEED_CONFIG and FEED_DATA are deferred to the run loop, where the
				// listener's open, close and error handling also runs.
				runLoop.next(() -> handleAuthState(message));

				break;
			// Channel openings and keepalives need no action here; channel readiness is tracked
			// through connectRs instead.
			case "CHANNEL_OPENED": break;
			case "FEED_CONFIG":
				runLoop.next(() -> handleFeedConfig(message));

				break;
			case "FEED_DATA":
				runLoop.next(() -> {
					try {
						handleFeedData(message);
					} catch ( Exception e ) {
						// A payload that fails to decode is logged with the raw message and not
						// rethrown, so later feed data is still handled.
						logger.error("Failed to handle feed data json: " + message, e);
					}
				});

				break;
			case "KEEPALIVE": break;
			case "SETUP":
				// SETUP is handled at once rather than on the run loop; a missing field is read
				// however SourceHelper reports it.
				serverVersion      = message.get("version");
				keepaliveTimeout    = message.getLong("keepaliveTimeout");
				acceptKeepaliveTimeout = message.getLong("acceptKeepaliveTimeout");

				break;
			default:
				logger.warn("Unhandled message: {}", type);
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private boolean isConnectionUnavailable() {
		// True until createChannels marks connectRs loaded; this decides whether sendIfOpen
		// queues.
		return connectRs == null || !connectRs.isLoaded();
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private RequestState send(JsonObjectBuilder message) {
		// Goes straight to the socket with no queueing, so webSocketClient must be non-null.
		return webSocketClient.send(message);
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private void sendSetupMessage(String authToken) {
		// Sent first after the socket opens; the server's AUTH_STATE reply then drives
		// handleAuthState.
		send(messageFactory.setup());
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	@NonNull
	private static RequestState streamerIsClosed() {
		return RequestState.error("Streamer is closed");
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------
	private JsonObjectBuilder tickerChannelSetup() {
		return messageFactory.feedSetup(TICKER_CHANNEL, tickerAggregationPeriod, schemaRegistry, DxEventType.TICKER_CHANNEL);
	}

	@Override
	public RequestState connect(final String url, final String authToken) {
		// The client stays set from connect until close, so a second connect before close is
		// refused.
		if ( webSocketClient != null ) {
			return RequestState.error("webSocketClient is already connected");
		}

		final String      checkedUrl = checkUrl(url);
		webSocketClient = webSocketClientFactory.create();
		// Returned to the caller and completed only when createChannels marks it loaded after
		// authorization, or when the connection fails.
		var connectRs = new RequestState();

		authRequestSent     = false;
		// Left null until onOpen, so isClosed stays true while connecting.
		this.connectRs           = null;
		totalSubscriptionCount = 0;
		this.authToken           = authToken;

		webSocketClient.connect(checkedUrl, new WebSocketClient.Listener() {
			@Override
			public void onClose(WebSocketClient webSocketClient, int code, String reason) {
				DxLinkStreamer.this.runLoop.next(() -> {
					// Session state is torn down first, then socket-state observers get the close
					// code and reason.
					DxLinkStreamer.this.close();

					stateObserverRegistry.trigger(new SocketStateSupport.CloseEvent(this, code, reason));
				});
			}

			@Override
			public void onMessage(WebSocketClient client, String message) {
				handleMessage(message);
			}

			@Override
			public void onOpen(WebSocketClient webSocketClient) {
				DxLinkStreamer.this.runLoop.next(() -> {
					// The setup message goes out before connectRs is stored; storing it is what
					// makes isClosed false.
					sendSetupMessage(authToken);

					DxLinkStreamer.this.connectRs = connectRs;

					stateObserverRegistry.trigger(new Event(this, SocketStateSupport.State.OPEN));
				});
			}

			@Override
			public void onError(WebSocketClient webSocketClient, Throwable t) {
				DxLinkStreamer.this.runLoop.next(() -> {
					// Tears down the session, fails the pending connect RequestState with the
					// error text, then notifies socket-state observers.
					DxLinkStreamer.this.close();

					connectRs.setErrorMessage(t.getMessage());

					stateObserverRegistry.trigger(new SocketStateSupport.ErrorEvent(this, t));
				});
			}
		}).addCompleteListener(requestState -> {
			// A failed connect attempt passes its error to the caller's RequestState and calls
			// close(false), since no session opened; clearing webSocketClient allows another
			// connect.
			DxLinkStreamer.this.runLoop.next(() -> {
				if ( requestState.isError() ) {
					logger.error("Failed to connect to {}", checkedUrl, requestState.getErrorMessage());

					connectRs.syncWithAnotherRequest(requestState);

					close(false);
				}
			});
		});

		return connectRs;
	}
}
