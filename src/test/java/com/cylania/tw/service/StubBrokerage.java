/*
 * Builds the app's TW service graph against a local brokerage test server, so service-level tests
 * can log in and call real endpoints. The constructor reads the first user from the data
 * directory's settings.json and starts StubServer on port 0. It feeds the server's appSettings
 * into TwProductionEnvironment, then creates every service inside onLoop so they are built on the
 * IndependentRunLoop thread. Tests call login, wrap further service calls in onLoop, and poll for
 * results with await or awaitCompleted. shutdown closes the quote streamer, waits briefly for HTTP
 * calls in flight, and only then stops the server and the loop.
 */
package com.cylania.tw.service;

import static org.junit.Assert.assertTrue;

import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.DefaultHttpExceptionHandler;
import com.cylania.net.NoOpInvalidSessionHandler;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.runloop.IndependentRunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradingUser;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.config.BaseTwTradingUiModule;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.config.TwVastModule;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import stubserver.StubServer;
import tasty.mobile.MobileAppSession;

/**
 * The app's REST services, login manager and dxFeed quote path wired the way the app's modules
 * wire them, against the stand-in brokerage server (stubs/server) started on a free loopback
 * port. Every call into the services goes through {@link #onLoop}, the thread they run on.
 */
final class StubBrokerage {
    /**
     * The path is relative to the working directory, so tests must run from the directory that
     * holds stubs.
     */
    static final Path DATA = Paths.get("stubs", "server", "data");
    /**
     * Bounds each onLoop call, and also the total polling time of await.
     */
    static final long WAIT_MILLIS = 20_000;

    /**
     * Every logger is a dynamic proxy whose methods do nothing: methods returning boolean give
     * false and all others give null, so log output is discarded.
     */
    private static final DoughLoggerFactory LOGGERS = type -> (DoughLogger) Proxy.newProxyInstance(
            DoughLogger.class.getClassLoader(), new Class<?>[] {DoughLogger.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);

    private static final PlatformDetails PLATFORM = new PlatformDetails() {
        @Override public String getName() { return "android"; }
        @Override public String getVersion() { return "1.0"; }
        @Override public Type getType() { return Type.ANDROID; }
        @Override public String generateCastleIoRequestToken() { return "device-token"; }
    };

    final StubServer server;
    /**
     * Services are built on this loop's thread and are called on it through onLoop.
     */
    final IndependentRunLoop loop = new IndependentRunLoop();
    final OkHttpClient okHttp = new OkHttpClient();
    final AppTwSession session = new AppTwSession();
    /**
     * The first entry of the users array in settings.json; its username and password drive login.
     */
    final JsonObject user;

    TwSessionService sessionService;
    TwLoginManager loginManager;
    TwWatchlistService watchlistService;
    TwQuoteStreamerTokenService quoteStreamerTokenService;
    DxFeedNativeQuoteStreamerImpl quoteStreamer;
    DxFeedNativeQuoteService quoteService;
    TwOrderEntryService orderEntryService;
    TwOrderStatusService orderStatusService;
    TwAccountService accountService;

    StubBrokerage() throws IOException {
        user = JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve("settings.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        // Port 0 makes the system pick a free port; appSettings then supplies the settings that
        // point the app at it.
        server = new StubServer(0, DATA);
        server.setVerbose(false);
        server.start();
        Properties settings = new Properties();
        settings.putAll(server.appSettings());
        TwProductionEnvironment environment = new TwProductionEnvironment(settings);
        // Construction runs on the loop thread; onLoop blocks for up to WAIT_MILLIS and turns any
        // failure into an AssertionError.
        onLoop(() -> {
            JsonResponseConverterImpl converter = new JsonResponseConverterImpl();
            JsonBuilderFactory jsonBuilders = new JsonBuilderFactoryImpl();
            DefaultHttpExceptionHandler exceptions = new DefaultHttpExceptionHandler();
            AsyncTaskService tasks = new AsyncTaskService(loop);
            OkHttpClientImpl http = new OkHttpClientImpl(okHttp, NoOpInvalidSessionHandler.INSTANCE, loop, LOGGERS);
            TwHttpClient twHttp = new TwHttpClient(environment, http, session, converter,
                    NoOpInvalidSessionHandler.INSTANCE, exceptions, tasks, PLATFORM);
            // A second client built by the module's provider method; the market-metric snapshot
            // service and the NBBO snapshot service use it.
            TwHttpClient vastHttp = TwVastModule.providesVastHttpClient(environment, http, session, converter, exceptions, tasks, PLATFORM);

            sessionService = new TwSessionService(twHttp, converter, exceptions);
            PreferenceManager preferences = new PreferenceManager(loop, tasks, new TwPreferenceService(twHttp, jsonBuilders),
                    Collections.emptySet(), LOGGERS, converter);
            loginManager = new LoginManager(session, sessionService, preferences);
            watchlistService = new TwWatchlistService(twHttp, jsonBuilders);
            quoteStreamerTokenService = new TwQuoteStreamerTokenService(twHttp);
            quoteStreamer = new DxFeedNativeQuoteStreamerImpl(loop, LOGGERS);
            // Quote snapshots come from the market-metrics endpoint through vastHttp, while live
            // updates come from quoteStreamer.
            quoteService = new DxFeedNativeQuoteService(loop, BaseTwTradingUiModule.providesUnderlyingQuoteQuoteSnapshotService(loop,
                    new TwUnderlyingQuoteSnapshotService(new TwMarketMetricQuoteSnapshotService(vastHttp, new TwMarketMetricsParser(LOGGERS)))),
                    quoteStreamer);
            TwOrderStatusParser orderStatusParser = new TwOrderStatusParser(new StrategyPlayDetectionService());
            orderStatusService = new TwOrderStatusService(twHttp, orderStatusParser);
            // Account statistics need the quote and position managers of the app; a position
            // refresh does not use them.
            accountService = new TwAccountService(loop, twHttp, orderStatusService, null, new TwAmarginationService(twHttp, tasks, jsonBuilders),
                    new TwComplexOrderStatusService(twHttp, new TwComplexOrderStatusParser(orderStatusParser), loop), LOGGERS);
            // The account streamer is read by the quote checks of a full preflight only.
            orderEntryService = new TwOrderEntryService(twHttp, jsonBuilders, PLATFORM, accountService, new TwNbboSnapshotService(vastHttp), null);
            // The Callable must return a value; this null is discarded.
            return null;
        });
    }

    /**
     * The core's login manager without the remembered sessions of a desktop app; like the mobile
     * app's login manager it supports none of them.
     */
    static final class LoginManager extends TwLoginManager {
        LoginManager(AppTwSession session, TwSessionService sessionService, PreferenceManager preferences) {
            super(session, sessionService, new MobileAppSession(), preferences, null);
        }

        /**
         * Each remembered-session method throws, so a test that reaches one fails at once rather
         * than getting a default.
         */
        @Override public void clearRememberMeDetails() { throw new UnsupportedOperationException(); }
        @Override public String getSavedSessionToken() { throw new UnsupportedOperationException(); }
        @Override public boolean isPastSessionPresent() { throw new UnsupportedOperationException(); }
        /**
         * Only this three-argument login throws; the two-argument login that login() calls runs
         * the inherited TwLoginManager code.
         */
        @Override public RequestState login(String username, String password, boolean remember) { throw new UnsupportedOperationException(); }
        @Override public RequestState reloadSession() { throw new UnsupportedOperationException(); }
        @Override public void saveRememberMeDetails(TradingUser tradingUser) { throw new UnsupportedOperationException(); }
    }

    String username() {
        return user.get("username").getAsString();
    }

    String password() {
        return user.get("password").getAsString();
    }

    /** Logs the settings file's first user in through the login manager. */
    RequestState login() {
        // The login call itself runs on the loop; awaitCompleted then polls from the test thread
        // and asserts that it loaded.
        RequestState login = onLoop(() -> loginManager.login(username(), password()));
        awaitCompleted(login);
        return login;
    }

    void shutdown() throws IOException, InterruptedException {
        // The quote streamer is closed on the loop while the loop is still running.
        onLoop(() -> quoteStreamer.close());
        // Calls still in flight are answered before the loop they answer on goes away.
        long end = System.currentTimeMillis() + 5_000;
        // Polls the OkHttp dispatcher for up to 5 seconds; a call still running after that is left
        // behind.
        while (okHttp.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        server.shutdown();
        loop.tearDown();
        // Releases OkHttp's dispatcher threads and pooled connections after the loop is gone.
        okHttp.dispatcher().executorService().shutdown();
        okHttp.connectionPool().evictAll();
    }

    <T> T onLoop(Callable<T> call) {
        // FutureTask lets the test thread wait for the loop's result, while next runs the call on
        // the loop thread.
        FutureTask<T> task = new FutureTask<>(call);
        loop.next(task);
        try {
            // An exception from the call, a timeout after WAIT_MILLIS or an interrupt all become
            // an AssertionError that wraps the cause.
            return task.get(WAIT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Polls the condition on the loop until it holds, failing with the message after the wait. */
    void await(String message, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        // Each poll runs the condition on the loop through onLoop, so one slow poll can take up to
        // WAIT_MILLIS itself; the deadline is only checked between polls.
        while (!onLoop(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + message);
            }
            pause();
        }
    }

    /** A short wait between two polls. */
    void pause() {
        try {
            // An interrupt ends the wait as a test failure.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void awaitCompleted(RequestState state) {
        // Waits until the state completes, then asserts that it loaded, using the detailed status
        // as the failure message; both values are read on the loop.
        await("request completed", state::isCompleted);
        assertTrue(onLoop(state::getDetailedStatus), onLoop(state::isLoaded));
    }
}
