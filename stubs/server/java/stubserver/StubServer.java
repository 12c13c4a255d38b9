/*
 * Stand-in for the brokerage's servers, for local runs and tests only. One loopback HTTP and
 * websocket server in place of the brokerage REST API (/api), its second REST host (/vast), the
 * account streamer (/streamer), the dxLink quote streamer (/dxlink), the ancillary STOMP streamer
 * (/ancillary), the content delivery service (/cms), the web sites of the web views (/web) and the follow
 * feed (/follow, /follow-streamer).
 *
 * Start: java -cp <test class path> stubserver.StubServer [port] [data directory]
 * (defaults 8765 and stubs/server/data). It prints the settings that point the app at it.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {
    public static final int DEFAULT_PORT = 8765;

    /** One HTTP request, read once: method, host part (api, vast, cms), decoded path and query. */
    static final class Request {
        final String method;
        final String host;
        final List<String> segments;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final String body;
        final String baseWsUrl;
        private final RecordedRequest recorded;

        Request(RecordedRequest recorded, String host, List<String> segments, String baseWsUrl) {
            this.recorded = recorded;
            this.method = recorded.getMethod();
            this.host = host;
            this.segments = segments;
            this.baseWsUrl = baseWsUrl;
            HttpUrl url = recorded.getRequestUrl();
            if (url != null) {
                for (String name : url.queryParameterNames()) {
                    query.put(name, new ArrayList<>(url.queryParameterValues(name)));
                }
            }
            this.body = recorded.getBody().readUtf8();
        }

        String header(String name) {
            return recorded.getHeader(name);
        }

        JsonObject json() {
            return Js.parseObject(body);
        }

        /** Form fields of a url-encoded body, with query parameters as a fallback. */
        Map<String, String> form() {
            Map<String, String> out = new LinkedHashMap<>();
            query.forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(v.size() - 1)));
            String contentType = header("Content-Type");
            if (body != null && !body.isEmpty()) {
                if (contentType != null && contentType.contains("json")) {
                    Js.parseObject(body).entrySet().forEach(e -> out.put(e.getKey(),
                            e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                } else {
                    for (String pair : body.split("&")) {
                        int eq = pair.indexOf('=');
                        String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                        String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                        out.put(key, value);
                    }
                }
            }
            return out;
        }
    }

    /** Status, JSON body and extra headers of an answer. */
    static final class Reply {
        final int status;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(int status, JsonObject body) {
            return new Reply(status, Js.GSON.toJson(body));
        }

        /** A plain HTML page. */
        static Reply html(int status, String page) {
            Reply reply = new Reply(status, page);
            reply.headers.put("Content-Type", "text/html; charset=utf-8");
            return reply;
        }
    }

    private final int port;
    private final Path dataDir;
    private final Settings settings;
    private final Market market;
    private final Brokerage brokerage;
    private final Funding funding;
    private final RestApi restApi;
    private final Cms cms;
    private final AccountStreamer accountStreamer;
    private final DxLinkFeed dxLinkFeed;
    private final AncillaryStomp ancillaryStomp;
    private final WebPages webPages;
    private final FollowFeed followFeed;
    private final MockWebServer server = new MockWebServer();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubserver-market");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean verbose = true;
    private Thread drain;

    public StubServer(int port, Path dataDir) throws IOException {
        this.port = port;
        this.dataDir = dataDir;
        this.settings = new Settings(dataDir.resolve("settings.json"));
        this.market = new Market(dataDir.resolve("instruments.json"), settings.seed, settings.timeScale);
        this.brokerage = new Brokerage(settings, market);
        this.funding = new Funding(settings, brokerage);
        this.restApi = new RestApi(brokerage, market, funding);
        this.cms = new Cms(dataDir.resolve("cms.json"), settings);
        this.accountStreamer = new AccountStreamer(brokerage);
        this.dxLinkFeed = new DxLinkFeed(brokerage, market);
        this.ancillaryStomp = new AncillaryStomp(market, settings);
        brokerage.setSink(accountStreamer);
        this.webPages = new WebPages(brokerage);
        restApi.serverData(new Margin(brokerage, market), new News(dataDir.resolve("news.json"), market), new OrderChains(brokerage));
        this.followFeed = new FollowFeed(dataDir.resolve("follow-feed.json"), market, brokerage);
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Binds the loopback address (port 0 picks a free port) and starts the market clock. */
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return StubServer.this.dispatch(recorded);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        long tick = settings.tickMillis;
        clock.scheduleAtFixedRate(this::tick, tick, tick, TimeUnit.MILLISECONDS);
        // MockWebServer keeps every request for inspection; this server only serves, so the
        // record is drained to keep memory flat.
        drain = new Thread(() -> {
            try {
                while (true) {
                    server.takeRequest();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "stubserver-drain");
        drain.setDaemon(true);
        drain.start();
    }

    public void shutdown() throws IOException {
        clock.shutdownNow();
        if (drain != null) {
            drain.interrupt();
        }
        server.shutdown();
    }

    public int getPort() {
        return server.getPort();
    }

    /** Loopback host and port as the app's urls name them, e.g. localhost:8765. */
    public String hostAndPort() {
        return server.getHostName() + ":" + server.getPort();
    }

    private void tick() {
        try {
            market.step(settings.tickMillis / 1000.0);
            brokerage.onTick();
            dxLinkFeed.onTick();
            ancillaryStomp.onTick();
            followFeed.onTick();
        } catch (RuntimeException e) {
            System.err.println("stubserver: tick failed: " + e);
            e.printStackTrace();
        }
    }

    private MockResponse dispatch(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        List<String> path = url == null ? List.of() : new ArrayList<>(url.pathSegments());
        path.removeIf(String::isEmpty);
        String first = path.isEmpty() ? "" : path.get(0);
        String hostHeader = recorded.getHeader("Host");
        String baseWsUrl = "ws://" + (hostHeader == null ? hostAndPort() : hostHeader);
        List<String> rest = path.isEmpty() ? List.of() : path.subList(1, path.size());
        switch (first) {
            case "streamer":
                return new MockResponse().withWebSocketUpgrade(accountStreamer.newSession());
            case "dxlink":
                return new MockResponse().withWebSocketUpgrade(dxLinkFeed.newSession());
            case "ancillary":
                return new MockResponse().withWebSocketUpgrade(ancillaryStomp.newSession());
            case "follow-streamer":
                return new MockResponse().withWebSocketUpgrade(followFeed.newSession());
            default:
                break;
        }
        Reply reply;
        try {
            if ("api".equals(first) || "vast".equals(first)) {
                reply = restApi.handle(new Request(recorded, first, rest, baseWsUrl));
            } else if ("zerohash".equals(first)) {
                reply = funding.zeroHashPage(new Request(recorded, first, rest, baseWsUrl).query);
            } else if ("web".equals(first)) {
                reply = webPages.handle(new Request(recorded, first, rest, baseWsUrl));
            } else if ("follow".equals(first)) {
                reply = followFeed.handle(new Request(recorded, first, rest, baseWsUrl));
            } else if ("cms".equals(first)) {
                Request request = new Request(recorded, first, rest, baseWsUrl);
                reply = cms.handle(request.method, rest, request.query,
                        recorded.getHeader("access_token"), recorded.getHeader("api_key"));
            } else {
                reply = Reply.json(404, Js.error("not_found", "Paths start with /api, /vast, /cms, /web, /zerohash, /follow, /streamer, /dxlink, /ancillary or /follow-streamer", null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Js.error("internal_error", String.valueOf(e), null));
        }
        if (verbose) {
            System.out.println(recorded.getMethod() + " " + recorded.getPath() + " -> " + reply.status);
        }
        MockResponse response = new MockResponse()
                .setResponseCode(reply.status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.body);
        reply.headers.forEach(response::setHeader);
        return response;
    }

    /**
     * The system properties that point the app's environment at this server: the keys
     * TwProductionEnvironment reads (prefix "tw."; TwStagingEnvironment reads "tw.staging.").
     * "tw.content-stack-url" is the key proposed for HttpContentStackService, whose base url is
     * still a constant. Also the follow feed's ("follow.", ProductionFollowFeedEnvironment) and the
     * Remote Config template the Remote Config stand-in reads ("firebase.remote-config-file").
     */
    public Map<String, String> appSettings() {
        String host = hostAndPort();
        Map<String, String> out = new LinkedHashMap<>();
        out.put("tw.service-url", "http://" + host + "/api/");
        out.put("tw.streamer-url", "ws://" + host + "/streamer");
        out.put("tw.vast-domain", host + "/vast");
        out.put("tw.vast-url", "http://" + host + "/vast/");
        out.put("tw.ancillary-streamer-url", "ws://" + host + "/ancillary");
        out.put("tw.ancillary-streamer-username", settings.ancillaryUsername);
        out.put("tw.ancillary-streamer-password", settings.ancillaryPassword);
        out.put("tw.content-stack-environment", settings.contentStackEnvironment);
        out.put("tw.content-stack-delivery-token", settings.contentStackDeliveryToken);
        out.put("tw.content-stack-url", "http://" + host + "/cms/v3");
        WebPages.SETTINGS.forEach((key, site) -> out.put("tw." + key, "http://" + host + "/web/" + site));
        out.put("tw.tasty-fx-environment", "local");
        // The Remote Config template beside the data, as the console would serve it to the app.
        out.put("firebase.remote-config-file", dataDir.resolve("remote-config.json").toAbsolutePath().toString());
        // The follow feed's service and streamer (keys of ProductionFollowFeedEnvironment).
        out.put("follow.feed-url", "http://" + host + "/follow");
        out.put("follow.streamer-url", "ws://" + host + "/follow-streamer");
        out.put("follow.streamer-username", followFeed.streamerUsername);
        out.put("follow.streamer-password", followFeed.streamerPassword);
        return out;
    }

    /**
     * The public token the bank-link SDK hands the app when the user finishes linking with the
     * last link token this server issued to them; a run or test answers the SDK's activity with it.
     */
    public String bankLinkPublicToken(String username) {
        return funding.publicToken(username);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "data");
        if (!Files.isDirectory(dataDir)) {
            System.err.println("stubserver: data directory not found: " + dataDir.toAbsolutePath());
            System.exit(2);
        }
        StubServer stub = new StubServer(port, dataDir);
        stub.setVerbose(!"quiet".equals(System.getProperty("stubserver.log")));
        stub.start();
        System.out.println("Stand-in brokerage servers on " + stub.hostAndPort() + " (loopback only; data " + dataDir + ")");
        System.out.println("Point the app at it with these system properties:");
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> e : stub.appSettings().entrySet()) {
            System.out.println("  " + e.getKey() + "=" + e.getValue());
            flags.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        }
        System.out.println("As JVM flags:" + flags);
        System.out.println("Users are in " + dataDir.resolve("settings.json") + "; stop with Ctrl-C.");
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stub.shutdown();
            } catch (IOException ignored) {
                // shutting down anyway
            }
            forever.countDown();
        }));
        forever.await();
    }
}
