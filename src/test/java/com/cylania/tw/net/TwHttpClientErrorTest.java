/*
 * Points a TwHttpClient at a MockWebServer on a local port, queues canned responses, and reads the
 * outcome from the request states that the client fills in. Queued responses are consumed in call
 * order, so the order of calls within a test matters. Session callbacks are captured as strings in
 * sessionEvents, and the immediate run loop lets scheduled work, retries included, happen straight
 * away. Each state is awaited through a latch on its complete listener; takeRequest and
 * getRequestCount then show what was actually sent. The content stack test shares the same
 * OkHttpClientImpl but finds the server through a system property.
 */
package com.cylania.tw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.contentstack.HttpContentStackService;
import com.cylania.tw.contentstack.ZeroHashContentStackIdentifier;
import com.cylania.tw.contentstack.ZeroHashEntry;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DummyLogger;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

/**
 * How the TW HTTP client turns failed responses into request state errors and session events,
 * against a local HTTP server.
 */
public class TwHttpClientErrorTest {

    /**
     * Runs every task at once on the calling thread, delayed ones included, so retries happen
     * without waiting.
     */
    private static final class ImmediateRunLoop implements RunLoop {
        /**
         * One shared handle for every task: the task has already finished when the handle is
         * returned, so cancel and tearDown have nothing to do.
         */
        private static final LoopCancellable DONE = new LoopCancellable() {
            @Override public void cancel() { }
            @Override public void tearDown() { }
        };

        @Override public LoopCancellable next(Runnable task) { task.run(); return DONE; }
        /**
         * Both delayed forms ignore the delay and run the task at once.
         */
        @Override public LoopCancellable later(long delay, Runnable task) { return next(task); }
        @Override public LoopCancellable later(Runnable task, long delay) { return next(task); }
        @Override public void execute(Runnable command) { command.run(); }
    }

    /**
     * Handler callbacks append here in the order they fire; tests check both the count and the
     * order.
     */
    private final List<String> sessionEvents = new ArrayList<>();
    private MockWebServer server;
    private TwHttpClient client;
    private OkHttpClientImpl http;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();

        InvalidSessionHandler invalidSessionHandler = new InvalidSessionHandler() {
            @Override public void onInvalidSession() { sessionEvents.add("invalid"); }
            @Override public void onValidateOneTimePassword() { sessionEvents.add("otp"); }
        };
        RunLoop runLoop = new ImmediateRunLoop();
        JsonResponseConverter converter = new JsonResponseConverterImpl();
        AppTwSession session = new AppTwSession();
        // The token that the first test expects to find in the authorization header.
        session.setAuthToken("session-token");
        PlatformDetails platform = new PlatformDetails() {
            @Override public String getName() { return "test"; }
            @Override public String getVersion() { return "1.0"; }
            @Override public Type getType() { return Type.ANDROID; }
            @Override public String generateCastleIoRequestToken() { return "castle"; }
        };
        // The same invalid-session handler goes to the HTTP layer and to the client, so an event
        // raised through either ends up in sessionEvents.
        http = new OkHttpClientImpl(new OkHttpClient(), invalidSessionHandler, runLoop, DummyLogger.FACTORY);
        // The base URL ends with a slash, and the path segments given to each call are joined
        // after it.
        client = new TwHttpClient(server.url("/").toString(), http,
                session, converter, invalidSessionHandler, (url, ex, message) -> true,
                new AsyncTaskService(runLoop), platform);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets a new server from setUp; shutting this one down frees its port and drops
        // anything left in its queue.
        server.shutdown();
    }

    @Test
    public void errorBodyBecomesTheErrorMessageAndTheSessionHeadersAreSent() throws Exception {
        // A 400 carrying an error object; the expected message is the server's text followed by
        // the code in parentheses.
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"error\":{\"code\":\"invalid_symbol\",\"message\":\"Symbol not found\"}}"));

        TwAccount account = new TwAccount("5WT00001");
        client.show(account, new TwBalanceParser(), "accounts", "5WT00001", "balances");
        await(account);

        assertTrue(account.isError());
        assertEquals(400, account.getStatusCode());
        assertEquals("Symbol not found (invalid_symbol)", account.getErrorMessage());
        // A 400 raises no session event.
        assertTrue(sessionEvents.isEmpty());

        // The recorded request shows the segments joined by slashes and both session headers
        // attached.
        RecordedRequest request = server.takeRequest();
        assertEquals("/accounts/5WT00001/balances", request.getPath());
        assertEquals("session-token", request.getHeader(TwHttpClient.AUTHORIZATION_HEADER));
        assertEquals(TwHttpClient.DEFAULT_VERSION, request.getHeader(TwHttpClient.ACCEPT_VERSION_HEADER));
    }

    @Test
    public void unauthorizedEndsTheSessionAndServerErrorsAndUnreadableBodiesGetFixedMessages() throws Exception {
        // Three responses for three calls, consumed in this order: 401, then 503, then a non-JSON
        // 422.
        server.enqueue(new MockResponse().setResponseCode(401)
                .setBody("{\"error\":{\"code\":\"token_invalid\",\"message\":\"Session expired\"}}"));
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"error\":{\"message\":\"down\"}}"));
        server.enqueue(new MockResponse().setResponseCode(422).setBody("<html>bad gateway</html>"));

        TwAccount unauthorized = new TwAccount("A");
        client.show(unauthorized, new TwBalanceParser(), "accounts", "A", "balances");
        await(unauthorized);
        assertEquals(401, unauthorized.getStatusCode());
        // The 401 raises onInvalidSession exactly once.
        assertEquals(1, sessionEvents.size());
        assertEquals("invalid", sessionEvents.get(0));

        TwAccount serverError = new TwAccount("B");
        client.show(serverError, new TwBalanceParser(), "accounts", "B", "balances");
        await(serverError);
        // The body of a server error is not shown.
        assertEquals("Unable to contact servers. Please check your internet connection.", serverError.getErrorMessage());

        TwAccount unreadable = new TwAccount("C");
        client.show(unreadable, new TwBalanceParser(), "accounts", "C", "balances");
        await(unreadable);
        // A body that isn't JSON gives the fixed "Invalid response" message, and no further
        // session event follows.
        assertEquals("Invalid response", unreadable.getErrorMessage());
        assertEquals(1, sessionEvents.size());
    }

    @Test
    public void aJsonBodyWithoutAnErrorObjectFailsWithTheStatus() throws Exception {
        // The body parses but has no error object, yet the state still fails and keeps the 409
        // status.
        server.enqueue(new MockResponse().setResponseCode(409).setBody("{\"data\":{}}"));

        TwAccount account = new TwAccount("D");
        client.show(account, new TwBalanceParser(), "accounts", "D", "balances");
        await(account);

        assertTrue(account.isError());
        assertEquals(409, account.getStatusCode());
    }

    @Test
    public void asyncCallsAskForAOneTimePasswordOnlyWhenTheServerSaysSo() throws Exception {
        // The two 401s differ only in the OTP header. With the header the handler gets
        // onValidateOneTimePassword; without it, onInvalidSession.
        server.enqueue(new MockResponse().setResponseCode(401).setHeader("X-Zendebex-OTP", "required; sms").setBody("{}"));
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));

        WrappedRequestState<SourceHelper> otp = client.showAsync2Parse("customers", "me");
        await(otp);
        WrappedRequestState<SourceHelper> invalid = client.showAsync2Parse("customers", "me");
        await(invalid);

        assertTrue(otp.isError());
        assertEquals(401, invalid.getStatusCode());
        assertEquals(2, sessionEvents.size());
        assertEquals("otp", sessionEvents.get(0));
        assertEquals("invalid", sessionEvents.get(1));
        // A client error is not tried again.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void asyncCallsRetryServerErrorsAndReadTheDataOfTheAnswer() throws Exception {
        // Two server errors are retried at once through the immediate run loop, and the third
        // answer succeeds.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("{}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"account-number\":\"5WT00001\"}}"));

        WrappedRequestState<SourceHelper> state = client.showAsync2Parse("accounts", "5WT00001");
        await(state);

        assertTrue(state.isLoaded());
        // The data object is unwrapped, so the value reads account-number directly.
        assertEquals("5WT00001", state.getValue().getString("account-number"));
        // One request per attempt, so three in all.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aFailedContentPageFailsTheEntries() throws Exception {
        // Across both loop passes: the first 404 fails the first call, and the page with count 150
        // and the last 404 serve the second call.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"count\":150,\"entries\":[{\"uid\":\"a\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{}"));
        // Points the content stack service at the local server; the finally block clears the
        // property so no other test sees it.
        System.setProperty("tw.content-stack-url", server.url("/v3").toString());
        try {
            HttpContentStackService service = new HttpContentStackService("token", "key",
                    new TwProductionEnvironment(), http, new JsonResponseConverterImpl());
            // the first page fails, then the second of two pages
            for (int i = 0; i < 2; i++) {
                WrappedRequestState<List<ZeroHashEntry>> entries = service.fetchEntries(ZeroHashContentStackIdentifier.TYPE);
                await(entries);
                assertTrue(entries.isError());
            }
        } finally {
            System.clearProperty("tw.content-stack-url");
        }
    }

    @Test
    public void anAsyncDeleteSendsItsParametersInTheQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{}}"));

        // The recorded path shows that the parameters of a DELETE travel in the query string.
        WrappedRequestState<SourceHelper> state = client.deleteAsync2Parse(
                new RequestParameters().add("reason", "done"), "journal", "7");
        await(state);

        assertEquals("/journal/7?reason=done", server.takeRequest().getPath());
    }

    /**
     * Fails the test if the state has not completed within ten seconds, instead of hanging.
     */
    private static void await(RequestState state) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        state.addCompleteListener(completed -> done.countDown());
        assertTrue("request did not complete", done.await(10, TimeUnit.SECONDS));
    }
}
