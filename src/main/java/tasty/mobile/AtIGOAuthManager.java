/*
 * Runs the IG OAuth sign-in for the mobile app. Every way in goes through buildAuthorizationUrl,
 * which keeps one Challenge holding the PKCE verifier, the state and the redirect. The app later
 * hands incoming urls to parseUrl, which matches each against that challenge, clears it, and on a
 * valid answer calls createSession. createSession exchanges the code through AtIGOAuthService,
 * stores the token, and resumes the mobile session. Progress and failures reach the app only
 * through the Client callbacks.
 */
package tasty.mobile;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.ui.manager.SelectedAccountsManager;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.Reusable;
import tasty.common.util.TextCase;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.tw.TwMobileSessionManager;

/**
 * Signs in through IG with OAuth and PKCE: a sign-in started here gets a new code verifier, IG
 * answers on a redirect url with an authorization code, and the code together with the verifier is
 * exchanged for a session, which is then resumed. The IG urls come from the TW environment.
 * <p>
 * Two ways in: the IG mobile app, reached through a deeplink that comes back on the
 * {@value #MOBILE_REDIRECT_URI} scheme, and the IG web login in a webview, which comes back on the
 * environment's web redirect uri.
 */
@Reusable
public class AtIGOAuthManager {

    /**
     * Redirect of the mobile sign-in; the app activity hands urls of this scheme to parseUrl.
     */
    public static final String MOBILE_REDIRECT_URI = "tastyatig://oauth";
    /**
     * Name of the cookie that carries the client security token in WebViewMetaData.
     */
    public static final String CST_COOKIE_NAME = "CST";

    /**
     * Tells IG that code_challenge is the SHA-256 form made by codeChallenge, not the plain
     * verifier.
     */
    private static final String CODE_CHALLENGE_METHOD = "S256";
    /**
     * Counts random bytes, not characters: 32 bytes give 43 unpadded Base64 characters, within the
     * 43 to 128 that PKCE allows for a verifier.
     */
    private static final int CODE_VERIFIER_LENGTH = 32;
    /**
     * 16 random bytes give a 22-character state.
     */
    private static final int STATE_LENGTH = 16;

    private final MobileAppSession mobileAppSession;
    private final AtIGOAuthService atIGOAuthService;
    private final TwMobileSessionManager twMobileSessionManager;
    private final Client client;
    private final PlatformDetails platformDetails;
    private final TwSession twSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final DeepLinkHandler deepLinkHandler;
    private final TwEnvironment twEnvironment;
    private final LocalPreferences localPreferences;

    /**
     * Supplies the bytes of every new verifier and state.
     */
    private final SecureRandom secureRandom = new SecureRandom();

    /**
     * The sign-in in progress; each new sign-in replaces it, so only the latest one can finish.
     */
    private Challenge challenge;

    @Inject
    public AtIGOAuthManager(MobileAppSession mobileAppSession,
                            AtIGOAuthService atIGOAuthService,
                            TwMobileSessionManager twMobileSessionManager,
                            Client client,
                            PlatformDetails platformDetails,
                            TwSession twSession,
                            SelectedAccountsManager selectedAccountsManager,
                            DeepLinkHandler deepLinkHandler,
                            TwEnvironment twEnvironment,
                            LocalPreferences localPreferences) {
        this.mobileAppSession = mobileAppSession;
        this.atIGOAuthService = atIGOAuthService;
        this.twMobileSessionManager = twMobileSessionManager;
        this.client = client;
        this.platformDetails = platformDetails;
        this.twSession = twSession;
        this.selectedAccountsManager = selectedAccountsManager;
        this.deepLinkHandler = deepLinkHandler;
        this.twEnvironment = twEnvironment;
        this.localPreferences = localPreferences;
    }

    /**
     * Starts a sign-in in the IG mobile app, with a new challenge; the app answers through the
     * mobile redirect.
     */
    public void deeplinkCodeChallenge() {
        // Cleared first, so a mobile sign-in always gets a new verifier and state, even when an
        // earlier one for the same redirect is unanswered. If the url cannot be built, the
        // challenge stays null.
        challenge = null;
        final String url = buildAuthorizationUrl(MOBILE_REDIRECT_URI);
        if (url == null) {
            // With no challenge left, parseUrl declines every later url until a new sign-in
            // starts.
            client.onErrorMessage("IG sign in is not available");
            return;
        }
        deepLinkHandler.sendDeepLink(url, null);
    }

    /**
     * The page the web login starts on: the authorization page of a new sign-in, or with the
     * deprecated web login, IG's login page, after which the CST cookie it sets leads to the
     * authorization page (see createWebViewMetaData).
     */
    public String getIGLoginUrl(boolean useDeprecatedWebLogin) {
        // This path builds no challenge. One is made later, when createWebViewMetaData receives
        // the CST.
        if (useDeprecatedWebLogin) {
            return twEnvironment.getIgLoginUrl();
        }
        // Unlike the deeplink, this reuses an unanswered challenge for the web redirect, so
        // loading this url again keeps the same state.
        return buildAuthorizationUrl(twEnvironment.getIgWebAuthRedirectUri());
    }

    /**
     * The request that takes a web login holding the given client security token on to the
     * authorization page of a new sign-in; null when the IG urls are not set.
     */
    public WebViewMetaData createWebViewMetaData(String clientSecurityToken) {
        // A blank or null token returns null before any challenge is made or changed.
        if (TextCase.isBlank(clientSecurityToken)) {
            return null;
        }
        final String url = buildAuthorizationUrl(twEnvironment.getIgWebAuthRedirectUri());
        if (url == null) {
            return null;
        }
        return new WebViewMetaData(url, CST_COOKIE_NAME, clientSecurityToken);
    }

    /**
     * Handles a url that may be the redirect of the sign-in in progress. Returns true when it was
     * such a redirect, whether the sign-in then goes on or failed; false for any other url.
     */
    public boolean parseUrl(String url) {
        // Read once into a local, so the checks below and createSession all use the same challenge
        // even if a new sign-in replaces the field meanwhile.
        final Challenge current = challenge;
        if (url == null || current == null || !url.startsWith(current.redirectUri)) {
            return false;
        }
        final Map<String, String> parameters = parseQuery(url);
        final String code = parameters.get("code");
        final String error = parameters.get("error");
        if (code == null && error == null) {
            // Not the answer yet, e.g. a page of the login on the same host.
            return false;
        }
        // One answer per sign-in: a repeated redirect finds no challenge.
        challenge = null;

        // An error wins over a code. The challenge is already cleared, so the user has to start a
        // new sign-in.
        if (error != null) {
            final String description = parameters.get("error_description");
            // E.g. error=access_denied with no description shows "IG sign in failed:
            // access_denied".
            client.onErrorMessage(description != null ? description : "IG sign in failed: " + error);
        } else if (!current.state.equals(parameters.get("state"))) {
            client.onErrorMessage("IG sign in failed: the answer does not belong to this sign in");
        } else {
            // Only this branch goes on, and it pairs the code with the verifier of the challenge
            // it answered.
            createSession(code, current);
        }
        return true;
    }

    /**
     * Uses the callbacks as follows: loading is switched on here and switched off on every path,
     * both when the exchange fails and once the resumed session completes.
     */
    private void createSession(String code, Challenge current) {
        client.onLoading(true);
        // PKCE needs the same redirect uri as the authorization request, plus the verifier whose
        // hash was sent as code_challenge.
        final TwUser user = atIGOAuthService.createSession(code, current.codeVerifier, current.redirectUri,
                platformDetails.toSourceIdentifier());
        // The token is read inside the listener, once the exchange has completed, not before.
        user.addCompleteListener(state -> {
            final String authToken = user.getSessionToken();
            // A successful state with a blank token also counts as a failure.
            if (state.isError() || TextCase.isBlank(authToken)) {
                client.onLoading(false);
                // Falls back to a generic message when the state carries none.
                client.onErrorMessage(state.getErrorMessage() != null ? state.getErrorMessage() : "IG sign in failed");
                return;
            }
            // Same bookkeeping as a password login: a new session starts its active time afresh.
            localPreferences.setSessionActiveTimestamp(null);
            // A user without a username leaves the stored last username as it was.
            if (user.getUsername() != null) {
                localPreferences.setLastUsername(user.getUsername());
            }
            // The token is set on TwSession and handed to the client before resumeSession starts.
            twSession.setAuthToken(authToken);
            client.saveAuthToken(authToken);
            twMobileSessionManager.resumeSession()
                    .addCompleteListener(resumeState -> {
                        client.onLoading(false);
                        // On a resume error only the message is shown. The token set above stays
                        // in place.
                        if (resumeState.isError()) {
                            client.onErrorMessage(resumeState.getErrorMessage());
                        }
                    });
        });
    }

    /**
     * Gives the authorization url of the sign-in in progress for the redirect, starting a new one
     * when there is none; null when the IG authorization url or the redirect is not set. The url
     * is read again while a web login runs, so an unanswered sign-in keeps its challenge.
     */
    private String buildAuthorizationUrl(String redirectUri) {
        // Read on every call, so a changed environment takes effect at the next sign-in.
        final String authUrl = twEnvironment.getIgAuthUrl();
        // Returns before touching challenge, so a failed build leaves any sign-in in progress as
        // it was.
        if (TextCase.isBlank(authUrl) || TextCase.isBlank(redirectUri)) {
            return null;
        }
        final Challenge current = challenge;
        // Reused only for the same redirect. E.g. a pending web challenge is replaced when a
        // mobile sign-in starts, and the web answer can then no longer finish.
        final Challenge next = current != null && current.redirectUri.equals(redirectUri) ? current
                : new Challenge(randomUrlSafeString(CODE_VERIFIER_LENGTH), randomUrlSafeString(STATE_LENGTH), redirectUri);
        challenge = next;

        // Uses & when the configured url already has a query, e.g. one carrying a client id, and ?
        // otherwise.
        final StringBuilder url = new StringBuilder(authUrl).append(authUrl.contains("?") ? '&' : '?');
        url.append("response_type=code")
                .append("&redirect_uri=").append(encode(redirectUri))
                .append("&code_challenge=").append(codeChallenge(next.codeVerifier))
                .append("&code_challenge_method=").append(CODE_CHALLENGE_METHOD)
                .append("&state=").append(next.state);
        return url.toString();
    }

    /**
     * S256: the unpadded url-safe Base64 of the SHA-256 of the verifier.
     */
    private static String codeChallenge(String codeVerifier) {
        try {
            // US-ASCII is enough, because the verifier is Base64 text.
            final byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private String randomUrlSafeString(int byteCount) {
        final byte[] bytes = new byte[byteCount];
        secureRandom.nextBytes(bytes);
        // The url-safe alphabet without padding yields only letters, digits, - and _, so the value
        // needs no further encoding in a url.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String encode(String value) {
        try {
            // Form encoding, so a space would become +. UTF-8 is always available.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String url) {
        final Map<String, String> parameters = new HashMap<>();
        final String query;
        try {
            // The raw query keeps %26 and %3D encoded, so splitting on & and = below does not cut
            // values that contain them.
            query = new URI(url).getRawQuery();
        } catch (URISyntaxException e) {
            // A url that fails to parse gives an empty map, which parseUrl treats as no answer
            // yet.
            return parameters;
        }
        if (query == null) {
            return parameters;
        }
        for (String pair : query.split("&")) {
            final int separator = pair.indexOf('=');
            // Skips pairs without = and pairs with an empty name. A later duplicate key overwrites
            // an earlier one.
            if (separator > 0) {
                try {
                    // URLDecoder also turns + into a space.
                    parameters.put(URLDecoder.decode(pair.substring(0, separator), "UTF-8"),
                            URLDecoder.decode(pair.substring(separator + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A badly encoded pair is left out.
                }
            }
        }
        return parameters;
    }

    /**
     * What the app does with the steps of a sign-in.
     */
    public interface Client {
        /**
         * Called with true when the code exchange starts, and with false when it ends, whether it
         * succeeds or fails.
         */
        void onLoading(boolean isLoading);

        void onErrorMessage(String message);

        /**
         * Receives the new token right after it is set on TwSession and before the session is
         * resumed.
         */
        void saveAuthToken(String authToken);
    }

    /**
     * A request for the login webview: its url and the cookie to send with it.
     */
    public static final class WebViewMetaData {
        private final String fullUrl;
        private final String cookieName;
        private final String cookieValue;

        public WebViewMetaData(String fullUrl, String cookieName, String cookieValue) {
            this.fullUrl = fullUrl;
            this.cookieName = cookieName;
            this.cookieValue = cookieValue;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public String getCookieName() {
            return cookieName;
        }

        public String getCookieValue() {
            return cookieValue;
        }
    }

    /**
     * One sign-in: its PKCE verifier, the state sent to IG, and the redirect the answer must
     * arrive on. It is never changed, only replaced as a whole.
     */
    private static final class Challenge {
        final String codeVerifier;
        final String state;
        final String redirectUri;

        Challenge(String codeVerifier, String state, String redirectUri) {
            this.codeVerifier = codeVerifier;
            this.state = state;
            this.redirectUri = redirectUri;
        }
    }
}
