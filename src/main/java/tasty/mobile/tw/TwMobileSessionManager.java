/*
 * Extends TwSessionManager with resume, pause, stop and logout steps for the session held in
 * AppTwSession. resumeSession validates the session and loads accounts only if none are held. It
 * then starts preferences, opens the quote and account streamers and waits for both, and finally
 * restarts the side services. pauseSession and stopSession shut those services down again, and
 * stopSession and logout also wipe the session through clearSession. While resumed, a run-loop
 * interval writes the current time to LocalPreferences every 30 seconds. validateSession rejects a
 * session whose stored time is older than the logout timeout. Progress is reported through
 * Property events and through RequestState objects that complete later.
 */
package tasty.mobile.tw;

import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.net.SocketStateSupport;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.TastyFxCredentials;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NullableUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;
import tasty.mobile.StreamerStateManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.requesttoreview.RequestToReviewManager;
import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;
import tasty.ui.AccountOpeningApplicationStatusManager;
import tasty.ui.SecureCredentialsRequestAdapter;
import tasty.ui.orderentry.CryptoPositionsManager;

/**
 * One instance per injector, so the session, the timestamp updater and the nested-watchlists
 * handle below are shared by every caller.
 */
@Singleton
public class TwMobileSessionManager extends TwSessionManager {
    /**
     * 30 * 1000 = 30,000 ms between session-active timestamp writes while the session is resumed.
     */
    private static final long SESSION_ACTIVE_TIMESTAMP_UPDATE_INTERVAL_MS = 30 * 1000L;

    private final RunLoop runLoop;
    private final TwQuoteStreamerManager twQuoteStreamerManager;
    private final SecureCredentialsStorageManager secureCredentialStorageManager;
    private final LocalPreferences localPreferences;
    private final SecureCredentialsRequestAdapter secureCredentialsRequestAdapter;
    private final RequestToReviewManager requestToReviewManager;
    private final OptionStatisticsManager optionStatisticsManager;
    private final StreamerStateManager streamerStateManager;
    private final DxFeedNativeQuoteStreamerManager quoteStreamerManager;
    private final DxFeedNativeQuoteService quoteService;
    private final CryptoPositionsManager cryptoPositionsManager;
    private final MarketMetricsStreamerManager marketMetricsStreamerManager;
    private final NestedWatchlistsManager nestedWatchlistsManager;

    /**
     * Handle from the last nestedWatchlistsManager.start call. It is torn down before each new
     * start, so repeated initTradeSession calls never leave two subscriptions running.
     */
    private TearDownable nestedWatchlistsManagerTearDownable;

    /**
     * Events fired by resumeSession: sessionResuming before validation begins, and sessionResumed
     * only after every step has succeeded.
     */
    public enum Property implements Key {
        sessionResuming,
        sessionResumed
    }

    /**
     * currentAccountUpdater stays null in tablet mode. sessionActiveTimestampUpdater is created
     * once in the constructor and then cancelled and rescheduled, never replaced.
     */
    private RunLoopUpdater currentAccountUpdater;
    private RunLoopUpdater sessionActiveTimestampUpdater;

    /**
     * A blank token fires MISSING_AUTH_TOKEN and returns an error without touching twSession.
     * Otherwise the token is stored first, because the no-argument resume validates whatever token
     * the session holds.
     */
    public RequestState resumeSession(String authToken) {
        if (TextCase.isBlank(authToken)) {
            triggerError(InitError.MISSING_AUTH_TOKEN, "Missing Auth Token");
            return RequestState.error("Missing Auth Token");
        } else {
            twSession.setAuthToken(authToken);
            return resumeSession();
        }
    }

    /**
     * Returns the state at once. It becomes loaded only when the whole chain succeeds, and it
     * copies the first failing step's error through syncWithAnotherRequest, so later steps are
     * skipped.
     */
    public RequestState resumeSession() {
        logger.info("resuming session..");
        trigger(Property.sessionResuming);
        RequestState state = new RequestState();
        // validateSession runs first, so an expired logout timer clears the session and fails the
        // resume before any streamer is touched.
        RequestState twUserRequest = validateSession();

        WrappedRequestState.wrappedLegacy(twUserRequest)
                .thenComposeLegacy(twUser -> {
                    twSession.setTwUser((TwUser) twUserRequest);
                    return initTradeSessionIfNeeded();
                })
                .thenComposeLegacy(initState -> preferenceManager.start())
                .thenComposeLegacy(s -> {
                    trigger(TwSessionManager.Property.quoteStreamerStarting);
                    return openConnections();
                })
                .thenComposeLegacy(s -> {
                    trigger(TwSessionManager.Property.quoteStreamerStarted);

                    optionStatisticsManager.resume();
                    twSessionKeepAliveManager.start();
                    streamerStateManager.start();
                    quoteService.resume();

                    return RequestState.success();
                })
                .thenAccept(s -> {
                    state.setLoaded();
                    trigger(Property.sessionResumed);
                    resumeSessionActiveTimestampUpdater();
                })
                .onError(state::syncWithAnotherRequest);

        return state;
    }

    /**
     * Nulls the user, quote-streamer token auth, current account and auth token, marks the session
     * invalid, and empties the accounts map if there is one. It also cancels the timestamp writes,
     * so the stored timestamp stays at its last value.
     */
    private void clearSession() {
        twSession.setTwUser(null);
        twSession.setQuoteStreamerTokenAuth(null);
        twSession.setCurrentAccount(null);
        twSession.setAuthToken(null);
        twSession.setValid(false);

        // The map is emptied in place rather than replaced, so anything holding the same map sees
        // it become empty. Passing a null map does nothing.
        NullableUtil.ifPresent(twSession.getAccounts(), ArrayProxyMap::removeAllObjects);

        stopSessionActiveTimestampUpdater();
    }

    /**
     * Re-running initTradeSession on a resume that already holds accounts is skipped. An empty or
     * null account collection triggers the full load.
     */
    private RequestState initTradeSessionIfNeeded() {
        if (CollectionUtil.isEmpty(twSession.getAccounts())) {
            logger.info("Accounts empty, initTradeSession()..");
            return initTradeSession();
        } else {
            return RequestState.success();
        }
    }

    /**
     * The super call takes the shared dependencies, and the rest are kept here. Observers and
     * updaters are wired only after every field is set, because their callbacks read those fields.
     */
    @Inject
    public TwMobileSessionManager(DoughLoggerFactory loggerFactory,
                            AppTwSession twSession,
                            TwAccountService accountService,
                            TwSessionService sessionService,
                            TwStreamerManager streamerManager,
                            TwQuoteStreamerTokenService quoteStreamerTokenService,
                            TwSessionKeepAliveManager twSessionKeepAliveManager,
                            TwInstrumentsService instrumentsService,
                            PreferenceManager preferenceManager,
                            TwAmarginationService twAmarginationService,
                            TwQuoteStreamerManager twQuoteStreamerManager,
                            SelectedAccountsManager selectedAccountsManager,
                            SecureCredentialsStorageManager secureCredentialStorageManager,
                            SecureCredentialsRequestAdapter secureCredentialsRequestAdapter,
                            LocalPreferences localPreferences,
                            AccountOpeningApplicationStatusManager accountOpeningApplicationStatusManager,
                            RunLoop runLoop,
                            @Named("isTabletMode") boolean isTabletMode,
                            RequestToReviewManager requestToReviewManager,
                            OptionStatisticsManager optionStatisticsManager,
                            StreamerStateManager streamerStateManager,
                            DxFeedNativeQuoteStreamerManager quoteStreamerManager,
                            DxFeedNativeQuoteService quoteService,
                            CryptoPositionsManager cryptoPositionsManager,
                            MarketMetricsStreamerManager marketMetricsStreamerManager,
                            NestedWatchlistsManager nestedWatchlistsManager,
                            PlatformConfigurationManager platformConfigurationManager) {
        super(
                loggerFactory,
                twSession,
                accountService,
                sessionService,
                streamerManager,
                quoteStreamerTokenService,
                twSessionKeepAliveManager,
                instrumentsService,
                preferenceManager,
                twAmarginationService,
                platformConfigurationManager
        );

        this.runLoop = runLoop;
        this.twQuoteStreamerManager = twQuoteStreamerManager;
        this.secureCredentialStorageManager = secureCredentialStorageManager;
        this.localPreferences = localPreferences;
        this.secureCredentialsRequestAdapter = secureCredentialsRequestAdapter;
        this.requestToReviewManager = requestToReviewManager;
        this.optionStatisticsManager = optionStatisticsManager;
        this.streamerStateManager = streamerStateManager;
        this.quoteStreamerManager = quoteStreamerManager;
        this.quoteService = quoteService;
        this.cryptoPositionsManager = cryptoPositionsManager;
        this.marketMetricsStreamerManager = marketMetricsStreamerManager;
        this.nestedWatchlistsManager = nestedWatchlistsManager;

        // Restarts keep-alive whenever the account streamer starts, so a reconnect also brings
        // back keep-alive pings.
        addObserver(TwSessionManager.Property.accountStreamerStarting, event -> twSessionKeepAliveManager.start());

        // Outside tablet mode, a change to the session's current account or to the included
        // accounts schedules one run-loop pass. That pass focuses the selected-accounts manager on
        // the current account alone.
        if (!isTabletMode) {
            currentAccountUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> selectedAccountsManager.focusExclusively(twSession.getCurrentAccount())))
                    .on(twSession, TradeSession.Property.currentAccount)
                    .on(selectedAccountsManager.getIncludedAccounts());
        }

        // Only creates the interval wrapper. Writes begin when resumeSessionActiveTimestampUpdater
        // calls schedule.
        setSessionActiveTimestampUpdater(runLoop);
    }

    /**
     * Both a valid flag and quote-streamer token auth are needed. A valid session with no token
     * auth is still rejected.
     */
    private static boolean isReadyToConnect(AppTwSession session) {
        return session.isValid() && session.getQuoteStreamerTokenAuth() != null;
    }

    /**
     * Cancels the interval and then writes the time once more. isSignOutTimeoutExpired then
     * measures idle time from the moment of pausing, not from the last 30-second tick.
     */
    private void pauseSessionActiveTimestampUpdater() {
        logger.info("sessionActiveTimestampUpdater - pause");
        stopSessionActiveTimestampUpdater();

        // One last update on stop before auto-logout flow
        updateSessionActiveTimestamp();
    }

    /**
     * Writes immediately before scheduling, so after a long pause the stored time is fresh before
     * the first interval fires.
     */
    private void resumeSessionActiveTimestampUpdater() {
        logger.info("sessionActiveTimestampUpdater - resume");
        updateSessionActiveTimestamp();
        sessionActiveTimestampUpdater.schedule();
    }

    /**
     * Uses the RunLoop passed in from the constructor, because this runs while the constructor is
     * still executing.
     */
    private void setSessionActiveTimestampUpdater(RunLoop runLoop) {
        logger.info("sessionActiveTimestampUpdater - set");
        sessionActiveTimestampUpdater = RunLoopUpdater.wrap(runLoop.interval(
                SESSION_ACTIVE_TIMESTAMP_UPDATE_INTERVAL_MS,
                this::updateSessionActiveTimestamp
        ));
    }

    private void stopSessionActiveTimestampUpdater() {
        logger.info("sessionActiveTimestampUpdater - stop");
        sessionActiveTimestampUpdater.cancel();
    }

    /**
     * Stores wall-clock milliseconds. isSignOutTimeoutExpired compares against the same clock, so
     * a device clock change shifts the result.
     */
    private void updateSessionActiveTimestamp() {
        long now = System.currentTimeMillis();
        logger.info("sessionActiveTimestampUpdater - update - " + now);
        localPreferences.setSessionActiveTimestamp(now);
    }

    /**
     * Readiness check for the quote stream: it completes once the SPY quote has a finite bid.
     */
    private RequestState waitForSpyBid() {
        Security spy = TwSymbolUtil.INSTANCE.parse("SPY");
        Quote spyQuote = quoteService.getQuote(spy);

        // A finite bid means data has already arrived, so success is returned at once. Otherwise
        // the method waits for the next bid change, and the observer fires only once.
        if (NumberUtil.isFinite(spyQuote.getBid())) {
            return RequestState.success();
        } else {
            RequestState requestState = new RequestState();
            spyQuote.addObserverOnce(Quote.Property.bid, event -> requestState.setLoaded());
            return requestState;
        }
    }

    /**
     * Resolves at once if the account streamer is already OPEN. Otherwise it waits for an OPEN
     * state change, or fails after 60 seconds.
     */
    private RequestState waitForTwStreamerOpen() {
        if (twStreamerManager.getStreamerState() == SocketStateSupport.State.OPEN) {
            // Streamer already connected
            logger.info("SocketBrokerageStreamerManager is OPEN");
            return RequestState.success();
        } else {
            RequestState requestState = new RequestState();

            // After 60 s, the error is set only if OPEN has not arrived first, so a late timer
            // cannot overwrite a success.
            LoopCancellable timeout = runLoop.later(TimeUnit.SECONDS.toMillis(60), (Runnable) () -> {
                if (!requestState.isLoaded()) {
                    logger.warn("SocketBrokerageStreamerManager failed to open");
                    requestState.setErrorMessage("Unable to start quote streamer right now. Please check your connection and try again.");
                }
            });

            // On OPEN, the pending timeout is cancelled before the state is marked loaded. Other
            // states are ignored and keep waiting.
            TearDownable tearDown = twStreamerManager.streamerStateProperty().addSimpleListener(state -> {
                if (state == SocketStateSupport.State.OPEN) {
                    logger.info("SocketBrokerageStreamerManager on listener is OPEN");
                    if (timeout != null) {
                        timeout.cancel();
                    }
                    requestState.setLoaded();
                }
            });

            // Removes the state listener once the request completes, so later streamer state
            // changes no longer touch this request.
            requestState.addCompleteListener(input -> tearDown.tearDown());

            return requestState;
        }
    }

    /**
     * Closes the quote streamer and then the account streamer without waiting. Both are reopened
     * by openConnections.
     */
    public void closeConnections() {
        logger.info("closing streamer connections..");
        twQuoteStreamerManager.close();
        twStreamerManager.close();
    }

    public WrappedRequestState<TastyFxCredentials> fetchTastyFxCredentials() {
        return sessionService.fetchTastyFxCredentials();
    }

    /**
     * After the parent's trade-session setup, preferences are started, and then nested watchlists
     * are restarted from a clean handle.
     */
    @Override
    public RequestState initTradeSession() {
        return WrappedRequestState.wrappedLegacy(super.initTradeSession())
                .thenComposeLegacy(r -> preferenceManager.start())
                .thenAccept(r -> {
                    NullableUtil.ifPresent(nestedWatchlistsManagerTearDownable, TearDownable::tearDown);
                    nestedWatchlistsManagerTearDownable = nestedWatchlistsManager.start();
                });
    }

    /**
     * Returns null when no timestamp is stored, so callers must treat null as unknown.
     * validateSession then lets the session through.
     */
    public Boolean isSignOutTimeoutExpired() {
        Long sessionActiveTimestamp = localPreferences.getSessionActiveTimestamp();

        if (sessionActiveTimestamp == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        // getLogoutTimeout is read as minutes, for example 5 → 300,000 ms.
        long timeout = TimeUnit.MINUTES.toMillis(localPreferences.getLogoutTimeout());

        // Example: stored 1,000,000, timeout 300,000, now 1,400,000 gives 1,300,000 < 1,400,000,
        // so the timer has expired.
        return sessionActiveTimestamp + timeout < now;
    }

    /**
     * Local shutdown runs at once. The returned state completes only after the account streamer
     * close and the server logout succeed. Only then is the session cleared and sessionLoggedOut
     * fired.
     */
    @Override
    public RequestState logout() {
        logger.info("Logging out..");
        // Unsaved preferences are flushed before anything is torn down, and sessionWillBeLoggedOut
        // fires while the session data is still present for observers.
        preferenceManager.flush();
        trigger(TwSessionManager.Property.sessionWillBeLoggedOut);
        secureCredentialStorageManager.clearStoredCredentials();
        secureCredentialsRequestAdapter.setDidAskUserToStoreCredentials(false);

        closeConnections();
        preferenceManager.stop();
        twSessionKeepAliveManager.stop();

        // The server logout is sent only after the streamer close finishes. If either fails,
        // clearSession does not run and sessionLoggedOut is not fired.
        return WrappedRequestState.wrappedLegacy(twStreamerManager.close())
                .thenComposeLegacy(b -> sessionService.logout())
                .thenComposeLegacy(s -> {
                    clearSession();
                    trigger(TwSessionManager.Property.sessionLoggedOut);
                    return RequestState.success();
                });
    }

    /**
     * Connects both streamers and returns a state that completes when both waits succeed. Without
     * token auth or a valid session, it returns an error and connects nothing.
     */
    public RequestState openConnections() {
        logger.info("opening streamer connections..");
        if (isReadyToConnect(twSession)) {
            twQuoteStreamerManager.connect();
            twStreamerManager.connect();

            // Combines both waits into a single result, so resumeSession continues only when both
            // the SPY bid and the open account streamer have arrived.
            return AllRequestState.from(
                    waitForSpyBid(),
                    waitForTwStreamerOpen()
            );
        } else {
            return RequestState.error("Invalid session or missing quote streamer token auth");
        }
    }

    /**
     * Keeps the session data so that a later resumeSession can continue it. It stops the
     * background services, saves preferences, and writes a final timestamp for the logout timer.
     */
    public void pauseSession(Long timestamp) {
        logger.info("pausing session..");
        twSessionKeepAliveManager.pause();
        optionStatisticsManager.pause();
        streamerStateManager.stop();

        preferenceManager.flush();
        preferenceManager.stop();

        quoteService.pause();

        pauseSessionActiveTimestampUpdater();
    }

    /**
     * Reconnects only the streamers that are down and returns success without waiting for them to
     * open.
     */
    public RequestState refreshStreamerConnections() {
        logger.info("refreshing streamer connections..");
        if (isReadyToConnect(twSession)) {
            if (twStreamerManager.isClosed()) {
                twStreamerManager.reconnect();
            }

            if (!twQuoteStreamerManager.isConnected()) {
                twQuoteStreamerManager.reconnect();
            }

            return RequestState.success();
        } else {
            return RequestState.error("Invalid session or missing quote streamer token auth");
        }
    }

    /**
     * Like pauseSession, but it stops keep-alive instead of pausing it and then clears the
     * session. No final timestamp is written, since clearSession cancels the updater.
     */
    public void stopSession() {
        twSessionKeepAliveManager.stop();
        optionStatisticsManager.pause();
        streamerStateManager.stop();

        preferenceManager.flush();
        preferenceManager.stop();

        quoteService.pause();

        clearSession();
    }

    /**
     * A session whose logout timer has expired is cleared and fails here before the parent's
     * validation runs. A null (unknown) result falls through to the parent.
     */
    @Override
    public RequestState validateSession() {
        // Boolean.TRUE.equals handles the null return without unboxing, so a missing timestamp
        // never throws here.
        if (Boolean.TRUE.equals(isSignOutTimeoutExpired())) {
            clearSession();
            triggerError(InitError.INVALID_SESSION, "Your logout timer expired");
            return RequestState.error("Your logout timer expired");
        }

        return super.validateSession();
    }
}
