/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The account streamer
 * (/streamer) that TwWebSocketStreamerImpl speaks: JSON requests with "action", "auth-token" and
 * "request-id" (connect, heartbeat, *-subscribe), replies with "action" and "status", and events
 * {"type", "data", "timestamp"} for orders, positions, balances, order chains and quote alerts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class AccountStreamer implements Brokerage.EventSink {
    private final Brokerage brokerage;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    AccountStreamer(Brokerage brokerage) {
        this.brokerage = brokerage;
    }

    final class Session extends WebSocketListener {
        final String id = UUID.randomUUID().toString();
        final Set<String> accounts = new LinkedHashSet<>();
        volatile WebSocket socket;
        volatile Brokerage.User user;
        volatile boolean quoteAlerts;
        volatile boolean publicWatchlists;
        volatile boolean userMessages;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject message;
            try {
                message = Js.parseObject(text);
            } catch (RuntimeException e) {
                webSocket.send(Js.GSON.toJson(Js.o("status", "error", "message", "Malformed message")));
                return;
            }
            String action = Js.str(message, "action");
            JsonElement requestId = message.get("request-id");
            Brokerage.User tokenUser = brokerage.userForToken(Js.str(message, "auth-token"));
            if (tokenUser == null) {
                reply(action, requestId, "error", "Invalid or expired auth token", null);
                return;
            }
            if (user != null && user != tokenUser) {
                reply(action, requestId, "error", "The auth token belongs to another user", null);
                return;
            }
            user = tokenUser;
            if (action == null) {
                reply(null, requestId, "error", "Missing action", null);
                return;
            }
            switch (action) {
                case "heartbeat":
                    reply(action, requestId, "ok", null, null);
                    break;
                case "connect": {
                    List<String> requested = new ArrayList<>();
                    JsonElement value = message.get("value");
                    if (value != null && value.isJsonArray()) {
                        value.getAsJsonArray().forEach(e -> requested.add(e.getAsString()));
                    } else if (value != null && value.isJsonPrimitive()) {
                        requested.add(value.getAsString());
                    }
                    List<String> owned = brokerage.accountNumbers(tokenUser);
                    List<String> rejected = new ArrayList<>();
                    for (String number : requested) {
                        if (owned.contains(number)) {
                            accounts.add(number);
                        } else {
                            rejected.add(number);
                        }
                    }
                    if (!rejected.isEmpty()) {
                        reply(action, requestId, "error", "Not permitted to stream accounts " + rejected, null);
                    } else {
                        JsonArray subscribed = new JsonArray();
                        accounts.forEach(subscribed::add);
                        reply(action, requestId, "ok", "Connected to accounts " + accounts, subscribed);
                    }
                    break;
                }
                case "quote-alerts-subscribe":
                    quoteAlerts = true;
                    reply(action, requestId, "ok", null, null);
                    break;
                case "public-watchlists-subscribe":
                    publicWatchlists = true;
                    reply(action, requestId, "ok", null, null);
                    break;
                case "user-message-subscribe":
                    userMessages = true;
                    reply(action, requestId, "ok", null, null);
                    break;
                default:
                    reply(action, requestId, "error", "Unknown action " + action, null);
                    break;
            }
        }

        private void reply(String action, JsonElement requestId, String status, String text, JsonElement value) {
            JsonObject out = Js.o("action", action, "status", status, "message", text, "value", value,
                    "web-socket-session-id", id);
            if (requestId != null) {
                out.add("request-id", requestId);
            }
            socket.send(Js.GSON.toJson(out));
        }

        void send(String type, JsonObject data) {
            WebSocket ws = socket;
            if (ws != null) {
                ws.send(Js.GSON.toJson(Js.o("type", type, "data", data, "timestamp", System.currentTimeMillis())));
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

    Session newSession() {
        return new Session();
    }

    @Override
    public void accountEvent(String accountNumber, String type, JsonObject data) {
        for (Session s : sessions) {
            if (s.accounts.contains(accountNumber)) {
                s.send(type, data);
            }
        }
    }

    @Override
    public void userEvent(String username, String type, JsonObject data) {
        for (Session s : sessions) {
            Brokerage.User user = s.user;
            if (user != null && user.username.equals(username) && (!"QuoteAlert".equals(type) || s.quoteAlerts)) {
                s.send(type, data);
            }
        }
    }
}
