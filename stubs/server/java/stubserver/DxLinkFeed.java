/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The quote streamer
 * (/dxlink) in the dxLink message protocol that com.cylania.dx.net.DxLinkStreamer speaks:
 * SETUP, AUTH / AUTH_STATE, KEEPALIVE, CHANNEL_REQUEST / CHANNEL_OPENED, FEED_SETUP /
 * FEED_CONFIG, FEED_SUBSCRIPTION and FEED_DATA in the COMPACT format, with quotes, trades,
 * summaries, profiles, greeks, theo prices and candles from the simulated market.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Runs one Session per WebSocket connection and dispatches each message by its type. Channels
 * opened by CHANNEL_REQUEST keep their own field lists, subscriptions and live candles. FEED_DATA
 * rows are flattened in the field order last announced by FEED_CONFIG, and a type the client never
 * set up falls back to DEFAULT_FIELDS, announced by an extra FEED_CONFIG on first use. Each onTick
 * call makes only authorized sessions resend every live subscription and extend or roll each
 * subscribed candle.
 */
final class DxLinkFeed {
    private static final int SNAPSHOT_BEGIN = 0x04;
    private static final int SNAPSHOT_END = 0x08;

    /** Fields sent when FEED_SETUP names none for an event type. */
    private static final Map<String, List<String>> DEFAULT_FIELDS = Map.of(
            "Quote", List.of("eventType", "eventSymbol", "bidPrice", "askPrice", "bidSize", "askSize"),
            "Trade", List.of("eventType", "eventSymbol", "price", "dayVolume", "size"),
            "TradeETH", List.of("eventType", "eventSymbol", "price", "dayVolume", "size"),
            "Summary", List.of("eventType", "eventSymbol", "openInterest", "dayOpenPrice", "dayHighPrice", "dayLowPrice", "prevDayClosePrice"),
            "Profile", List.of("eventType", "eventSymbol", "description", "shortSaleRestriction", "tradingStatus", "statusReason",
                    "haltStartTime", "haltEndTime", "highLimitPrice", "lowLimitPrice", "high52WeekPrice", "low52WeekPrice"),
            "Greeks", List.of("eventType", "eventSymbol", "volatility", "delta", "gamma", "theta", "rho", "vega"),
            "TheoPrice", List.of("eventType", "eventSymbol", "price"),
            "Candle", List.of("eventType", "eventSymbol", "eventFlags", "index", "count", "open", "high", "low", "close",
                    "volume", "vwap", "bidVolume", "askVolume", "sequence", "eventId", "time"));

    /** Event types that change with every market step and are pushed on every tick. */
    private static final List<String> LIVE_TYPES = List.of("Quote", "Trade", "TradeETH", "Summary", "Greeks", "TheoPrice");

    private final Brokerage brokerage;
    private final Market market;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    DxLinkFeed(Brokerage brokerage, Market market) {
        this.brokerage = brokerage;
        this.market = market;
    }

    Session newSession() {
        return new Session();
    }

    private static final class Channel {
        final int id;
        final String contract;
        final Map<String, List<String>> fields = new ConcurrentHashMap<>();
        /** Event type to subscribed symbols. */
        final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
        /** Candle symbol to its live candle. */
        final Map<String, Market.Candle> candles = new ConcurrentHashMap<>();
        double aggregationPeriod;

        Channel(int id, String contract) {
            this.id = id;
            this.contract = contract;
        }
    }

    final class Session extends WebSocketListener {
        private volatile WebSocket socket;
        private volatile boolean authorized;
        private final Map<Integer, Channel> channels = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject m;
            try {
                m = Js.parseObject(text);
            } catch (RuntimeException e) {
                error(0, "BAD_ACTION", "Malformed message");
                return;
            }
            String type = Js.str(m, "type");
            int channel = (int) Js.num(m, "channel", 0);
            if (type == null) {
                error(channel, "BAD_ACTION", "Missing type");
                return;
            }
            switch (type) {
                case "SETUP":
                    send(Js.o("type", "SETUP", "channel", 0, "version", "1.0-stubserver",
                            "keepaliveTimeout", 60, "acceptKeepaliveTimeout", 60));
                    send(Js.o("type", "AUTH_STATE", "channel", 0, "state", authorized ? "AUTHORIZED" : "UNAUTHORIZED"));
                    break;
                case "AUTH":
                    authorized = brokerage.validQuoteToken(Js.str(m, "token"));
                    if (!authorized) {
                        error(0, "UNAUTHORIZED", "The quote streamer token is not valid");
                    }
                    send(Js.o("type", "AUTH_STATE", "channel", 0, "state", authorized ? "AUTHORIZED" : "UNAUTHORIZED",
                            "userId", authorized ? "stub-user" : null));
                    break;
                case "KEEPALIVE":
                    send(Js.o("type", "KEEPALIVE", "channel", 0));
                    break;
                case "CHANNEL_REQUEST": {
                    if (!authorized) {
                        error(channel, "UNAUTHORIZED", "Authorize before opening channels");
                        return;
                    }
                    JsonObject parameters = Js.obj(m, "parameters");
                    String contract = Js.str(parameters, "contract") == null ? "AUTO" : Js.str(parameters, "contract");
                    channels.put(channel, new Channel(channel, contract));
                    send(Js.o("type", "CHANNEL_OPENED", "channel", channel, "service", Js.str(m, "service"),
                            "parameters", Js.o("contract", contract, "subFormat", "LIST")));
                    break;
                }
                case "CHANNEL_CANCEL":
                    channels.remove(channel);
                    send(Js.o("type", "CHANNEL_CLOSED", "channel", channel));
                    break;
                case "FEED_SETUP":
                    feedSetup(channel, m);
                    break;
                case "FEED_SUBSCRIPTION":
                    feedSubscription(channel, m);
                    break;
                default:
                    error(channel, "UNSUPPORTED_PROTOCOL", "Unsupported message " + type);
                    break;
            }
        }

        private void feedSetup(int channelId, JsonObject m) {
            Channel channel = channels.get(channelId);
            if (channel == null) {
                error(channelId, "BAD_ACTION", "Channel " + channelId + " is not open");
                return;
            }
            channel.aggregationPeriod = Js.num(m, "acceptAggregationPeriod", 0.1);
            JsonObject accept = Js.obj(m, "acceptEventFields");
            if (accept != null) {
                for (Map.Entry<String, JsonElement> e : accept.entrySet()) {
                    if (!DEFAULT_FIELDS.containsKey(e.getKey())) {
                        continue;
                    }
                    List<String> names = new ArrayList<>();
                    e.getValue().getAsJsonArray().forEach(n -> names.add(n.getAsString()));
                    if (!names.contains("eventSymbol")) {
                        names.add(0, "eventSymbol");
                    }
                    if (!names.contains("eventType")) {
                        names.add(0, "eventType");
                    }
                    channel.fields.put(e.getKey(), names);
                }
            }
            JsonObject eventFields = new JsonObject();
            channel.fields.forEach((k, v) -> eventFields.add(k, Js.a(v)));
            // The reply always names COMPACT and ignores any acceptDataFormat, whereas dxLink also
            // offers the FULL format when a client asks for it.
            send(Js.o("type", "FEED_CONFIG", "channel", channelId, "dataFormat", "COMPACT",
                    "aggregationPeriod", channel.aggregationPeriod, "eventFields", eventFields));
        }

        private List<String> fieldsOf(Channel channel, String type) {
            List<String> fields = channel.fields.get(type);
            if (fields == null) {
                fields = DEFAULT_FIELDS.get(type);
                channel.fields.put(type, fields);
                JsonObject eventFields = new JsonObject();
                eventFields.add(type, Js.a(fields));
                send(Js.o("type", "FEED_CONFIG", "channel", channel.id, "dataFormat", "COMPACT",
                        "aggregationPeriod", channel.aggregationPeriod, "eventFields", eventFields));
            }
            return fields;
        }

        private void feedSubscription(int channelId, JsonObject m) {
            Channel channel = channels.get(channelId);
            if (channel == null) {
                error(channelId, "BAD_ACTION", "Channel " + channelId + " is not open");
                return;
            }
            if (m.has("reset") && m.get("reset").getAsBoolean()) {
                channel.subscriptions.clear();
                channel.candles.clear();
            }
            for (JsonElement e : Js.arr(m, "remove")) {
                JsonObject entry = e.getAsJsonObject();
                String type = Js.str(entry, "type");
                String symbol = Js.str(entry, "symbol");
                Set<String> symbols = channel.subscriptions.get(type);
                if (symbols != null) {
                    symbols.remove(symbol);
                }
                if ("Candle".equals(type)) {
                    channel.candles.remove(symbol);
                }
            }
            Map<String, List<String>> added = new LinkedHashMap<>();
            for (JsonElement e : Js.arr(m, "add")) {
                JsonObject entry = e.getAsJsonObject();
                String type = Js.str(entry, "type");
                String symbol = Js.str(entry, "symbol");
                if (type == null || symbol == null || !DEFAULT_FIELDS.containsKey(type)) {
                    continue;
                }
                if ("Candle".equals(type)) {
                    sendCandleHistory(channel, symbol, (long) Js.num(entry, "fromTime", 0));
                    continue;
                }
                channel.subscriptions.computeIfAbsent(type, k -> ConcurrentHashMap.newKeySet()).add(symbol);
                added.computeIfAbsent(type, k -> new ArrayList<>()).add(symbol);
            }
            // Snapshot of what was just added, so the app has values before the next tick.
            added.forEach((type, symbols) -> sendEvents(channel, type, symbols));
        }

        private void sendCandleHistory(Channel channel, String candleSymbol, long fromTime) {
            Object[] parsed = Market.parseCandleSymbol(candleSymbol);
            Market.Instrument instrument = parsed == null ? null : market.instrument((String) parsed[0]);
            if (instrument == null) {
                return;
            }
            long period = (Long) parsed[1];
            List<Market.Candle> history = market.candleHistory(instrument, period, fromTime, System.currentTimeMillis());
            List<String> fields = fieldsOf(channel, "Candle");
            // Newest first, as history snapshots arrive: the first carries SNAPSHOT_BEGIN, the last
            // SNAPSHOT_END.
            JsonArray flat = new JsonArray();
            for (int k = history.size() - 1; k >= 0; k--) {
                int flags = 0;
                if (k == history.size() - 1) {
                    flags |= SNAPSHOT_BEGIN;
                }
                if (k == 0) {
                    flags |= SNAPSHOT_END;
                }
                appendCandle(flat, fields, candleSymbol, history.get(k), flags);
            }
            sendData(channel.id, "Candle", flat);
            channel.candles.put(candleSymbol, history.get(history.size() - 1));
        }

        private void appendCandle(JsonArray flat, List<String> fields, String symbol, Market.Candle c, int flags) {
            for (String field : fields) {
                switch (field) {
                    case "eventType": flat.add("Candle"); break;
                    case "eventSymbol": flat.add(symbol); break;
                    case "eventFlags": flat.add(flags); break;
                    case "index": flat.add(c.time << 22); break;
                    case "count": flat.add(1); break;
                    case "open": flat.add(c.open); break;
                    case "high": flat.add(c.high); break;
                    case "low": flat.add(c.low); break;
                    case "close": flat.add(c.close); break;
                    case "volume": flat.add(c.volume); break;
                    // vwap is the typical price (high+low+close)/3, and bid and ask volume split
                    // the volume in half, where real dxFeed candles carry traded values.
                    case "vwap": flat.add(Market.round2((c.high + c.low + c.close) / 3)); break;
                    case "bidVolume": flat.add(c.volume / 2); break;
                    case "askVolume": flat.add(c.volume - c.volume / 2); break;
                    case "sequence": flat.add(0); break;
                    case "eventId": flat.add(c.time); break;
                    case "time": flat.add(c.time); break;
                    default: flat.add("NaN"); break;
                }
            }
        }

        /** One FEED_DATA message with the current values of the type for the symbols. */
        void sendEvents(Channel channel, String type, Iterable<String> symbols) {
            List<String> fields = fieldsOf(channel, type);
            JsonArray flat = new JsonArray();
            for (String symbol : symbols) {
                boolean ivr = symbol.endsWith(".IVR");
                Market.Quote q = market.quote(ivr ? symbol.substring(0, symbol.length() - 4) : symbol);
                if (q == null) {
                    continue;
                }
                if (q.option == null && ("Greeks".equals(type) || "TheoPrice".equals(type))) {
                    continue;
                }
                double ivRank = ivr ? market.ivRank(q.underlying) * 100 : Double.NaN;
                for (String field : fields) {
                    flat.add(Js.el(value(type, field, symbol, q, ivr, ivRank)));
                }
            }
            if (flat.size() > 0) {
                sendData(channel.id, type, flat);
            }
        }

        void sendData(int channelId, String type, JsonArray flat) {
            JsonArray data = new JsonArray();
            data.add(type);
            data.add(flat);
            send(Js.o("type", "FEED_DATA", "channel", channelId, "data", data));
        }

        /**
         * The aggregationPeriod reported in FEED_CONFIG never paces sending here; events go out
         * once per market tick, whereas dxLink batches updates by that period.
         */
        void onTick() {
            long now = System.currentTimeMillis();
            for (Channel channel : channels.values()) {
                for (String type : LIVE_TYPES) {
                    Set<String> symbols = channel.subscriptions.get(type);
                    if (symbols != null && !symbols.isEmpty()) {
                        sendEvents(channel, type, new ArrayList<>(symbols));
                    }
                }
                for (Map.Entry<String, Market.Candle> e : channel.candles.entrySet()) {
                    Object[] parsed = Market.parseCandleSymbol(e.getKey());
                    Market.Instrument instrument = market.instrument((String) parsed[0]);
                    long period = (Long) parsed[1];
                    Market.Candle live = e.getValue();
                    double last = instrument.last;
                    long start = Market.periodStart(now, period);
                    if (start != live.time && period < 86_400_000L) {
                        Market.Candle next = new Market.Candle();
                        next.time = start;
                        next.open = live.close;
                        next.high = Math.max(live.close, last);
                        next.low = Math.min(live.close, last);
                        live = next;
                        e.setValue(live);
                    }
                    live.close = last;
                    live.high = Math.max(live.high, last);
                    live.low = Math.min(live.low, last);
                    live.volume += instrument.lastSize;
                    JsonArray flat = new JsonArray();
                    appendCandle(flat, fieldsOf(channel, "Candle"), e.getKey(), live, 0);
                    sendData(channel.id, "Candle", flat);
                }
            }
        }

        private Object value(String type, String field, String symbol, Market.Quote q, boolean ivr, double ivRank) {
            switch (field) {
                case "eventType": return type;
                case "eventSymbol": return symbol;
                // Time, sequence and flag fields are always 0 here, while the real feed fills them
                // with event timestamps and flags.
                case "eventTime": case "time": case "bidTime": case "askTime": case "sequence": case "timeNanoPart":
                case "eventFlags": case "index":
                    return 0;
                case "bidPrice": return q.bid;
                case "askPrice": return q.ask;
                case "bidSize": return q.bidSize;
                case "askSize": return q.askSize;
                // The exchange code is always "Q", whatever venue a real quote would name.
                case "bidExchangeCode": case "askExchangeCode": case "exchangeCode": return "Q";
                case "price":
                    if (ivr) {
                        return Market.round2(ivRank);
                    }
                    return "TheoPrice".equals(type) ? Market.round2(q.theo) : q.last;
                case "size": return q.lastSize;
                case "dayVolume": return q.volume;
                case "change": return Market.round2(q.last - q.prevClose);
                case "dayTurnover": return Market.round2(q.volume * q.last);
                case "tickDirection": return "UNDEFINED";
                case "extendedTradingHours": return false;
                case "dayOpenPrice": return q.open;
                case "dayHighPrice": return q.high;
                case "dayLowPrice": return q.low;
                // The day close is always NaN here, even after the session ends.
                case "dayClosePrice": return "NaN";
                case "prevDayClosePrice": return q.prevClose;
                case "prevDayVolume": return q.volume;
                // Options get 100 plus the symbol's hash modulo 5000 as a fixed synthetic open
                // interest, and other instruments get 0.
                case "openInterest":
                    return q.option == null ? 0 : 100 + Math.abs((q.symbol.hashCode() % 5000));
                case "description": return q.underlying.description;
                // Restriction, trading status and halt fields are fixed, so no halt or short-sale
                // restriction is ever reported.
                case "shortSaleRestriction": return "INACTIVE";
                case "tradingStatus": return "ACTIVE";
                case "statusReason": return "";
                case "haltStartTime": case "haltEndTime": return 0;
                case "highLimitPrice": case "lowLimitPrice": return "NaN";
                case "high52WeekPrice": return Math.max(market.yearStats(q.underlying).high52, q.underlying.high);
                case "low52WeekPrice": return Math.min(market.yearStats(q.underlying).low52, q.underlying.low);
                case "volatility": return round6(q.volatility);
                case "delta": return round6(q.delta);
                case "gamma": return round6(q.gamma);
                case "theta": return round6(q.theta);
                case "rho": return round6(q.rho);
                case "vega": return round6(q.vega);
                case "underlyingPrice": return q.underlying.last;
                default: return "NaN";
            }
        }

        private void error(int channel, String code, String message) {
            send(Js.o("type", "ERROR", "channel", channel, "error", code, "message", message));
        }

        private void send(JsonObject message) {
            WebSocket ws = socket;
            if (ws != null) {
                ws.send(Js.GSON.toJson(message));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }
    }

    private static double round6(double v) {
        return Math.round(v * 1_000_000) / 1_000_000.0;
    }

    void onTick() {
        for (Session s : sessions) {
            if (s.authorized) {
                s.onTick();
            }
        }
    }

    /** Symbols subscribed anywhere, for diagnostics. */
    Set<String> subscribedSymbols() {
        Set<String> out = new LinkedHashSet<>();
        for (Session s : sessions) {
            for (Channel c : s.channels.values()) {
                c.subscriptions.values().forEach(out::addAll);
            }
        }
        return out;
    }
}
