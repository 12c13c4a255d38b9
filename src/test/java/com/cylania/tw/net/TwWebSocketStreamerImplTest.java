/*
 * Drives TwWebSocketStreamerImpl against a recording socket and a hand-cranked run loop, so every
 * send, reply and scheduled heartbeat can be checked in order. setUp builds a new streamer for
 * each test, with a socket factory that always returns ServerSocket, the shared AppTwSession and
 * ManualRunLoop. Tests feed server frames through serverSays, which calls the streamer's onMessage
 * directly. They read outgoing frames back from ServerSocket.sent. Delayed tasks wait in
 * ManualRunLoop.delayed until runDelayed fires them, which is how the heartbeat cycle is stepped.
 * The last test swaps in a real OkHttp client and MockWebServer to cover closing before the socket
 * has opened.
 */
package com.cylania.tw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylania.boule.Observer;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.WebSocketClient;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpWebSocketClientFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.util.DummyLogger;
import com.cylania.util.RequestState;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

/**
 * The account streamer: subscribe requests and their replies, event routing by type and the
 * heartbeat cycle, over a socket the test plays the server on.
 */
public class TwWebSocketStreamerImplTest {

    /** Records what the streamer sends; the test hands it the server's messages. */
    private static final class ServerSocket implements WebSocketClient {
        /**
         * Each outgoing frame parsed back into JSON, in send order; tests index this list to check
         * what the streamer wrote.
         */
        final List<SourceHelper> sent = new ArrayList<>();
        String connectedUrl;
        /**
         * Starts true, so the socket reads as closed until connect is called; close sets it back
         * to true.
         */
        boolean closed = true;
        /**
         * When non-null, send still records the frame but reports an error with this message, so a
         * failed send can be simulated.
         */
        String sendError;

        @Override
        public RequestState connect(String uri, Listener listener, String protocols) {
            // Stays null until connect is reached, which lets a test prove no connection was
            // tried; the listener is ignored because server frames go through onMessage.
            connectedUrl = uri;
            closed = false;
            return RequestState.success();
        }

        @Override
        public RequestState close() {
            closed = true;
            return RequestState.success();
        }

        @Override
        public RequestState send(String message) {
            // Frames are parsed with a fresh converter rather than kept as strings, so assertions
            // can read fields by name.
            sent.add(new JsonResponseConverterImpl().convert(message));
            return sendError == null ? RequestState.success() : RequestState.error(sendError);
        }

        @Override
        public boolean isClosed() {
            return closed;
        }
    }

    /** Runs next() at once and keeps delayed tasks until runDelayed(). */
    private static final class ManualRunLoop implements RunLoop {
        final List<Runnable> delayed = new ArrayList<>();

        /**
         * next runs the task synchronously on the caller, so work the streamer posts is done
         * before its call returns; the returned cancellable removes null from delayed, which
         * matches nothing.
         */
        @Override public LoopCancellable next(Runnable task) { task.run(); return cancellable(null); }
        @Override public LoopCancellable later(long delay, Runnable task) { return later(task, delay); }
        /**
         * Both later overloads only queue the task and ignore the delay; time advances only when
         * runDelayed is called.
         */
        @Override public LoopCancellable later(Runnable task, long delay) { delayed.add(task); return cancellable(task); }
        @Override public void execute(Runnable command) { command.run(); }

        private LoopCancellable cancellable(Runnable task) {
            return new LoopCancellable() {
                // Cancelling removes the queued task, so a cancelled heartbeat never runs on the
                // next runDelayed.
                @Override public void cancel() { delayed.remove(task); }
                @Override public void tearDown() { cancel(); }
            };
        }

        void runDelayed() {
            // Copying and clearing first means tasks that schedule new delayed work while they run
            // land in the fresh list for the next call, not in this one.
            List<Runnable> due = new ArrayList<>(delayed);
            delayed.clear();
            due.forEach(Runnable::run);
        }
    }

    private final ServerSocket socket = new ServerSocket();
    private final ManualRunLoop runLoop = new ManualRunLoop();
    /**
     * Shared with the streamer; tests set its auth token before connecting or subscribing.
     */
    private final AppTwSession session = new AppTwSession();
    private TwWebSocketStreamerImpl streamer;

    @Before
    public void setUp() {
        Properties settings = new Properties();
        // TwProductionEnvironment reads the streamer URL from this key; the heartbeat test checks
        // that connect receives exactly this string.
        settings.setProperty("tw.streamer-url", "test-streamer-url");
        PlatformDetails platform = new PlatformDetails() {
            @Override public String getName() { return "test"; }
            @Override public String getVersion() { return "1.0"; }
            @Override public Type getType() { return Type.ANDROID; }
            @Override public String generateCastleIoRequestToken() { return "castle"; }
        };
        // The factory lambda always returns the same ServerSocket, so every connect reuses it and
        // all sends land in one list.
        streamer = new TwWebSocketStreamerImpl(() -> socket, new JsonBuilderFactoryImpl(),
                new JsonResponseConverterImpl(), new TwProductionEnvironment(settings), session, runLoop,
                platform, DummyLogger.FACTORY);
    }

    private void serverSays(String message) {
        // Single quotes in test bodies become double quotes to make valid JSON, so a test message
        // can never hold a literal apostrophe.
        streamer.onMessage(socket, message.replace('\'', '"'));
    }

    @Test
    public void subscribeRepliesCompleteTheirRequestsByRequestId() {
        session.setAuthToken("session-token");
        RequestState single = streamer.subscribeToAccounts(Collections.singletonList(new TwAccount("5WT00001")));
        List<Account> two = Arrays.asList(new TwAccount("5WT00001"), new TwAccount("5WT00002"));
        RequestState both = streamer.subscribeToAccounts(two);

        // The two subscribes went out in call order, so index 0 is the single-account request and
        // index 1 the two-account one.
        SourceHelper first = socket.sent.get(0);
        SourceHelper second = socket.sent.get(1);
        assertEquals("connect", first.getString("action"));
        assertEquals("session-token", first.getString("auth-token"));
        // One account goes as a plain value, several as an array.
        assertEquals("5WT00001", first.getString("value"));
        assertEquals(2, second.getArray("value").length());
        // source joins the platform name and version with a semicolon: "test" and "1.0" give
        // test;1.0.
        assertEquals("test;1.0", second.getString("source"));

        // Replies come in one batch, and each finds its request by id.
        serverSays("{'results':[{'action':'connect','status':'ok','request-id':" + first.getInt("request-id")
                + "},{'action':'connect','status':'error','message':'not allowed','request-id':"
                + second.getInt("request-id") + "}]}");

        // Each reply carries back the request-id read from its sent frame: the ok result leaves
        // the first request loaded, and the error result fails the second with the reply's
        // message.
        assertTrue(single.isLoaded());
        assertTrue(both.isError());
        assertEquals("not allowed", both.getErrorMessage());
        // An empty account list fails at once as an error.
        assertTrue(streamer.subscribeToAccounts(Collections.emptyList()).isError());
    }

    @Test
    public void aSubscribeThatCannotBeSentFails() {
        session.setAuthToken("session-token");
        // The socket's send error reaches the subscribe's RequestState as an error.
        socket.sendError = "Connection closed";
        assertTrue(streamer.subscribeToAccounts(Collections.singletonList(new TwAccount("5WT00001"))).isError());
    }

    @Test
    public void eventsReachTheObserversOfTheirTypeOnly() {
        List<TwStreamerEvent> balances = new ArrayList<>();
        List<TwStreamerEvent> orders = new ArrayList<>();
        List<TwStreamerEvent> unknown = new ArrayList<>();
        Observer<TwStreamerEvent> balanceObserver = balances::add;
        streamer.addObserver(balanceObserver, TwWebSocketStreamer.EventType.AccountBalance);
        streamer.addObserver(orders::add, TwWebSocketStreamer.EventType.Order);
        streamer.addObserver(unknown::add, TwWebSocketStreamer.EventType.Unknown);

        serverSays("{'type':'AccountBalance','data':{'account-number':'5WT00001','cash-balance':'10.5'},"
                + "'timestamp':1700000000000}");
        // A type name the streamer does not know goes to the Unknown observers, not to any other
        // type's observers.
        serverSays("{'type':'SomethingNew','data':{},'timestamp':1}");

        assertEquals(1, balances.size());
        assertEquals("5WT00001", balances.get(0).getData().getString("account-number"));
        // The timestamp is carried through unchanged as a long.
        assertEquals(1700000000000L, balances.get(0).getTimestamp());
        // getKey gives the EventType the event was routed by.
        assertEquals(TwWebSocketStreamer.EventType.AccountBalance, balances.get(0).getKey());
        assertTrue(orders.isEmpty());
        assertEquals(1, unknown.size());
    }

    @Test
    public void heartbeatsStartOnConnectAndFollowEachReply() {
        // Without a token no connection is tried.
        assertTrue(streamer.connect().isError());
        // connectedUrl still being null shows the socket's connect was never called without a
        // token.
        assertNull(socket.connectedUrl);

        session.setAuthToken("session-token");
        assertTrue(streamer.connect().isLoaded());
        assertEquals("test-streamer-url", socket.connectedUrl);
        // Connecting sends nothing by itself; the first heartbeat is only queued on the run loop.
        assertTrue(socket.sent.isEmpty());

        // Running the queued task sends one heartbeat, and nothing new is queued until the server
        // answers, so delayed is empty afterwards.
        runLoop.runDelayed();
        assertEquals(1, socket.sent.size());
        assertEquals("heartbeat", socket.sent.get(0).getString("action"));
        assertTrue(runLoop.delayed.isEmpty());

        // The heartbeat reply queues the next heartbeat, which the following runDelayed sends as
        // the second frame.
        serverSays("{'action':'heartbeat','status':'ok'}");
        runLoop.runDelayed();
        assertEquals(2, socket.sent.size());

        // Closing stops the cycle.
        serverSays("{'action':'heartbeat','status':'ok'}");
        // The reply just received has queued another heartbeat; close must cancel it, so running
        // delayed work afterwards leaves the count at 2.
        streamer.close();
        runLoop.runDelayed();
        assertEquals(2, socket.sent.size());
        assertTrue(streamer.isClosed());
    }

    /**
     * The timeout ends the test if the close handshake never arrives.
     */
    @Test(timeout = 20_000)
    public void closingWhileTheSocketStillConnectsClosesItOnceItOpens() throws Exception {
        CountDownLatch closedByApp = new CountDownLatch(1);
        MockWebServer server = new MockWebServer();
        // The 300 ms header delay holds back the upgrade response, so close runs while the socket
        // is still connecting.
        server.enqueue(new MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS)
                .withWebSocketUpgrade(new WebSocketListener() {
                    // The server answers the client's close frame and counts down; reaching this
                    // proves the streamer sent a close once the socket opened.
                    @Override public void onClosing(WebSocket webSocket, int code, String reason) {
                        webSocket.close(code, reason);
                        closedByApp.countDown();
                    }
                }));
        server.start();
        try {
            Properties settings = new Properties();
            // MockWebServer gives an http URL; replacing the first "http" turns it into ws, and an
            // https URL would become wss the same way.
            settings.setProperty("tw.streamer-url", server.url("/").toString().replaceFirst("http", "ws"));
            PlatformDetails platform = new PlatformDetails() {
                @Override public String getName() { return "test"; }
                @Override public String getVersion() { return "1.0"; }
                @Override public Type getType() { return Type.ANDROID; }
                @Override public String generateCastleIoRequestToken() { return "castle"; }
            };
            TwWebSocketStreamerImpl live = new TwWebSocketStreamerImpl(
                    new OkHttpWebSocketClientFactory(new OkHttpClient(), Runnable::run, DummyLogger.FACTORY),
                    new JsonBuilderFactoryImpl(), new JsonResponseConverterImpl(),
                    new TwProductionEnvironment(settings), session, runLoop, platform, DummyLogger.FACTORY);
            session.setAuthToken("session-token");

            live.connect();
            live.close();   // e.g. a logout before the socket has opened

            assertTrue(closedByApp.await(5, TimeUnit.SECONDS));
        } finally {
            // Shuts the server down even when the await fails or times out.
            server.shutdown();
        }
    }
}
