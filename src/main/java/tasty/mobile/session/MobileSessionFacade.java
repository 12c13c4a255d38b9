/*
 * Turns session-manager events and login or resume outcomes into SessionState values held in a
 * shared SessionStateHolder, and keeps the stored auth token in step with them. The constructor
 * binds observers, creates the two completion listeners, then picks an initial state from the
 * stored token and quick-login availability. login and loginWithStoredCredentials set a progress
 * state before attaching the login listener; resumeSessionIfNeeded attaches the resume listener.
 * Error paths go through transitionToErrorState, which suppresses repeats and never moves away
 * from LOGGED_IN_NO_ACCOUNTS.
 */
package tasty.mobile.session;

import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.tw.model.TastyFxCredentials;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwSessionEvent;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.mobile.tw.TwMobileLoginManager;
import tasty.mobile.tw.TwMobileSessionManager;

/**
 * Facade for MobileSessionManager, responsible for managing the application's session UI state along with
 * state transitions when errors are encountered. Handles updating and supporting persisting authToken to secure storage.
 *
 */
@Singleton
public class MobileSessionFacade implements SessionFacade {

    private final TwMobileSessionManager mobileSessionManager;
    private final TwMobileLoginManager mobileLoginManager;
    private final AuthTokenSecureStore authTokenSecureStore;
    private final QuickLoginPossible quickLoginPossible;
    private final DoughLogger logger;
    private final SessionStateHolder sessionStateHolder;
    private final AppTwSession appTwSession;
    /**
     * Built once and attached to every login request, so both login paths share the same token and
     * error handling.
     */
    private final RequestState.CompleteListener loginCompletedListener;
    private final RequestState.CompleteListener resumeCompletedListener;

    @Inject
    public MobileSessionFacade(final TwMobileSessionManager mobileSessionManager,
                               final TwMobileLoginManager mobileLoginManager,
                               final AppTwSession appTwSession,
                               final AuthTokenSecureStore authTokenSecureStore,
                               final QuickLoginPossible quickLoginPossible,
                               final DoughLoggerFactory loggerFactory,
                               final SessionStateHolder sessionStateHolder) {
        this.mobileSessionManager = mobileSessionManager;
        this.mobileLoginManager = mobileLoginManager;
        this.authTokenSecureStore = authTokenSecureStore;
        this.quickLoginPossible = quickLoginPossible;
        logger = loggerFactory.getLogger(getClass());
        this.sessionStateHolder = sessionStateHolder;
        this.appTwSession = appTwSession;

        bindObservers(authTokenSecureStore);
        loginCompletedListener = createLoginListener();
        resumeCompletedListener = createResumeListener();
        // Leaves the holder's state untouched when neither a resumable session nor quick login is
        // available.
        resolveInitialSession();
    }

    private void bindObserver(Key key, Observer<TwSessionEvent> observer) {
        mobileSessionManager.addObserver(key, observer);
    }

    /**
     * Loading and resuming events change both state and message. The progress events from
     * accountsLoading to quoteStreamerStarted change only the message, so the state stays at
     * loading or resuming until another event moves it.
     */
    private void bindObservers(final AuthTokenSecureStore authTokenSecureStore) {
        bindObserver(TwSessionManager.Property.sessionLoading,
                event -> {
                    updateState(SessionState.SESSION_LOADING);
                    sessionStateHolder.updateMessage("Loading session");
                });
        bindObserver(TwMobileSessionManager.Property.sessionResuming,
                event -> {
                    updateState(SessionState.SESSION_RESUMING);
                    sessionStateHolder.updateMessage("Resuming session");
                });
        bindObserver(TwSessionManager.Property.accountsLoading,
                updateMessage("Loading accounts"));
        bindObserver(TwSessionManager.Property.accountsLoaded,
                updateMessage("Accounts loaded"));
        bindObserver(TwSessionManager.Property.accountStreamerStarting,
                updateMessage("Streamer starting"));
        bindObserver(TwSessionManager.Property.accountStreamerStarted,
                updateMessage("Streamer started"));
        bindObserver(TwSessionManager.Property.sessionInitialized,
                updateMessage("Accounts updated"));
        bindObserver(TwSessionManager.Property.quoteStreamerStarting,
                updateMessage("Quote streamer starting"));
        bindObserver(TwSessionManager.Property.quoteStreamerStarted,
                updateMessage("Quote streamer started"));
        bindObserver(TwMobileSessionManager.Property.sessionResumed,
                update(SessionState.SESSION_RESUMED));
        bindObserver(TwSessionManager.Property.sessionInitializationError,
                event -> handleInitializationError(event));
        // The token is cleared when logout is announced, before sessionLoggedOut moves the state
        // to SESSION_LOGGING_OUT.
        bindObserver(TwSessionManager.Property.sessionWillBeLoggedOut,
                event -> clearAuthToken());
        bindObserver(TwSessionManager.Property.sessionLoggedOut,
                update(SessionState.SESSION_LOGGING_OUT));
    }

    private void clearAuthToken() {
        authTokenSecureStore.set(null);
    }

    private RequestState.CompleteListener createLoginListener() {
        return state -> {
            if (state.isError()) {
                // In the no-accounts case the live session's token is stored.
                // transitionToErrorState below then does nothing, because it never leaves
                // LOGGED_IN_NO_ACCOUNTS, so no error message is shown.
                if (getState() == SessionState.LOGGED_IN_NO_ACCOUNTS) {
                    // Logged in without accounts: keep the auth token.
                    updateAuthToken();
                } else {
                    clearAuthToken();
                }
                transitionToErrorState(loginFailedOrAppRestart(), "Authentication Failed", state.getErrorMessage());
            } else {
                // On success the session's current token is stored for later resumes.
                updateAuthToken();
            }
        };
    }

    private RequestState.CompleteListener createResumeListener() {
        return state -> {
            // Success needs no handling here; the resumed state comes from the sessionResumed
            // observer.
            if (state.isError()) {
                clearAuthToken();
                // A failed resume always drops the stored token and targets the restart state,
                // whether or not a session was resumed before.
                transitionToErrorState(SessionState.SESSION_INVALID_REQUIRE_APP_RESTART, "Failed to resume session", state.getErrorMessage());
            }
        };
    }

    private void handleInitializationError(final TwSessionEvent event) {
        final TwSessionManager.InitError initError = event.getInitError();
        logger.info(this + " Session initialization error: " + initError + " current state: " + getState());
        // Both no-account branches set the state directly, bypassing transitionToErrorState, so
        // neither sends an error message.
        if (initError == TwSessionManager.InitError.NO_ACCOUNTS
                && sessionStateHolder.wasNoAccountState()) {
            // Still no accounts after a previous no-account state: require an app restart.
            updateState(SessionState.SESSION_INVALID_REQUIRE_APP_RESTART);
        } else if (initError == TwSessionManager.InitError.NO_ACCOUNTS) {
            updateState(SessionState.LOGGED_IN_NO_ACCOUNTS);
        } else {
            // Other errors pass on the event's message; sendErrorMessage substitutes a support
            // hint when it is null.
            transitionToErrorState(loginFailedOrAppRestart(), "Session initialization error", event.getMessage());
        }
    }

    /**
     * Once a session has been resumed, failed logins and initialization errors map to the restart
     * state instead of LOGIN_FAILED.
     */
    private SessionState loginFailedOrAppRestart() {
        if (sessionStateHolder.wasSessionResumed()) {
            return SessionState.SESSION_INVALID_REQUIRE_APP_RESTART;
        } else {
            return SessionState.LOGIN_FAILED;
        }
    }

    private void resolveInitialSession() {
        // Only an explicit FALSE counts as unexpired, so a null result is treated like an expired
        // timeout.
        final boolean signOutTimeoutNotExpired = Boolean.FALSE.equals(mobileSessionManager.isSignOutTimeoutExpired());
        final boolean storedAuthTokenExists = authTokenSecureStore.get() != null;
        final boolean unexpiredSessionExists = signOutTimeoutNotExpired && storedAuthTokenExists;

        // Both conditions must hold. An unexpired timeout with no stored token falls through to
        // the quick-login check.
        if (unexpiredSessionExists) {
            updateState(SessionState.INIT_RESUME_SESSION);
        } else if (quickLoginPossible.get()) {
            updateState(SessionState.INIT_WITH_QUICK_LOGIN);
        }
    }

    private void sendErrorMessage(final String title, final String errorMessage) {
        // Only null gets the fallback; an empty string passes through unchanged.
        final String message = errorMessage == null ? "Please contact support for help" : errorMessage;
        sessionStateHolder.sendErrorMessage(title, message);
    }

    private void transitionToErrorState(final SessionState nextState,
                                        final String title,
                                        final String errorMessage) {
        final SessionState currentState = getState();
        // Calling invalidateSession twice sends one message, because the second call finds the
        // state already at SESSION_INVALID_REQUIRE_APP_RESTART.
        if (currentState != nextState && currentState != SessionState.LOGGED_IN_NO_ACCOUNTS) {
            logger.debug(this + " sendErrorMessage() with title: " + title + " and message: " + errorMessage);
            sendErrorMessage(title, errorMessage);
            updateState(nextState);
        }
    }

    /**
     * The returned observer ignores the event and sets a fixed state.
     */
    private Observer<TwSessionEvent> update(final SessionState pendingState) {
        return event -> updateState(pendingState);
    }

    private void updateAuthToken() {
        authTokenSecureStore.set(appTwSession.getAuthToken());
    }

    private Observer<TwSessionEvent> updateMessage(final String message) {
        return event -> sessionStateHolder.updateMessage(message);
    }

    /**
     * No transition is checked here; any state may follow any other, and the change is only
     * logged.
     */
    private void updateState(final SessionState pendingState) {
        final SessionState currentState = getState();
        logger.info(this + " Updating session from: " + currentState + " to: " + pendingState);
        sessionStateHolder.updateState(pendingState);
    }

    @Override
    public RequestState attemptQuickLogin() {
        // Quick login is a stored-credentials login with no completion callback.
        return loginWithStoredCredentials(null);
    }

    @Override
    public void enableQuickLogin(final boolean enabled) {
        mobileLoginManager.enableQuickLogin(enabled);
    }

    @Override
    public WrappedRequestState<TastyFxCredentials> fetchTastyFxCredentials() {
        return mobileSessionManager.fetchTastyFxCredentials();
    }

    @Override
    public SessionState getState() {
        return sessionStateHolder.get();
    }

    @Override
    public RequestState initTradeSession() {
        return mobileSessionManager.initTradeSession();
    }

    @Override
    public void invalidateSession() {
        // The token is cleared even when the transition below is suppressed.
        clearAuthToken();
        logger.info(this + " invalidateSession()");
        transitionToErrorState(SessionState.SESSION_INVALID_REQUIRE_APP_RESTART,
                "Session invalid", "Your session is not valid");
    }

    @Override
    public boolean isLoginInProgress() {
        final SessionState sessionState = getState();
        // Only these four states count as in progress; paused, resumed and INIT states do not.
        return sessionState == SessionState.LOGIN_IN_PROGRESS ||
                sessionState == SessionState.SESSION_LOADING ||
                sessionState == SessionState.SESSION_RESUMING ||
                sessionState == SessionState.LOGIN_RETRIEVING_CREDENTIALS;
    }

    @Override
    public RequestState login(final String username, final String password) {
        // The progress state is set before the request starts, so isLoginInProgress is true while
        // it runs.
        updateState(SessionState.LOGIN_IN_PROGRESS);
        return mobileLoginManager.login(username, password)
                .addCompleteListener(loginCompletedListener);
    }

    @Override
    public RequestState loginWithStoredCredentials(Runnable completion) {
        updateState(SessionState.LOGIN_RETRIEVING_CREDENTIALS);
        return mobileLoginManager.loginWithStoredCredentials(completion)
                .addCompleteListener(loginCompletedListener);
    }

    @Override
    public RequestState logout() {
        // Only a resumed session or a no-accounts login is passed to the manager's logout. Any
        // other state gets an already-successful request.
        if (sessionStateHolder.wasSessionResumed() || getState() == SessionState.LOGGED_IN_NO_ACCOUNTS) {
            return mobileSessionManager.logout();
        } else {
            return RequestState.success();
        }
    }

    @Override
    public void pauseSession(final Long pauseDuration) {
        final SessionState currentState = getState();
        // Any other state is logged and ignored, and the manager is not paused.
        if (currentState != SessionState.SESSION_RESUMED) {
            logger.info(this + "Pausing session that is not resumed, currentState:" +
                    currentState);
            return;
        }
        updateState(SessionState.SESSION_PAUSED);
        mobileSessionManager.pauseSession(pauseDuration);
    }

    @Override
    public void refreshStreamerConnections() {
        mobileSessionManager.refreshStreamerConnections();
    }

    @Override
    public void registerListener(final SessionListener listener) {
        sessionStateHolder.register(listener);
        // The new listener gets the current state right away instead of waiting for the next
        // change.
        listener.onStateChange(getState());
    }

    @Override
    public void reloadSession(String newAuthToken) {
        // From SESSION_RESUMED, the pause moves the state to SESSION_PAUSED, the new token is
        // stored, and the resume uses it. From a state that can neither pause nor resume, only the
        // stored token changes.
        pauseSession(null);
        authTokenSecureStore.set(newAuthToken);
        resumeSessionIfNeeded();
    }

    @Override
    public void resumeSessionIfNeeded() {
        final SessionState currentState = getState();
        // Only these three states can resume; any other is logged and ignored.
        if (currentState != SessionState.INIT_RESUME_SESSION &&
                currentState != SessionState.SESSION_PAUSED &&
                currentState != SessionState.LOGGED_IN_NO_ACCOUNTS) {
            logger.info(this + " Resuming session that cannot be resumed, currentState: " +
                    currentState);
            return;
        }
        // The token is read at call time, so the value reloadSession writes just before this call
        // is the one used.
        final String authToken = authTokenSecureStore.get();
        mobileSessionManager.resumeSession(authToken)
                .addCompleteListener(resumeCompletedListener);
    }

    @Override
    public void stopSession() {
        mobileSessionManager.stopSession();
    }

    @Override
    public void unregisterListener(final SessionListener listener) {
        sessionStateHolder.unregister(listener);
    }

    @Override
    public RequestState validateSession() {
        return mobileSessionManager.validateSession();
    }

}
