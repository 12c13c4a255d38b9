/*
 * Handles the result of a login request by writing everything into the TwUser, which serves as
 * both the result and the request state. A successful body is parsed and the user is marked
 * loaded. A failure records the status code, then leads to a two-factor prompt, a fixed
 * server-unavailable message for 5xx codes, or parsing of the error body. An exception sets an
 * error message only when the injected handler agrees.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.Headers;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.TwNetAuthorizationUtil;
import com.cylania.tw.model.TwTwoFactorMethod;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestStateModelParser;

import java.net.HttpURLConnection;

public class TwSessionLoginCallback implements HttpClient.Callback<SourceHelper> {
    /**
     * Shown for any response code of 500 or above, with the code stored alongside it.
     */
    public static final String SERVER_UNAVAILABLE = "Unable to contact Acmebroker servers. Your account may be locked. Please call the trade desk at 555-555-0100 to unlock your account.";

    protected final TwUser user;
    protected final RequestStateModelParser<TwUser> parser;
    protected final HttpExceptionHandler httpExceptionHandler;
    protected final JsonResponseConverter jsonResponseConverter;

    public TwSessionLoginCallback(TwUser user, RequestStateModelParser<TwUser> parser, JsonResponseConverter jsonResponseConverter, HttpExceptionHandler httpExceptionHandler) {
        this.user = user;
        this.parser = parser;
        this.httpExceptionHandler = httpExceptionHandler;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    @Override
    public void onSuccess(SourceHelper data) {
        TwResponseParserUtil.parseSingular(user, parser, data);
        user.setLoaded();
    }

    /**
     * True only for codes 400 to 499 whose OTP header value is in the authorization-required set;
     * for example, 401 with a listed value qualifies, while 500 never does.
     */
    private boolean isOtpRequired(int responseCode, Headers headers) {
        return responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR
                && TwNetAuthorizationUtil.AUTHORIZATION_REQUIRED_RESPONSES.contains(headers.get("X-Zendebex-OTP"));
    }

    @Override
    public void onException(Object request, Object response, String exception) {
        // The handler decides whether the exception reaches the user; when it returns false, the
        // user's state is left unchanged.
        if (httpExceptionHandler.onException(request, response, exception)) {
            user.setErrorMessage(exception);
        }
    }

    @Override
    public void onFailed(Object message, int responseCode, String exception, String responseMessage, Headers headers) {
        // Recorded before branching, so every failure path keeps the HTTP code.
        user.setStatusCode(responseCode);
        if (isOtpRequired(responseCode, headers)) {
            String otp = headers.get("X-Zendebex-OTP");
            user.setTwoFactorMethod(new TwTwoFactorMethod(true, TwTwoFactorMethodType.parseHeaderValue(otp)));
            user.setError(true);
        } else if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Server error
            user.setErrorMessage(SERVER_UNAVAILABLE, responseCode);
        } else {
            // Codes below 400, and 4xx responses without a listed OTP value, land here; the error
            // body is parsed into the user as a success body would be, but setLoaded is not
            // called.
            SourceHelper data = jsonResponseConverter.convert(responseMessage);
            TwResponseParserUtil.parseSingular(user, parser, data);
        }
    }
}
