// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.api.impl;

import com.devexperts.qd.qtp.QDEndpoint;
import com.dxfeed.api.DXEndpoint;
import com.dxfeed.api.DXFeed;
import com.dxfeed.api.DXFeedSubscription;
import com.dxfeed.api.DXFeedTimeSeriesSubscription;
import com.dxfeed.event.EventType;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;
import com.dxfeed.event.market.MarketEvent;
import com.dxfeed.event.market.Order;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The endpoint of the stand-in. It speaks dxLink over a websocket: SETUP, then AUTH with the token
 * of the address when the server asks for it; once AUTHORIZED, every subscription gets a channel
 * (TICKER, or HISTORY for a time series) with a FEED_SETUP asking for the COMPACT format and the
 * fields below, and its symbols are sent in FEED_SUBSCRIPTION messages. FEED_DATA is turned into
 * events and handed to the listeners of the channel's subscription on the socket's thread.
 * KEEPALIVE is sent every 30 seconds. A dropped connection is tried again every 5 seconds until
 * disconnect or close.
 */
public class DXEndpointImpl extends DXEndpoint implements DXFeedSubscription.ChangeListener {
    public static final String AGGREGATION_PERIOD_PROPERTY = "dxfeed.aggregationPeriod";

    private static final Logger LOGGER = Logger.getLogger(DXEndpointImpl.class.getName());
    private static final String ADDRESS_PREFIX = "dxlink:";
    private static final int KEEPALIVE_TIMEOUT = 60;
    private static final long KEEPALIVE_INTERVAL_SECONDS = 30;
    private static final long RECONNECT_DELAY_SECONDS = 5;
    private static final Map<String, Codec<?>> CODECS = new HashMap<>();

    static {
        // Only the fields listed in these codecs are asked for and set; every other field of an
        // event keeps its default value, whereas the real API fills the whole event from the feed.
        register(new Codec<>(Quote.class, Quote::new)
                .number("bidPrice", Quote::setBidPrice)
                .number("askPrice", Quote::setAskPrice)
                .count("bidSize", Quote::setBidSize)
                .count("askSize", Quote::setAskSize));
        register(new Codec<>(Trade.class, Trade::new)
                .number("price", Trade::setPrice)
                .count("dayVolume", Trade::setDayVolume)
                .count("size", Trade::setSize));
        register(new Codec<>(Summary.class, Summary::new)
                .number("dayOpenPrice", Summary::setDayOpenPrice)
                .number("dayHighPrice", Summary::setDayHighPrice)
                .number("dayLowPrice", Summary::setDayLowPrice)
                .number("prevDayClosePrice", Summary::setPrevDayClosePrice)
                .count("openInterest", Summary::setOpenInterest));
        register(new Codec<>(Profile.class, Profile::new)
                .text("description", Profile::setDescription)
                .text("shortSaleRestriction", Profile::setShortSaleRestriction)
                .text("tradingStatus", Profile::setTradingStatus)
                .text("statusReason", Profile::setStatusReason)
                .count("haltStartTime", Profile::setHaltStartTime)
                .count("haltEndTime", Profile::setHaltEndTime)
                .number("highLimitPrice", Profile::setHighLimitPrice)
                .number("lowLimitPrice", Profile::setLowLimitPrice)
                .number("high52WeekPrice", Profile::setHigh52WeekPrice)
                .number("low52WeekPrice", Profile::setLow52WeekPrice));
        register(new Codec<>(Greeks.class, Greeks::new)
                .number("volatility", Greeks::setVolatility)
                .number("delta", Greeks::setDelta)
                .number("gamma", Greeks::setGamma)
                .number("theta", Greeks::setTheta)
                .number("rho", Greeks::setRho)
                .number("vega", Greeks::setVega));
        register(new Codec<>(TheoPrice.class, TheoPrice::new)
                .number("price", TheoPrice::setPrice));
        // Orders get only their symbol here, so price, size and the other order fields stay at
        // their defaults, unlike in the real API.
        register(new Codec<>(Order.class, Order::new));
        register(new Codec<>(Candle.class, Candle::new)
                .count("time", Candle::setTime)
                .count("sequence", (candle, value) -> candle.setSequence((int) value))
                .count("index", Candle::setIndex)
                .count("eventId", Candle::setEventId)
                .count("count", Candle::setCount)
                .number("open", Candle::setOpen)
                .number("high", Candle::setHigh)
                .number("low", Candle::setLow)
                .number("close", Candle::setClose)
                .count("volume", Candle::setVolume)
                .number("vwap", Candle::setVWAP)
                .count("bidVolume", Candle::setBidVolume)
                .count("askVolume", Candle::setAskVolume));
    }

    private final String name;
    private final Role role;
    private final Properties properties;
    private final DXFeed feed = new DXFeed(this);
    private final PropertyChangeSupport stateChangeSupport = new PropertyChangeSupport(this);
    private final OkHttpClient client = new OkHttpClient();
    private final ScheduledExecutorService scheduler;
    /**
     * Channels by subscription, in the order the subscriptions were made.
     */
    private final Map<DXFeedSubscription<?>, Channel> channels = new LinkedHashMap<>();
    private final Map<Integer, Channel> channelsById = new HashMap<>();
    /**
     * The stream size is fixed at 0, and the ticker and history sizes are counted from this
     * endpoint's channels as event types times symbols; in the real API each collector reports its
     * own subscription.
     */
    private final QDEndpoint qdEndpoint = new QDEndpoint(
            () -> countSubscription(false), () -> 0, () -> countSubscription(true));

    private volatile State state = State.NOT_CONNECTED;
    private String url;
    private String token;
    private volatile WebSocket webSocket;
    /**
     * Tells the callbacks of the current socket from those of sockets dropped before.
     */
    private int socketGeneration;
    private boolean connectWanted;
    private boolean authSent;
    private boolean authorized;
    private int nextChannelId = 1;
    private ScheduledFuture<?> keepalive;

    public DXEndpointImpl(String name, Role role, Properties properties) {
        this.name = name;
        this.role = role;
        // Of the properties only dxfeed.aggregationPeriod is ever read; others, such as
        // dxfeed.address, which makes the real endpoint connect as it is built, have no effect
        // here.
        this.properties = properties;
        this.scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            final Thread thread = new Thread(runnable, "DXEndpoint-" + name);
            thread.setDaemon(true);
            return thread;
        });
    }

    private static void register(Codec<?> codec) {
        CODECS.put(codec.typeName, codec);
    }

    @Override
    public void addStateChangeListener(PropertyChangeListener listener) {
        stateChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void close() {
        final List<DXFeedSubscription<?>> subscriptions;
        synchronized (this) {
            if (state == State.CLOSED) {
                return;
            }
            dropSocket();
            subscriptions = new ArrayList<>(channels.keySet());
            channels.clear();
            channelsById.clear();
        }
        scheduler.shutdownNow();
        setState(State.CLOSED);
        for (DXFeedSubscription<?> subscription : subscriptions) {
            subscription.close();
        }
    }

    @Override
    public DXEndpoint connect(String address) {
        synchronized (this) {
            if (state == State.CLOSED) {
                throw new IllegalStateException("Endpoint is closed");
            }
            parseAddress(address);
            dropSocket();
            connectWanted = true;
        }
        // Told before the socket opens, so that CONNECTED always follows it.
        setState(State.CONNECTING);
        synchronized (this) {
            if (connectWanted && state != State.CLOSED) {
                openSocket();
            }
        }
        return this;
    }

    @Override
    public void disconnect() {
        synchronized (this) {
            if (state == State.CLOSED) {
                return;
            }
            dropSocket();
        }
        setState(State.NOT_CONNECTED);
    }

    @Override
    public DXFeed getFeed() {
        return feed;
    }

    public String getName() {
        return name;
    }

    public QDEndpoint getQDEndpoint() {
        return qdEndpoint;
    }

    public Role getRole() {
        return role;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void removeStateChangeListener(PropertyChangeListener listener) {
        stateChangeSupport.removePropertyChangeListener(listener);
    }

    // ---- subscription changes

    @Override
    public void symbolsAdded(DXFeedSubscription<?> subscription, Set<Object> symbols) {
        synchronized (this) {
            final Channel channel = channelFor(subscription);
            if (channel != null && authorized) {
                sendSubscription(channel, "add", symbols);
            }
        }
    }

    @Override
    public void symbolsRemoved(DXFeedSubscription<?> subscription, Set<Object> symbols) {
        synchronized (this) {
            final Channel channel = channels.get(subscription);
            if (channel != null && authorized) {
                sendSubscription(channel, "remove", symbols);
            }
        }
    }

    @Override
    public void subscriptionClosed(DXFeedSubscription<?> subscription) {
        synchronized (this) {
            final Channel channel = channels.remove(subscription);
            if (channel == null) {
                return;
            }
            channelsById.remove(channel.id);
            if (authorized) {
                final JsonObject cancel = message("CHANNEL_CANCEL", channel.id);
                send(cancel);
            }
        }
    }

    // ---- connection

    /**
     * Reads {@code dxlink:<url>[login=dxlink:<token>]}; the url may also come without the prefix
     * and without properties. An http(s) url is turned into ws(s).
     */
    private void parseAddress(String address) {
        // Whatever is left is used as a websocket url, whereas the real endpoint also accepts
        // plain host:port addresses and its other connectors, which have no counterpart here.
        String rest = address.trim();
        if (rest.startsWith(ADDRESS_PREFIX)) {
            rest = rest.substring(ADDRESS_PREFIX.length());
        }
        String login = null;
        final int open = rest.lastIndexOf('[');
        if (rest.endsWith("]") && open >= 0 && rest.indexOf('=', open) > 0) {
            for (String property : rest.substring(open + 1, rest.length() - 1).split(",")) {
                final int eq = property.indexOf('=');
                if (eq > 0 && "login".equals(property.substring(0, eq).trim())) {
                    login = property.substring(eq + 1).trim();
                }
            }
            rest = rest.substring(0, open);
        }
        if (login != null && login.startsWith(ADDRESS_PREFIX)) {
            login = login.substring(ADDRESS_PREFIX.length());
        }
        if (rest.startsWith("http://") || rest.startsWith("https://")) {
            rest = "ws" + rest.substring("http".length());
        }
        this.url = rest;
        this.token = login;
    }

    private void openSocket() {
        final int generation = ++socketGeneration;
        authSent = false;
        authorized = false;
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new Listener(generation));
    }

    /**
     * Closes the socket without trying again; the subscriptions are kept.
     */
    private void dropSocket() {
        connectWanted = false;
        socketGeneration++;
        authorized = false;
        if (keepalive != null) {
            keepalive.cancel(false);
            keepalive = null;
        }
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    private void setState(State newState) {
        final State oldState;
        synchronized (this) {
            oldState = state;
            if (oldState == newState || oldState == State.CLOSED) {
                return;
            }
            state = newState;
        }
        stateChangeSupport.firePropertyChange("state", oldState, newState);
    }

    private void socketLost(int generation, String reason) {
        synchronized (this) {
            if (generation != socketGeneration) {
                return;
            }
            LOGGER.log(Level.INFO, "dxLink connection lost: {0}", reason);
            webSocket = null;
            authorized = false;
            if (keepalive != null) {
                keepalive.cancel(false);
                keepalive = null;
            }
            if (!connectWanted) {
                return;
            }
            scheduler.schedule(() -> retry(generation), RECONNECT_DELAY_SECONDS, TimeUnit.SECONDS);
        }
        setState(State.CONNECTING);
    }

    private synchronized void retry(int generation) {
        if (generation == socketGeneration && connectWanted && state != State.CLOSED) {
            openSocket();
        }
    }

    // ---- messages

    private void handleMessage(int generation, String text) {
        final JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            LOGGER.log(Level.WARNING, "Unreadable dxLink message: " + text, e);
            return;
        }
        final String type = string(message.get("type"));
        if (type == null) {
            return;
        }
        switch (type) {
            case "AUTH_STATE":
                handleAuthState(generation, string(message.get("state")));
                break;
            case "FEED_CONFIG":
                handleFeedConfig(message);
                break;
            case "FEED_DATA":
                handleFeedData(message);
                break;
            case "ERROR":
                LOGGER.log(Level.WARNING, "dxLink error: {0}", text);
                break;
            default:
                // SETUP, CHANNEL_OPENED, CHANNEL_CLOSED and KEEPALIVE need no answer.
                break;
        }
    }

    private void handleAuthState(int generation, String authState) {
        boolean connected = false;
        boolean refused = false;
        synchronized (this) {
            if (generation != socketGeneration) {
                return;
            }
            if ("AUTHORIZED".equals(authState)) {
                authorized = true;
                connected = true;
                for (Channel channel : channels.values()) {
                    openChannel(channel);
                }
            } else if (!authSent && token != null) {
                final JsonObject auth = message("AUTH", 0);
                auth.addProperty("token", token);
                send(auth);
                authSent = true;
            } else if (authSent) {
                // The token was refused: stop here rather than trying it again.
                LOGGER.warning("dxLink authorization refused");
                dropSocket();
                refused = true;
            }
        }
        if (connected) {
            setState(State.CONNECTED);
        } else if (refused) {
            setState(State.NOT_CONNECTED);
        }
    }

    private synchronized void handleFeedConfig(JsonObject message) {
        final Channel channel = channelsById.get(integer(message.get("channel")));
        final JsonElement eventFields = message.get("eventFields");
        if (channel == null || eventFields == null || !eventFields.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : eventFields.getAsJsonObject().entrySet()) {
            if (!entry.getValue().isJsonArray()) {
                continue;
            }
            final List<String> names = new ArrayList<>();
            for (JsonElement name : entry.getValue().getAsJsonArray()) {
                names.add(name.getAsString());
            }
            channel.fields.put(entry.getKey(), names);
        }
    }

    private void handleFeedData(JsonObject message) {
        final Channel channel;
        synchronized (this) {
            channel = channelsById.get(integer(message.get("channel")));
        }
        final JsonElement data = message.get("data");
        if (channel == null || data == null || !data.isJsonArray()) {
            return;
        }
        final List<Object> events = new ArrayList<>();
        final JsonArray array = data.getAsJsonArray();
        if (array.size() > 0 && array.get(0).isJsonPrimitive()) {
            // COMPACT: event type names, each followed by the values of its events one after the
            // other, in the order of that type's fields.
            for (int i = 0; i + 1 < array.size(); i += 2) {
                final Codec<?> codec = CODECS.get(string(array.get(i)));
                if (codec == null || !array.get(i + 1).isJsonArray()) {
                    continue;
                }
                final List<String> fields = channel.fieldsOf(codec);
                final JsonArray values = array.get(i + 1).getAsJsonArray();
                for (int start = 0; start + fields.size() <= values.size(); start += fields.size()) {
                    events.add(codec.decode(fields, values, start));
                }
            }
        } else {
            // FULL: one object per event, named by its eventType field.
            for (JsonElement element : array) {
                if (!element.isJsonObject()) {
                    continue;
                }
                final JsonObject object = element.getAsJsonObject();
                final Codec<?> codec = CODECS.get(string(object.get("eventType")));
                if (codec != null) {
                    events.add(codec.decode(object));
                }
            }
        }
        // Listeners run here on OkHttp's thread that reads the socket, while the real endpoint
        // notifies them on its executor; a slow listener here delays every later message of the
        // connection.
        deliver(channel.subscription, events);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(DXFeedSubscription subscription, List<Object> events) {
        final List<Object> accepted = new ArrayList<>(events.size());
        for (Object event : events) {
            for (Object eventType : subscription.getEventTypes()) {
                if (((Class<?>) eventType).isInstance(event)) {
                    accepted.add(event);
                    break;
                }
            }
        }
        subscription.processEvents(accepted);
    }

    // ---- channels

    private Channel channelFor(DXFeedSubscription<?> subscription) {
        Channel channel = channels.get(subscription);
        if (channel == null) {
            channel = new Channel(nextChannelId++, subscription);
            channels.put(subscription, channel);
            channelsById.put(channel.id, channel);
            if (authorized) {
                openChannel(channel);
            }
        }
        return channel;
    }

    /**
     * Asks for the channel, sets up its feed and subscribes all its symbols.
     */
    private void openChannel(Channel channel) {
        final JsonObject request = message("CHANNEL_REQUEST", channel.id);
        request.addProperty("service", "FEED");
        final JsonObject parameters = new JsonObject();
        parameters.addProperty("contract", channel.subscription.isTimeSeries() ? "HISTORY" : "TICKER");
        request.add("parameters", parameters);
        send(request);

        final JsonObject setup = message("FEED_SETUP", channel.id);
        final double aggregationPeriod = aggregationPeriodSeconds();
        if (!Double.isNaN(aggregationPeriod)) {
            setup.addProperty("acceptAggregationPeriod", aggregationPeriod);
        }
        setup.addProperty("acceptDataFormat", "COMPACT");
        final JsonObject eventFields = new JsonObject();
        for (Class<?> eventType : channel.subscription.getEventTypes()) {
            final Codec<?> codec = codecOf(eventType);
            if (codec != null) {
                final JsonArray names = new JsonArray();
                codec.fields.forEach(names::add);
                eventFields.add(codec.typeName, names);
            }
        }
        setup.add("acceptEventFields", eventFields);
        send(setup);

        final Set<Object> symbols = channel.subscription.getSymbols();
        if (!symbols.isEmpty()) {
            sendSubscription(channel, "add", symbols);
        }
    }

    private void sendSubscription(Channel channel, String method, Set<Object> symbols) {
        final JsonObject subscription = message("FEED_SUBSCRIPTION", channel.id);
        final JsonArray entries = new JsonArray();
        final DXFeedSubscription<?> source = channel.subscription;
        for (Class<?> eventType : source.getEventTypes()) {
            final Codec<?> codec = codecOf(eventType);
            if (codec == null) {
                continue;
            }
            for (Object symbol : symbols) {
                final JsonObject entry = new JsonObject();
                entry.addProperty("type", codec.typeName);
                entry.addProperty("symbol", String.valueOf(symbol));
                if (source instanceof DXFeedTimeSeriesSubscription) {
                    entry.addProperty("fromTime", ((DXFeedTimeSeriesSubscription<?>) source).getFromTime());
                }
                entries.add(entry);
            }
        }
        subscription.add(method, entries);
        send(subscription);
    }

    private int countSubscription(boolean timeSeries) {
        synchronized (this) {
            int count = 0;
            for (DXFeedSubscription<?> subscription : channels.keySet()) {
                if (subscription.isTimeSeries() == timeSeries) {
                    count += subscription.getEventTypes().size() * subscription.getSymbols().size();
                }
            }
            return count;
        }
    }

    /**
     * The aggregation period property in seconds, e.g. "0.1s", "500ms" or "1"; NaN when unset.
     */
    private double aggregationPeriodSeconds() {
        final String value = properties.getProperty(AGGREGATION_PERIOD_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return Double.NaN;
        }
        final String text = value.trim().toLowerCase();
        try {
            if (text.endsWith("ms")) {
                return Double.parseDouble(text.substring(0, text.length() - 2)) / 1000;
            }
            if (text.endsWith("s")) {
                return Double.parseDouble(text.substring(0, text.length() - 1));
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Codec<?> codecOf(Class<?> eventType) {
        for (Codec<?> codec : CODECS.values()) {
            if (codec.eventClass == eventType) {
                return codec;
            }
        }
        return null;
    }

    private static JsonObject message(String type, int channel) {
        final JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("channel", channel);
        return message;
    }

    private void send(JsonObject message) {
        final WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(message.toString());
        }
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int integer(JsonElement element) {
        return element == null || !element.isJsonPrimitive() ? -1 : element.getAsInt();
    }

    /**
     * Numbers come as JSON numbers, or as strings for NaN and the infinities.
     */
    static double number(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return Double.NaN;
        }
        final JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return primitive.getAsDouble();
        }
        try {
            return Double.parseDouble(primitive.getAsString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static long count(JsonElement element) {
        final double value = number(element);
        if (Double.isNaN(value)) {
            return 0;
        }
        return element.getAsJsonPrimitive().isNumber() ? element.getAsLong() : (long) value;
    }

    private final class Listener extends WebSocketListener {
        private final int generation;

        Listener(int generation) {
            this.generation = generation;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (DXEndpointImpl.this) {
                if (generation != socketGeneration) {
                    return;
                }
                final JsonObject setup = message("SETUP", 0);
                setup.addProperty("keepaliveTimeout", KEEPALIVE_TIMEOUT);
                setup.addProperty("acceptKeepaliveTimeout", KEEPALIVE_TIMEOUT);
                setup.addProperty("version", "0.1-dxfeed-api-stand-in");
                send(setup);
                keepalive = scheduler.scheduleAtFixedRate(() -> send(message("KEEPALIVE", 0)),
                        KEEPALIVE_INTERVAL_SECONDS, KEEPALIVE_INTERVAL_SECONDS, TimeUnit.SECONDS);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (generation == socketGeneration) {
                handleMessage(generation, text);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            socketLost(generation, code + " " + reason);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            socketLost(generation, String.valueOf(t));
        }
    }

    /**
     * A subscription's channel and the field order the server confirmed for each event type.
     */
    private static final class Channel {
        final int id;
        final DXFeedSubscription<?> subscription;
        final Map<String, List<String>> fields = new HashMap<>();

        Channel(int id, DXFeedSubscription<?> subscription) {
            this.id = id;
            this.subscription = subscription;
        }

        List<String> fieldsOf(Codec<?> codec) {
            final List<String> confirmed = fields.get(codec.typeName);
            return confirmed != null ? confirmed : codec.fields;
        }
    }

    /**
     * Builds the events of one type from the values the server sends for its fields.
     */
    private static final class Codec<E extends EventType<?>> {
        final Class<E> eventClass;
        final String typeName;
        final Supplier<E> factory;
        final List<String> fields = new ArrayList<>(Arrays.asList("eventType", "eventSymbol"));
        final Map<String, BiConsumer<E, JsonElement>> setters = new HashMap<>();

        Codec(Class<E> eventClass, Supplier<E> factory) {
            this.eventClass = eventClass;
            this.typeName = eventClass.getSimpleName();
            this.factory = factory;
        }

        Codec<E> field(String name, BiConsumer<E, JsonElement> setter) {
            fields.add(name);
            setters.put(name, setter);
            return this;
        }

        Codec<E> number(String name, ObjDoubleSetter<E> setter) {
            return field(name, (event, value) -> setter.accept(event, DXEndpointImpl.number(value)));
        }

        Codec<E> count(String name, ObjLongSetter<E> setter) {
            return field(name, (event, value) -> setter.accept(event, DXEndpointImpl.count(value)));
        }

        Codec<E> text(String name, BiConsumer<E, String> setter) {
            return field(name, (event, value) -> setter.accept(event, string(value)));
        }

        E decode(List<String> names, JsonArray values, int start) {
            final E event = factory.get();
            for (int k = 0; k < names.size(); k++) {
                apply(event, names.get(k), values.get(start + k));
            }
            return event;
        }

        E decode(JsonObject object) {
            final E event = factory.get();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                apply(event, entry.getKey(), entry.getValue());
            }
            return event;
        }

        @SuppressWarnings("unchecked")
        private void apply(E event, String name, JsonElement value) {
            if ("eventSymbol".equals(name)) {
                final String symbol = string(value);
                if (event instanceof Candle) {
                    ((Candle) event).setEventSymbol(symbol == null ? null : CandleSymbol.valueOf(symbol));
                } else if (event instanceof MarketEvent) {
                    ((MarketEvent) event).setEventSymbol(symbol);
                }
                return;
            }
            final BiConsumer<E, JsonElement> setter = setters.get(name);
            if (setter != null) {
                setter.accept(event, value);
            }
        }
    }

    @FunctionalInterface
    private interface ObjDoubleSetter<E> {
        void accept(E event, double value);
    }

    @FunctionalInterface
    private interface ObjLongSetter<E> {
        void accept(E event, long value);
    }
}
