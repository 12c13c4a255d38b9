/*
 * Posts an OAuth authorization code, together with its verifier, redirect uri and source, as a
 * form to the TW sessions path and turns the reply into a TwUser. createSession returns right away
 * with an empty user, and the callback fills that same object later, so callers must watch the
 * user for a loaded or error state. On success the body is parsed into the user and the user is
 * marked loaded; on failure the status is recorded along with either the server's error body or a
 * generic message; an exception records only its message.
 */
package com.cylania.tw.ui.ig;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.Headers;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.tw.service.TwSessionService;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * Backend calls of the IG OAuth login, made through the TW HTTP client. Its requests are made by
 * AtIGOAuthManager.
 */
@Reusable
public class AtIGOAuthService {
    /**
     * Path of the IG sign-in session exchange on the TW service.
     */
    private static final String[] SESSIONS_PATH = new String[] {TwSessionService.SESSIONS, "ig-oauth"};

    private final TwHttpClient twHttpClient;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public AtIGOAuthService(TwHttpClient twHttpClient, JsonResponseConverter jsonResponseConverter) {
        this.twHttpClient = twHttpClient;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    /**
     * Exchanges the authorization code of an IG sign-in for a session. The code verifier proves
     * the exchange comes from the one who asked for the code (PKCE). The returned user is empty at
     * first and is filled, with its session token, once the response arrives.
     */
    public TwUser createSession(String authorizationCode, String codeVerifier, String redirectUri, String source) {
        final RequestParameters requestParameters = new RequestParameters();
        requestParameters.add("code", authorizationCode);
        requestParameters.add("code-verifier", codeVerifier);
        requestParameters.add("redirect-uri", redirectUri);
        requestParameters.add("source", source);
        // The user is created before the post so the callback can hold it and fill it in; the
        // caller gets this same instance back.
        final TwUser user = new TwUser();
        twHttpClient.rawFormPost(requestParameters, new SessionCallback(user), SESSIONS_PATH);
        return user;
    }

    private final class SessionCallback implements HttpClient.Callback<SourceHelper> {
        private final TwUser user;

        SessionCallback(TwUser user) {
            this.user = user;
        }

        @Override
        public void onException(Object url, Object ex, String message) {
            // Only the message is kept; no status code is set on this path.
            user.setErrorMessage(message);
        }

        @Override
        public void onFailed(Object url, int responseCode, String responseMessage, String conversionErrorMessage, Headers responseHeaders) {
            // The status is stored before the body is looked at, so it is kept even when the body
            // is not JSON.
            user.setStatusCode(responseCode);
            // A JSON error body gives the server's message; anything else reports the status.
            final SourceHelper data = responseMessage == null ? null : jsonResponseConverter.convert(responseMessage);
            // A JSON body without an error field is treated like a non-JSON one; for example, a
            // 500 with a plain text body gives "IG sign in failed (500)".
            if (data != null && data.hasField("error")) {
                TwResponseParserUtil.parseSingular(user, TwSessionService.USER_PARSER, data);
            } else {
                user.setErrorMessage("IG sign in failed (" + responseCode + ")", responseCode);
            }
        }

        @Override
        public void onSuccess(SourceHelper data) {
            TwResponseParserUtil.parseSingular(user, TwSessionService.USER_PARSER, data);
            // setLoaded comes after parsing, so a user seen as loaded already has its parsed
            // fields.
            user.setLoaded();
        }
    }
}
