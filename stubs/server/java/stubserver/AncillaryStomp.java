/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The ancillary streamer
 * (/ancillary): STOMP 1.1 frames over a websocket as com.cylania.net.StompStreamer speaks them.
 * CONNECT is checked against the login in settings.json; SUBSCRIBE to
 * /topic/market-metrics.{symbol} gets the symbol's market metrics as {"data": {...}} at once and
 * again every few seconds.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class AncillaryStomp {
    static final String TOPIC_PREFIX = "/topic/market-metrics.";
    /** Metrics are pushed again every this many market ticks. */
    private static final int PUSH_EVERY_TICKS = 15;

    private final Market market;
    private final Settings settings;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong(1);
    private int ticks;

    AncillaryStomp(Market market, Settings settings) {
        this.market = market;
        this.settings = settings;
    }

    Session newSession() {
        return new Session();
    }

    /** A parsed frame: command, headers and body. */
    static final class Frame {
        String command;
        final Map<String, String> headers = new LinkedHashMap<>();
        String body = "";

        static Frame parse(String text) {
            String trimmed = text;
            while (trimmed.startsWith("\n") || trimmed.startsWith("\r")) {
                trimmed = trimmed.substring(1);
            }
            if (trimmed.isEmpty()) {
                return null;
            }
            Frame f = new Frame();
            int divider = trimmed.indexOf("\n\n");
            String head = divider < 0 ? trimmed : trimmed.substring(0, divider);
            String rest = divider < 0 ? "" : trimmed.substring(divider + 2);
            String[] lines = head.split("\r?\n");
            f.command = lines[0].trim();
            for (int k = 1; k < lines.length; k++) {
                int colon = lines[k].indexOf(':');
                // Header values keep any backslash escapes as sent, unlike STOMP 1.1, which
                // escapes newline, colon and backslash in the headers of frames other than CONNECT
                // and CONNECTED.
                if (colon > 0 && !f.headers.containsKey(lines[k].substring(0, colon))) {
                    f.headers.put(lines[k].substring(0, colon), lines[k].substring(colon + 1));
                }
            }
            // The body always ends at the first NUL, even when a content-length header is present,
            // whereas STOMP 1.1 reads exactly content-length bytes, NULs included.
            int nul = rest.indexOf('\0');
            f.body = nul < 0 ? rest : rest.substring(0, nul);
            return f;
        }

        static String write(String command, Map<String, String> headers, String body) {
            StringBuilder sb = new StringBuilder(command).append('\n');
            // Header values are written unescaped here, though STOMP 1.1 escapes colon, newline
            // and backslash in these frames.
            headers.forEach((k, v) -> sb.append(k).append(':').append(v).append('\n'));
            sb.append('\n');
            if (body != null) {
                sb.append(body);
            }
            return sb.append('\0').toString();
        }
    }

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
            Frame frame = Frame.parse(text);
            if (frame == null) {
                return; // heartbeat
            }
            switch (frame.command) {
                case "CONNECT":
                case "STOMP":
                    if (settings.ancillaryUsername != null
                            && !(settings.ancillaryUsername.equals(frame.headers.get("login"))
                            && settings.ancillaryPassword.equals(frame.headers.get("passcode")))) {
                        send(Frame.write("ERROR", Map.of("message", "Bad login or passcode"), "Bad login or passcode"));
                        webSocket.close(1000, "bad credentials");
                        return;
                    }
                    connected = true;
                    // Version and heart-beat are fixed whatever the client's accept-version and
                    // heart-beat headers ask, and no heart-beats are sent here; a STOMP 1.1 server
                    // negotiates both and sends heart-beats at the agreed rate.
                    send(Frame.write("CONNECTED", orderedHeaders("version", "1.1", "heart-beat", "10000,10000",
                            "server", "stubserver/1.0"), null));
                    break;
                case "SUBSCRIBE": {
                    if (!connected) {
                        send(Frame.write("ERROR", Map.of("message", "Not connected"), "Send CONNECT first"));
                        return;
                    }
                    String id = frame.headers.get("id");
                    String destination = frame.headers.get("destination");
                    if (id == null || destination == null) {
                        send(Frame.write("ERROR", Map.of("message", "SUBSCRIBE needs id and destination"), null));
                        return;
                    }
                    subscriptions.put(id, destination);
                    push(id, destination);
                    break;
                }
                case "UNSUBSCRIBE":
                    subscriptions.remove(frame.headers.get("id"));
                    break;
                case "DISCONNECT": {
                    String receipt = frame.headers.get("receipt");
                    if (receipt != null) {
                        send(Frame.write("RECEIPT", Map.of("receipt-id", receipt), null));
                    }
                    webSocket.close(1000, "disconnect");
                    break;
                }
                default:
                    // SEND, ACK, NACK, BEGIN, COMMIT and ABORT, which STOMP 1.1 defines, all end
                    // here with an ERROR in this stub.
                    send(Frame.write("ERROR", Map.of("message", "Unsupported frame " + frame.command), null));
                    break;
            }
        }

        void push(String id, String destination) {
            if (!destination.startsWith(TOPIC_PREFIX)) {
                return;
            }
            String symbol = URLDecoder.decode(destination.substring(TOPIC_PREFIX.length()), StandardCharsets.UTF_8);
            Market.Instrument instrument = market.instrument(symbol);
            if (instrument == null) {
                return;
            }
            String body = Js.GSON.toJson(Js.data(market.metrics(instrument)));
            send(Frame.write("MESSAGE", orderedHeaders("destination", destination, "subscription", id,
                    "message-id", String.valueOf(messageIds.getAndIncrement()),
                    "content-type", "application/json"), body));
        }

        void pushAll() {
            if (connected) {
                subscriptions.forEach(this::push);
            }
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

    private static Map<String, String> orderedHeaders(String... keyValues) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int k = 0; k + 1 < keyValues.length; k += 2) {
            out.put(keyValues[k], keyValues[k + 1]);
        }
        return out;
    }

    void onTick() {
        if (++ticks % PUSH_EVERY_TICKS != 0) {
            return;
        }
        for (Session s : sessions) {
            s.pushAll();
        }
    }
}
