/*
 * Extends the base login manager for mobile. The two-argument login runs the base login; once it
 * succeeds, it clears the session-active timestamp, resets the quick-login flag, offers once to
 * store the credentials, and resumes the session. A failure at any step is copied into the
 * returned RequestState. Quick login retrieves the stored credentials and feeds them into the same
 * login, so it passes through that whole pipeline. The stored credentials and the "already asked"
 * flag are shared between login, enableQuickLogin and loginWithStoredCredentials.
 */
package tasty.mobile.tw;

import com.cylania.net.AppSession;
import com.cylania.net.BasicCredentials;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.TradingUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.tw.ui.manager.TwOtpDelegate;
import com.cylania.ui.manager.QuickLoginManager;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Objects;

import javax.inject.Inject;

import tasty.mobile.preference.LocalPreferences;
import tasty.ui.SecureCredentialsRequestAdapter;

@Reusable
public final class TwMobileLoginManager extends TwLoginManager implements QuickLoginManager {
    private final TwMobileSessionManager twSessionManager;
    private final DoughLogger logger;
    private final SecureCredentialsRequestAdapter secureCredentialsRequestAdapter;
    private final LocalPreferences localPreferences;
    private final SecureCredentialsStorageManager secureCredentialStorageManager;

    /**
     * Set by attemptQuickLogin and cleared after a successful login. A second attemptQuickLogin
     * therefore returns an error until some login succeeds.
     */
    private boolean hasAttemptedQuickLogin;

    @Inject
    public TwMobileLoginManager(AppTwSession appTwSession,
                                TwSessionService twSessionService,
                                AppSession appSession,
                                PreferenceManager preferenceManager,
                                SecureCredentialsStorageManager secureCredentialStorageManager,
                                TwMobileSessionManager twSessionManager,
                                DoughLoggerFactory loggerFactory,
                                SecureCredentialsRequestAdapter secureCredentialsRequestAdapter,
                                LocalPreferences localPreferences,
                                TwOtpDelegate twOtpDelegate
    ) {
        super(
                appTwSession,
                twSessionService,
                appSession,
                preferenceManager,
                twOtpDelegate
        );
        this.secureCredentialStorageManager = secureCredentialStorageManager;
        this.logger = loggerFactory.getLogger(TwMobileLoginManager.class);
        this.twSessionManager = twSessionManager;
        this.secureCredentialsRequestAdapter = secureCredentialsRequestAdapter;
        this.localPreferences = localPreferences;
    }

    @Override
    public RequestState login(String username, String password, boolean shouldRememberMe) {
        // Only the two-argument login is implemented; this overload throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public RequestState login(String username, String password) {
        logger.info("login start..");
        RequestState requestState = new RequestState();
        // Runs before the base login, so a new username clears the stored credentials and
        // re-allows the storage prompt even if the login then fails.
        handleNewUsername(username);
        // The steps run in sequence; requestState is marked loaded only after the session resumes,
        // and onError copies a failure into it.
        WrappedRequestState.wrappedLegacy(super.login(username, password))
            .thenComposeLegacy(o -> {
                localPreferences.setSessionActiveTimestamp(null);
                hasAttemptedQuickLogin = false;
                return askUserToStoreCredentials(username, password);
            })
            .thenComposeLegacy(o -> {
                logger.info("resumeSession..");
                return twSessionManager.resumeSession();
            })
            .thenAccept(o -> requestState.setLoaded())
            .onError(requestState::syncWithAnotherRequest);
        return requestState;
    }

    private RequestState askUserToStoreCredentials(String username, String password) {
        // The flag is set before the prompt is shown, so the prompt appears at most once until
        // enableQuickLogin(true) or a new username resets it.
        if (secureCredentialsRequestAdapter.didAskUserToStoreCredentials()) {
            return RequestState.success();
        } else {
            logger.info("asking to store credentials..");
            secureCredentialsRequestAdapter.setDidAskUserToStoreCredentials(true);
            return secureCredentialsRequestAdapter.askToStoreCredentials(username, password);
        }
    }

    private void handleNewUsername(String username) {
        // Objects.equals also covers a null username or a null stored name, with no exception.
        if (Objects.equals(username, localPreferences.getLastUsername())) {
            return;
        }
        localPreferences.setLastUsername(username);
        enableQuickLogin(true);
    }

    @Override
    public RequestState attemptQuickLogin() {
        if (hasAttemptedQuickLogin) {
            return RequestState.error("User has already attempted to use quick login");
        }
        hasAttemptedQuickLogin = true;
        return loginWithStoredCredentials(null);
    }

    @Override
    public void clearRememberMeDetails() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearSession() {
        appTwSession.clear();
        preferenceManager.stop();
    }

    @Override
    public void enableQuickLogin(boolean enable) {
        secureCredentialStorageManager.clearStoredCredentials();
        secureCredentialsRequestAdapter.setDidAskUserToStoreCredentials(!enable);
    }

    @Override
    public String getSavedSessionToken() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isPastSessionPresent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public RequestState loginWithStoredCredentials(Runnable onLoadComplete) {
        // Without stored credentials this returns an error at once and calls neither the retrieval
        // nor onLoadComplete.
        if (!secureCredentialStorageManager.didStoreCredentials()) {
            return RequestState.error("credentials are not stored");
        }
        RequestState requestState = new RequestState();
        secureCredentialStorageManager.attemptToRetrieveCredentials()
            .thenComposeLegacy((BasicCredentials userCredentials) -> {
                // onLoadComplete is optional and runs after retrieval succeeds, before the login
                // starts.
                if (onLoadComplete != null) {
                    onLoadComplete.run();
                }
                RequestState ret = login(userCredentials.getUsername(), userCredentials.getPassword());
                // The outer state completes with the inner login's result.
                ret.addCompleteListener(requestState::syncWithAnotherRequest);
                return ret;
            })
            .onError(failedRequest -> {
                // An invalid-login status clears the stored credentials, so the next quick login
                // fails straight away with "credentials are not stored" instead of retrying the
                // same password.
                if (failedRequest.getStatusCode() == HTTP_ERROR_INVALID_LOGIN) {
                    logger.info("Quick login failed, clearing stored credentials");
                    secureCredentialStorageManager.clearStoredCredentials();
                }
                requestState.syncWithAnotherRequest(failedRequest);
            });
        return requestState;
    }

    @Override
    public RequestState reloadSession() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveRememberMeDetails(TradingUser credentialsInput) {
        throw new UnsupportedOperationException();
    }
}
