/*
 * Runs MobileSessionFacade with its real session, login and HTTP layers against a MockWebServer.
 * Each flow is checked for the SessionState sequence, the stored auth token and the session
 * contents it leaves. The dispatcher logs every request as method and path and asks the per-test
 * answers function first, falling back to default replies, so a test overrides only the calls it
 * cares about. Everything touching the facade runs on the IndependentRunLoop through onLoop, while
 * the test thread polls lists and volatile fields that other threads write. A test sets answers
 * and any stored token or preference before createFacade, then calls the facade and waits with
 * awaitState.
 */
package tasty.mobile.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.net.BasicCredentials;
import com.cylania.net.DefaultHttpExceptionHandler;
import com.cylania.net.NoOpInvalidSessionHandler;
import com.cylania.net.SocketStateSupport;
import com.cylania.net.StompStreamerFactory;
import com.cylania.permission.PlatformConfigurationFlag;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.permission.TradePermission;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpWebSocketClientFactory;
import com.cylania.runtime.runloop.IndependentRunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwFutureOptionProductsService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwLiquidityPoolsInstrumentsService;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwWatchlistService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.tw.ui.manager.TwOtpHandler;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tasty.mobile.MobileAppSession;
import tasty.mobile.StreamerStateManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.preference.MemoryPreferenceService;
import tasty.mobile.tw.TwMobileLoginManager;
import tasty.mobile.tw.TwMobileSessionManager;
import tasty.ui.SecureCredentialsRequestAdapter;

/**
 * The session states the app is routed by (login, two-factor login, no accounts, failed login,
 * resume, logout), driven through MobileSessionFacade against a backend served on this machine.
 * The account and quote streamers are sockets, so they stand open here without a connection.
 */
public class MobileSessionFacadeTest {
    /**
     * Login and validate both return this user, so either path leaves external id U0001 on the
     * session.
     */
    private static final String USER = "{\"email\":\"trader@example.com\",\"username\":\"trader\",\"external-id\":\"U0001\"}";
    /**
     * Successful POST /sessions body; token-1 is the token tests expect to find in the token store
     * afterwards.
     */
    private static final String LOGIN_OK = "{\"data\":{\"user\":" + USER + ",\"session-token\":\"token-1\"}}";
    private static final String VALIDATE_OK = "{\"data\":" + USER + "}";
    /**
     * Default reply for the quote streamer token request; the no-accounts test replaces it with a
     * 404.
     */
    private static final String QUOTE_TOKEN = "{\"data\":{\"token\":\"quote-1\",\"dxlink-url\":\"wss://localhost/dx\",\"level\":\"api\"}}";
    /**
     * One owned account, so a successful load leaves exactly one account on the session.
     */
    private static final String ACCOUNTS = "{\"data\":{\"items\":[{\"authority-level\":\"owner\",\"account\":{\"account-number\":\"5WT00001\","
            + "\"nickname\":\"Main\",\"account-type-name\":\"Individual\",\"margin-or-cash\":\"Margin\",\"opened-at\":\"2020-01-02T00:00:00.000Z\"}}]}}";
    /**
     * Error body sent with both the 401 failed login and the 403 second-factor challenge.
     */
    private static final String BAD_LOGIN = "{\"error\":{\"code\":\"invalid_credentials\",\"message\":\"Invalid login\"}}";
    /**
     * Fallback for every request without its own reply: an empty item list.
     */
    private static final String EMPTY = "{\"data\":{\"items\":[]}}";

    /**
     * Loggers that do nothing: methods returning boolean answer false and all others return null.
     */
    private static final DoughLoggerFactory LOGGERS = type -> (DoughLogger) Proxy.newProxyInstance(
            DoughLogger.class.getClassLoader(), new Class<?>[] {DoughLogger.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);

    /** The account streamer socket, open as soon as it is asked to connect. */
    private static final class OpenSocket implements TwWebSocketStreamer {
        /**
         * Starts closed; connect opens it and close closes it again without any network.
         * Registered observers are accepted but never notified, and every subscription succeeds at
         * once.
         */
        boolean closed = true;

        @Override public RequestState connect() { closed = false; return RequestState.success(); }
        @Override public RequestState close() { closed = true; return RequestState.success(); }
        @Override public boolean isClosed() { return closed; }
        @Override public Observer<Event> registerSocketStateObserver(SocketStateSupport.State state, Observer<Event> observer) { return observer; }
        @Override public void unregisterSocketStateObserver(SocketStateSupport.State state, Observer<Event> observer) {}
        @Override public Observer<TwStreamerEvent> addObserver(Observer<TwStreamerEvent> observer, EventType... eventTypes) { return observer; }
        @Override public Observer<TwStreamerEvent> addObserver(TwStreamerEventHandler handler) { return null; }
        @Override public RequestState subscribeToAccounts(Collection<Account> accounts) { return RequestState.success(); }
        @Override public RequestState subscribeMessageToQuoteAlerts() { return RequestState.success(); }
        @Override public RequestState subscribeMessageToPublicWatchlists() { return RequestState.success(); }
        @Override public RequestState subscribeMessageToUser() { return RequestState.success(); }
    }

    /** The quote streamer, open as soon as it is asked to connect. */
    private static final class OpenQuoteStreamer extends BouleObject implements TwQuoteStreamerManager {
        /**
         * Starts at CLOSE; connect and close switch it between OPEN and CLOSE, and isConnected
         * reads it.
         */
        private final BouleProperty<SocketStateSupport.State> state = new BouleProperty<>(this, Property.state, SocketStateSupport.State.CLOSE);

        /**
         * Key under which the state property is registered on this BouleObject.
         */
        enum Property implements Key { state }

        @Override public RequestState close() { state.set(SocketStateSupport.State.CLOSE); return RequestState.success(); }
        @Override public RequestState connect() { state.set(SocketStateSupport.State.OPEN); return RequestState.success(); }
        @Override public boolean isConnected() { return state.get() == SocketStateSupport.State.OPEN; }
        /**
         * reconnect is just connect, so the state goes straight to OPEN.
         */
        @Override public RequestState reconnect() { return connect(); }
        @Override public ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty() { return state; }
    }

    /**
     * One run loop shared by HTTP callbacks, tasks and streamers, torn down after each test.
     */
    private final IndependentRunLoop loop = new IndependentRunLoop();
    /**
     * Shared by the HTTP layer and the web socket factory, so stopServer can watch its dispatcher
     * for running calls.
     */
    private final OkHttpClient okHttp = new OkHttpClient();
    private final MockWebServer server = new MockWebServer();
    /**
     * Written from the server's dispatcher thread and from the loop, read from the test thread;
     * copy-on-write lists allow this without locking.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<SessionState> states = new CopyOnWriteArrayList<>();
    private final List<String> errorMessages = new CopyOnWriteArrayList<>();
    /**
     * Seen by the code through LocalPreferences; a test may seed it before createFacade.
     */
    private final MemoryPreferenceService devicePreferences = new MemoryPreferenceService();
    private final AppTwSession session = new AppTwSession();
    /**
     * A non-null response wins and null falls back to the dispatcher's defaults. It is volatile
     * because the test thread sets it and the server thread reads it.
     */
    private volatile Function<RecordedRequest, MockResponse> answers = request -> null;
    /**
     * Backs the facade's AuthTokenSecureStore; tests seed it before login or resume and read it
     * afterwards.
     */
    private volatile String storedAuthToken;
    /**
     * Set on the loop by the second-factor callback; the test thread polls until it is non-null.
     */
    private volatile TwOtpHandler otpHandler;
    private volatile TwTwoFactorMethodType otpType;
    /**
     * Assigned inside createFacade on the loop thread; FutureTask.get in onLoop makes the
     * assignment visible to the test thread.
     */
    private MobileSessionFacade facade;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query, so logged entries and switch keys are method
                // plus path only.
                String path = request.getRequestUrl().encodedPath();
                requests.add(request.getMethod() + " " + path);
                // answers sees the whole request, headers included, which lets the two-factor test
                // tell the first login POST from the retry.
                MockResponse answer = answers.apply(request);
                if (answer != null) return answer;
                switch (request.getMethod() + " " + path) {
                    // Session validation, used by resume: 201 with the user.
                    case "POST /sessions/validate": return json(201, VALIDATE_OK);
                    case "GET /quote-streamer-tokens": return json(200, QUOTE_TOKEN);
                    case "GET /customers/me/accounts": return json(200, ACCOUNTS);
                    // Logout: 204 with no body.
                    case "DELETE /sessions": return new MockResponse().setResponseCode(204);
                    default: return json(200, EMPTY);
                }
            }
        });
        // Binds to a free local port, which server.url("/") in createFacade then reads.
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // Calls still in flight are answered before the loop they answer on goes away.
        long end = System.currentTimeMillis() + 5_000;
        // Polls every 10 ms and gives up after 5 seconds, so a stuck call cannot hang the run.
        while (okHttp.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        server.shutdown();
        loop.tearDown();
    }

    /**
     * Response with the given status code, a JSON Content-Type and the given body.
     */
    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Builds the facade the way the app's session module does, on the run loop. */
    private void createFacade() {
        // Everything is constructed on the loop thread, and onLoop blocks until it is done, so the
        // facade exists when createFacade returns.
        onLoop(() -> {
            // Platform details reporting an Android build with a fixed device token.
            PlatformDetails platform = new PlatformDetails() {
                @Override public String getName() { return "android"; }
                @Override public String getVersion() { return "1.0"; }
                @Override public Type getType() { return Type.ANDROID; }
                @Override public String generateCastleIoRequestToken() { return "device-token"; }
            };
            AsyncTaskService tasks = new AsyncTaskService(loop);
            JsonResponseConverterImpl converter = new JsonResponseConverterImpl();
            JsonBuilderFactoryImpl jsonBuilders = new JsonBuilderFactoryImpl();
            // Every REST call goes to the MockWebServer root, using the shared session, the
            // loop-backed task service and these platform details.
            TwHttpClient http = new TwHttpClient(server.url("/").toString(),
                    new OkHttpClientImpl(okHttp, NoOpInvalidSessionHandler.INSTANCE, loop, LOGGERS),
                    session, converter, NoOpInvalidSessionHandler.INSTANCE, new DefaultHttpExceptionHandler(), tasks, platform);
            TwSessionService sessionService = new TwSessionService(http, converter, new DefaultHttpExceptionHandler());
            PreferenceManager preferenceManager = new PreferenceManager(loop, tasks, new TwPreferenceService(http, jsonBuilders),
                    Collections.emptySet(), LOGGERS, converter);
            // Retrieval always fails with an error message and nothing is reported as stored, so
            // there are never saved credentials to read.
            SecureCredentialsStorageManager credentials = new SecureCredentialsStorageManager() {
                @Override public WrappedRequestState<BasicCredentials> attemptToRetrieveCredentials() {
                    WrappedRequestState<BasicCredentials> none = new WrappedRequestState<>();
                    none.setErrorMessage("none stored");
                    return none;
                }
                @Override public RequestState attemptToStoreCredentials(BasicCredentials basicCredentials) { return RequestState.success(); }
                @Override public void clearStoredCredentials() {}
                @Override public boolean didStoreCredentials() { return false; }
            };
            // Only remembers, within this instance, whether the user was asked; asking always
            // succeeds.
            SecureCredentialsRequestAdapter askToStore = new SecureCredentialsRequestAdapter() {
                private boolean asked;
                @Override public boolean didAskUserToStoreCredentials() { return asked; }
                @Override public void setDidAskUserToStoreCredentials(boolean status) { asked = status; }
                @Override public RequestState askToStoreCredentials(String username, String password) { return RequestState.success(); }
            };
            // Reports itself initialized with every flag disabled, and null for the broker of
            // record and for each trade permission.
            PlatformConfigurationManager configuration = new PlatformConfigurationManager() {
                @Override public Object getBrokerOfRecord() { return null; }
                @Override public TradePermission getTradePermission(TradeFlag tradeFlag) { return null; }
                @Override public void initialize(String cdn) {}
                @Override public boolean isEnabled(PlatformConfigurationFlag configurationFlag) { return false; }
                @Override public boolean isInitialized() { return true; }
            };
            // Reads and writes the test's devicePreferences, which the resume test seeds with
            // sessionActiveTimestamp.
            LocalPreferences localPreferences = new LocalPreferences(devicePreferences);
            // Works on the same session object the assertions read.
            SelectedAccountsManager selectedAccounts = new SelectedAccountsManager(session);
            // No ancillary streamer address is set, so that streamer is never connected.
            TwAncillaryStreamer ancillaryStreamer = new TwAncillaryStreamer(LOGGERS, new StompStreamerFactory(
                    new OkHttpWebSocketClientFactory(okHttp, loop, LOGGERS), converter, LOGGERS, loop),
                    new TwProductionEnvironment(new Properties()), null, loop, null);
            // Account streamer manager over OpenSocket, sharing the loop, the session and the
            // session service.
            TwStreamerManager accountStreamer = new TwStreamerManager(LOGGERS, new OpenSocket(), session, null, null,
                    Collections.emptySet(), loop, ancillaryStreamer, sessionService);
            // Handed to both the session manager and the StreamerStateManager, so both see a quote
            // streamer that opens as soon as it connects.
            OpenQuoteStreamer quoteStreamer = new OpenQuoteStreamer();
            DxFeedNativeQuoteService quotes = new DxFeedNativeQuoteService(loop, null, new DxFeedNativeQuoteStreamerImpl(loop, LOGGERS));
            // The account details and both streamers come over sockets: the fetched accounts are
            // taken as streamed and the connections as open, everything else is the app's own.
            TwMobileSessionManager sessionManager = new TwMobileSessionManager(LOGGERS, session, null, sessionService,
                    accountStreamer, new TwQuoteStreamerTokenService(http), new TwSessionKeepAliveManager(LOGGERS, sessionService, loop),
                    new TwInstrumentsService(http, new TwLiquidityPoolsInstrumentsService(http), new TwFutureOptionProductsService(http), new TwEquitiesService(http)),
                    preferenceManager, new TwAmarginationService(http, tasks, jsonBuilders), quoteStreamer, selectedAccounts,
                    credentials, askToStore, localPreferences, null, loop, false, null, new OptionStatisticsManager(quotes, loop),
                    new StreamerStateManager(quoteStreamer, accountStreamer, loop, LOGGERS), null, quotes, null, null,
                    new NestedWatchlistsManager(session, new TwPublicWatchlistService(http, jsonBuilders), new TwWatchlistService(http, jsonBuilders), selectedAccounts, loop),
                    configuration) {
                // Waits for the accounts map to finish loading, applies the result, then mirrors
                // the map's state onto the returned RequestState.
                @Override
                protected RequestState loadAccounts(ArrayProxyMap<String, Account> accountsMap) {
                    RequestState loaded = new RequestState();
                    accountsMap.addCompleteListener(state -> {
                        // A load that succeeded with no entries goes to the no-accounts handling
                        // and leaves the session's accounts untouched.
                        if (state.isLoaded() && accountsMap.isEmpty()) {
                            handleNoAccounts();
                        } else if (state.isLoaded()) {
                            twSession.setAccounts(accountsMap);
                            updateSessionState(accountsMap);
                        }
                        // Runs in every case, errors included, and only after the session has been
                        // updated.
                        loaded.syncWithAnotherRequest(state);
                    });
                    return loaded;
                }

                // Reports success at once without connecting anything.
                @Override
                public RequestState openConnections() {
                    return RequestState.success();
                }
            };
            // The last argument is the second-factor prompt; it receives the method type and a
            // handler and keeps both for the test.
            TwMobileLoginManager loginManager = new TwMobileLoginManager(session, sessionService, new MobileAppSession(), preferenceManager,
                    credentials, sessionManager, LOGGERS, askToStore, localPreferences, (type, handler) -> {
                        otpType = type;
                        otpHandler = handler;
                    });
            // Token store backed by the storedAuthToken field.
            AuthTokenSecureStore tokenStore = new AuthTokenSecureStore() {
                @Override public String get() { return storedAuthToken; }
                @Override public void set(String authToken) { storedAuthToken = authToken; }
            };
            // Tests reach the session manager, login manager, session and token store only through
            // this facade and its listener.
            facade = new MobileSessionFacade(sessionManager, loginManager, session, tokenStore, () -> false, LOGGERS,
                    new SessionStateHolder(LOGGERS));
            // Collects every state change and error message; resume-state messages are ignored.
            facade.registerListener(new SessionListener() {
                @Override public void onErrorMessage(String title, String message) { errorMessages.add(message); }
                @Override public void onSessionResumeStateChange(String message) {}
                @Override public void onStateChange(SessionState state) { states.add(state); }
            });
            // onLoop takes a Callable, so a value has to be returned.
            return null;
        });
    }

    /**
     * Runs call on the loop thread and waits up to 10 seconds for it to finish.
     */
    private <T> T onLoop(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        loop.next(task);
        try {
            // Timeouts, interrupts and exceptions thrown by call all become an AssertionError, so
            // the test fails with the cause attached.
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds and passes as soon as expected appears anywhere in
     * states, not only as the latest state.
     */
    private void awaitState(SessionState expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!states.contains(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // On failure the message lists every state reached and every request the server saw.
        assertTrue("reached " + expected + ", states " + states + ", requests " + requests, states.contains(expected));
    }

    /**
     * Starts a login on the loop and returns its RequestState at once; the HTTP exchange completes
     * later.
     */
    private RequestState login() {
        return onLoop(() -> facade.login("trader", "secret"));
    }

    /**
     * POST /sessions answers LOGIN_OK; validation, quote token and accounts use the defaults.
     */
    @Test
    public void loginResumesTheSessionAndKeepsTheToken() throws Exception {
        answers = request -> request.getPath().equals("/sessions") ? json(201, LOGIN_OK) : null;
        createFacade();
        RequestState login = login();

        awaitState(SessionState.SESSION_RESUMED);
        // Checked after the final state, so the list must hold exactly these five states in this
        // order, with nothing in between.
        assertEquals(List.of(SessionState.INIT, SessionState.LOGIN_IN_PROGRESS, SessionState.SESSION_RESUMING,
                SessionState.SESSION_LOADING, SessionState.SESSION_RESUMED), states);
        assertTrue(login.isLoaded());
        assertEquals("token-1", storedAuthToken);
        assertEquals("U0001", session.getTwUser().getExternalId());
        // The single account from ACCOUNTS.
        assertEquals(1, session.getAccounts().size());
    }

    /**
     * The first POST to /sessions lacks the OTP header and gets a 403 carrying it; a request that
     * sends the header gets 201.
     */
    @Test
    public void loginAsksForTheSecondFactorAndGoesOnWithTheCode() throws Exception {
        answers = request -> {
            if (!request.getPath().equals("/sessions")) return null;
            return request.getHeader("X-Zendebex-OTP") == null
                    ? json(403, BAD_LOGIN).setHeader("X-Zendebex-OTP", "required; sms")
                    : json(201, LOGIN_OK);
        };
        createFacade();
        login();

        // Waits up to 10 seconds for the prompt callback to hand over its handler.
        long end = System.currentTimeMillis() + 10_000;
        while (otpHandler == null && System.currentTimeMillis() < end) Thread.sleep(20);
        // With the challenge header set to "required; sms", the method type is SMS and the facade
        // stays in LOGIN_IN_PROGRESS while it waits for the code.
        assertEquals(TwTwoFactorMethodType.SMS, otpType);
        assertEquals(SessionState.LOGIN_IN_PROGRESS, onLoop(facade::getState));

        // The code is submitted on the loop; the session must then resume and store token-1, which
        // only the 201 reply supplies.
        onLoop(() -> otpHandler.submitOtp("123456"));
        awaitState(SessionState.SESSION_RESUMED);
        assertEquals("token-1", storedAuthToken);
    }

    @Test
    public void loginWithoutAccountsKeepsTheTokenForALaterResume() throws Exception {
        // Login succeeds but the quote streamer token request gets a 404; the accounts request
        // still gets the one-account default.
        answers = request -> {
            if (request.getPath().equals("/sessions")) return json(201, LOGIN_OK);
            if (request.getPath().equals("/quote-streamer-tokens")) return json(404, "{\"error\":{\"code\":\"not_found\",\"message\":\"No accounts\"}}");
            return null;
        };
        createFacade();
        RequestState login = login();

        awaitState(SessionState.LOGGED_IN_NO_ACCOUNTS);
        // Waits up to 10 seconds for the login's RequestState to complete.
        long end = System.currentTimeMillis() + 10_000;
        while (!login.isCompleted() && System.currentTimeMillis() < end) Thread.sleep(20);
        // The login itself ends in error, yet the facade stays in LOGGED_IN_NO_ACCOUNTS, keeps the
        // token and sends no error message to the listener.
        assertTrue(login.isError());
        assertEquals(SessionState.LOGGED_IN_NO_ACCOUNTS, onLoop(facade::getState));
        assertEquals("token-1", storedAuthToken);
        assertTrue(errorMessages.isEmpty());
    }

    @Test
    public void failedLoginShowsTheAttemptsLeftAndDropsTheToken() throws Exception {
        // A token left from before, which the failed login must clear.
        storedAuthToken = "old-token";
        answers = request -> request.getPath().equals("/sessions") ? json(401, BAD_LOGIN) : null;
        createFacade();
        login();

        awaitState(SessionState.LOGIN_FAILED);
        // Exactly one message: the warning constant followed by 4.
        assertEquals(List.of(TwLoginManager.WARNING_TOO_MANY_FAILED_LOGIN + 4), errorMessages);
        assertNull(storedAuthToken);
        assertNull(session.getTwUser());
    }

    @Test
    public void storedTokenOfAnActiveSessionResumesWithoutLogin() throws Exception {
        storedAuthToken = "token-1";
        // With a stored token and an activity timestamp of now, the new facade starts in
        // INIT_RESUME_SESSION, as checked below.
        devicePreferences.set(LocalPreferences.Property.sessionActiveTimestamp.name(), System.currentTimeMillis());
        createFacade();
        assertEquals(SessionState.INIT_RESUME_SESSION, onLoop(facade::getState));

        // Resume runs on the loop and validates the stored token instead of logging in.
        onLoop(() -> { facade.resumeSessionIfNeeded(); return null; });
        awaitState(SessionState.SESSION_RESUMED);
        assertTrue(requests.contains("POST /sessions/validate"));
        // List.contains matches whole entries, so "POST /sessions/validate" does not count as a
        // login here.
        assertFalse(requests.contains("POST /sessions"));
        assertEquals("U0001", session.getTwUser().getExternalId());
    }

    @Test
    public void logoutEndsTheServerSessionAndClearsTheToken() throws Exception {
        // Only POST /sessions gets LOGIN_OK, so the logout's DELETE /sessions falls through to the
        // default 204.
        answers = request -> request.getPath().equals("/sessions") && request.getMethod().equals("POST") ? json(201, LOGIN_OK) : null;
        createFacade();
        login();
        awaitState(SessionState.SESSION_RESUMED);

        RequestState logout = onLoop(facade::logout);
        // Once SESSION_LOGGING_OUT is reached, the returned state must be loaded, the DELETE sent,
        // and both the token and the session user cleared.
        awaitState(SessionState.SESSION_LOGGING_OUT);
        assertTrue(logout.isLoaded());
        assertTrue(requests.contains("DELETE /sessions"));
        assertNull(storedAuthToken);
        assertNull(session.getTwUser());
    }
}
