/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The follow feed: traders
 * and their public trades from stubs/server/data/follow-feed.json, served to the app's follow
 * services under /follow (GET api/traders, api/public_orders with their filters, api/users/{id}
 * for the signed-in user) and to its follow streamer at /follow-streamer (STOMP 1.1: CONNECT with
 * the login in the data file, SUBSCRIBE /topic/traders and /topic/bob.{slug}). A trade's option
 * legs, prices, underlying price and IV rank are taken from the simulated market; trades due after
 * the start (timed from the streamer's first connection) are published on the streamer as
 * {"public_order": {...}} when their time comes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class FollowFeed {
    static final String TRADERS_TOPIC = "/topic/traders";
    static final String TRADER_TOPIC_PREFIX = "/topic/bob.";

    /** A trade of the data file; its order is computed when it is placed. */
    private static final class Trade {
        JsonObject data;
        JsonObject trader;
        Instant executedAt;
        JsonObject order;
    }

    private final Market market;
    private final Brokerage brokerage;
    final String streamerUsername;
    final String streamerPassword;
    private final Map<String, JsonObject> traders = new LinkedHashMap<>();
    private final List<Trade> trades = new ArrayList<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong orderIds = new AtomicLong(7_000);
    private final AtomicLong messageIds = new AtomicLong(1);

    FollowFeed(Path file, Market market, Brokerage brokerage) throws IOException {
        this.market = market;
        this.brokerage = brokerage;
        JsonObject root = Js.parseObject(Files.readString(file, StandardCharsets.UTF_8));
        JsonObject streamer = Js.obj(root, "streamer");
        streamerUsername = Js.str(streamer, "username");
        streamerPassword = Js.str(streamer, "password");
        for (JsonElement e : Js.arr(root, "traders")) {
            JsonObject t = e.getAsJsonObject();
            traders.put(Js.str(t, "slug"), t);
        }
        Instant start = Instant.now();
        for (JsonElement e : Js.arr(root, "trades")) {
            Trade trade = new Trade();
            trade.data = e.getAsJsonObject();
            trade.trader = traders.get(Js.str(trade.data, "trader"));
            // a trade due seconds-after-connect is timed at the streamer's first connection (timeTrades)
            trade.executedAt = trade.data.has("seconds-after-connect") ? null
                    : start.minus(Duration.ofMinutes((long) (60 * Js.num(trade.data, "hours-ago", 0))));
            if (trade.trader != null) {
                trades.add(trade);
            }
        }
        placeDueTrades();
    }

    StubServer.Reply handle(StubServer.Request r) {
        List<String> s = r.segments;
        if ("GET".equals(r.method) && s.equals(List.of("api", "traders"))) {
            JsonObject body = new JsonObject();
            body.add("traders", Js.a(new ArrayList<>(traders.values())));
            return StubServer.Reply.json(200, body);
        }
        if ("GET".equals(r.method) && s.equals(List.of("api", "public_orders"))) {
            JsonObject body = new JsonObject();
            body.add("public_orders", Js.a(publicOrders(r.query)));
            return StubServer.Reply.json(200, body);
        }
        if ("GET".equals(r.method) && s.size() == 3 && s.get(0).equals("api") && s.get(1).equals("users")) {
            try {
                Brokerage.User user = brokerage.authenticate(r.header("Authorization"));
                JsonObject body = new JsonObject();
                body.add("user", Js.o("tt_user_id", Integer.parseInt(user.externalId.replaceAll("\\D", "")),
                        "tt_auth_token", null, "username", user.username, "is_dough_tv_presenter", false,
                        "is_public_trader", traders.containsKey(user.username), "is_premium_trader", false));
                return StubServer.Reply.json(200, body);
            } catch (Brokerage.ApiException e) {
                return StubServer.Reply.json(e.status, e.body);
            }
        }
        return StubServer.Reply.json(404, Js.error("not_found", "The follow feed has no " + r.method + " /" + String.join("/", s), null));
    }

    /** Placed trades, newest first, that pass the filters the app's TraderService sends. */
    private synchronized List<JsonObject> publicOrders(Map<String, List<String>> query) {
        placeDueTrades();
        List<String> names = query.getOrDefault("traders[]", List.of());
        List<String> underlyings = query.getOrDefault("underlying_symbols[]", List.of());
        String openClose = Brokerage.last(query, "attrs[open_close]");
        boolean earningsOnly = "true".equals(Brokerage.last(query, "attrs[is_earnings_play]"));
        Instant from = rfc5322(Brokerage.last(query, "attrs[date_range][from]"));
        Instant to = rfc5322(Brokerage.last(query, "attrs[date_range][to]"));
        String strategy = Brokerage.last(query, "strategy");
        List<JsonObject> out = new ArrayList<>();
        for (int k = trades.size() - 1; k >= 0; k--) {
            Trade t = trades.get(k);
            if (t.order == null
                    || !names.isEmpty() && !names.contains(Js.str(t.trader, "name"))
                    || !underlyings.isEmpty() && !underlyings.contains(Js.str(t.order, "underlying_symbol"))
                    || openClose != null && !t.order.get("order_legs").getAsJsonArray().asList().stream()
                            .allMatch(l -> openClose.equals(Js.str(l.getAsJsonObject(), "open_close")))
                    || earningsOnly && !t.order.get("is_earnings_play").getAsBoolean()
                    || from != null && t.executedAt.isBefore(from)
                    || to != null && t.executedAt.isAfter(to)
                    || strategy != null && !strategy.equalsIgnoreCase(Js.str(t.order, "strategy"))) {
                continue;
            }
            out.add(t.order);
        }
        out.sort((a, b) -> Js.str(b, "executed_at").compareTo(Js.str(a, "executed_at")));
        return out;
    }

    private static Instant rfc5322(String text) {
        try {
            return text == null ? null : ZonedDateTime.parse(text, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Places every trade whose time has come; returns those placed now. */
    private synchronized List<Trade> placeDueTrades() {
        List<Trade> placed = new ArrayList<>();
        Instant now = Instant.now();
        for (Trade t : trades) {
            if (t.order == null && t.executedAt != null && !t.executedAt.isAfter(now)) {
                t.order = order(t);
                if (t.order != null) {
                    placed.add(t);
                }
            }
        }
        return placed;
    }

    /**
     * The public order of a trade: each option leg takes the first listed expiration at least
     * days-out away and the listed strike nearest moneyness times the underlying's price, each leg
     * its mid price; the order's price is the net per spread, a debit when positive.
     */
    private JsonObject order(Trade t) {
        JsonArray legs = new JsonArray();
        double unit = 0;
        for (JsonElement e : Js.arr(t.data, "legs")) {
            double quantity = Js.num(e.getAsJsonObject(), "quantity", 1);
            unit = unit == 0 ? quantity : Math.min(unit, quantity);
        }
        double net = 0;
        double popDelta = Double.NaN;
        Market.Instrument underlying = null;
        LocalDate today = Market.today();
        long orderId = orderIds.incrementAndGet();
        int legNumber = 0;
        for (JsonElement e : Js.arr(t.data, "legs")) {
            JsonObject l = e.getAsJsonObject();
            Market.Instrument i = market.instrument(Js.str(l, "symbol"));
            if (i == null) {
                return null;
            }
            underlying = i;
            String callOrPut = Js.str(l, "call-or-put");
            boolean buy = "B".equals(Js.str(l, "action"));
            double quantity = Js.num(l, "quantity", 1);
            String symbol = i.symbol;
            Market.Option option = null;
            if (callOrPut != null) {
                LocalDate earliest = today.plusDays((long) Js.num(l, "days-out", 30));
                LocalDate expiration = Market.expirations(today).stream().filter(d -> !d.isBefore(earliest)).findFirst()
                        .orElse(Market.expirations(today).get(Market.expirations(today).size() - 1));
                double target = Js.num(l, "moneyness", 1) * i.last;
                double strike = market.strikes(i).stream().min((a, b) -> Double.compare(Math.abs(a - target), Math.abs(b - target))).orElse(target);
                option = new Market.Option(i.symbol, expiration, "C".equals(callOrPut), strike);
                symbol = option.occ();
            }
            Market.Quote q = market.quote(symbol);
            double price = Market.round2(q.mid());
            net += (buy ? 1 : -1) * price * quantity / unit;
            if (option != null && (Double.isNaN(popDelta) || Math.abs(q.delta) > Math.abs(popDelta))) {
                // The leg nearest the money decides the chance of profit: the chance it expires
                // worthless when sold, in the money when bought.
                popDelta = buy ? Math.abs(q.delta) : 1 - Math.abs(q.delta);
            }
            legs.add(Js.o(
                    "id", orderId + "-" + (++legNumber),
                    "symbol", symbol,
                    "asset_type", option == null ? "S" : "O",
                    "underlying_symbol", i.symbol,
                    "action", Js.str(l, "action"),
                    "open_close", Js.str(l, "open-close"),
                    "quantity", Js.qty(quantity),
                    "leg_price", Js.dec(price, 2),
                    "strike_price", option == null ? null : Js.dec(option.strike, 3),
                    "expiration_date", option == null ? null : option.expiration.toString(),
                    "call_or_put", callOrPut));
        }
        boolean multiLeg = legs.size() > 1;
        String orderType = !multiLeg ? "limit" : net > 0 ? "net_debit" : "net_credit";
        double multiplier = legs.asList().stream().anyMatch(l -> "O".equals(Js.str(l.getAsJsonObject(), "asset_type"))) ? 100 : 1;
        return Js.o(
                "id", String.valueOf(orderId),
                "trader_id", Js.str(t.trader, "id"),
                "order_type", orderType,
                "placed_at", t.executedAt.minusSeconds(40),
                "executed_at", t.executedAt,
                "filled_at", t.executedAt,
                "reason", Js.str(t.data, "reason"),
                "strategy", Js.str(t.data, "strategy"),
                "price", Js.dec(Math.abs(net), 2),
                "value", Js.money(Math.abs(net) * unit * multiplier),
                "underlying_symbol", underlying.symbol,
                "underlying_price", Js.dec(underlying.last, 2),
                "underlying_price_string", Js.dec(underlying.last, 2),
                "probability_of_profit", Js.dec(Double.isNaN(popDelta) ? 50 : 100 * popDelta, 1),
                "tos_iv_rank", Js.dec(100 * market.ivRank(underlying), 1),
                "return_on_capital", null,
                "extrinsic_value", null,
                "is_earnings_play", t.data.has("earnings-play") && t.data.get("earnings-play").getAsBoolean(),
                "is_hedge", false,
                "is_scalp_trade", false,
                "order_legs", legs,
                "comments", new JsonArray());
    }

    /** Called on every market tick: trades that come due now go out to the streamer's subscribers. */
    void onTick() {
        for (Trade t : placeDueTrades()) {
            String body = Js.GSON.toJson(Js.o("public_order", t.order));
            for (Session s : sessions) {
                s.publish(TRADERS_TOPIC, body);
                if (t.trader.has("is_premium_trader") && t.trader.get("is_premium_trader").getAsBoolean()) {
                    s.publish(TRADER_TOPIC_PREFIX + Js.str(t.trader, "slug"), body);
                }
            }
        }
    }

    /** At the streamer's first connection the trades due after it get their time, so they come due while an app listens. */
    private synchronized void timeTrades() {
        for (Trade t : trades) {
            if (t.executedAt == null) {
                t.executedAt = Instant.now().plusSeconds((long) Js.num(t.data, "seconds-after-connect", 0));
            }
        }
    }

    Session newSession() {
        return new Session();
    }

    /** One follow streamer connection: STOMP frames as AncillaryStomp reads and writes them. */
    final class Session extends WebSocketListener {
        private volatile WebSocket socket;
        private volatile boolean connected;
        /** Subscription id to destination. */
        private final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            AncillaryStomp.Frame frame = AncillaryStomp.Frame.parse(text);
            if (frame == null) {
                return; // heartbeat
            }
            switch (frame.command) {
                case "CONNECT":
                case "STOMP":
                    if (streamerUsername != null && !(streamerUsername.equals(frame.headers.get("login"))
                            && streamerPassword.equals(frame.headers.get("passcode")))) {
                        send(AncillaryStomp.Frame.write("ERROR", Map.of("message", "Bad login or passcode"), "Bad login or passcode"));
                        webSocket.close(1000, "bad credentials");
                        return;
                    }
                    connected = true;
                    timeTrades();
                    Map<String, String> headers = new LinkedHashMap<>();
                    // The reply always names version 1.1 and a heart-beat of 10000,10000, whatever
                    // accept-version and heart-beat headers the client sent, whereas a STOMP 1.1
                    // server picks the version from the client's accept-version and works out the
                    // heart-beat from both sides' values.
                    headers.put("version", "1.1");
                    headers.put("heart-beat", "10000,10000");
                    headers.put("server", "stubserver/1.0");
                    send(AncillaryStomp.Frame.write("CONNECTED", headers, null));
                    break;
                case "SUBSCRIBE":
                    if (!connected || frame.headers.get("id") == null || frame.headers.get("destination") == null) {
                        // The connection stays open after this ERROR, and later frames are still
                        // read, unlike a STOMP 1.1 server, which closes the connection just after
                        // it sends an ERROR frame.
                        send(AncillaryStomp.Frame.write("ERROR", Map.of("message", "SUBSCRIBE needs CONNECT, an id and a destination"), null));
                        return;
                    }
                    subscriptions.put(frame.headers.get("id"), frame.headers.get("destination"));
                    break;
                case "UNSUBSCRIBE":
                    subscriptions.remove(frame.headers.get("id"));
                    break;
                case "DISCONNECT":
                    // Only DISCONNECT gets a RECEIPT here, and a receipt header on SUBSCRIBE or
                    // UNSUBSCRIBE is ignored, whereas a STOMP 1.1 server answers a receipt header
                    // on any client frame after CONNECT.
                    if (frame.headers.get("receipt") != null) {
                        send(AncillaryStomp.Frame.write("RECEIPT", Map.of("receipt-id", frame.headers.get("receipt")), null));
                    }
                    webSocket.close(1000, "disconnect");
                    break;
                default:
                    send(AncillaryStomp.Frame.write("ERROR", Map.of("message", "Unsupported frame " + frame.command), null));
                    break;
            }
        }

        void publish(String destination, String body) {
            subscriptions.forEach((id, subscribed) -> {
                if (subscribed.equals(destination)) {
                    Map<String, String> headers = new LinkedHashMap<>();
                    headers.put("destination", destination);
                    headers.put("subscription", id);
                    headers.put("message-id", String.valueOf(messageIds.getAndIncrement()));
                    headers.put("content-type", "application/json");
                    send(AncillaryStomp.Frame.write("MESSAGE", headers, body));
                }
            });
        }

        private void send(String frame) {
            WebSocket ws = socket;
            if (ws != null) {
                ws.send(frame);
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
}
