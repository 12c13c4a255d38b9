/*
 * Turns an OkHttp call outcome into updates on a WrappedRequestState, converting the body with the
 * ResponseConverter. OkHttp calls onFailure or onResponse, and every state change and
 * session-handler call is queued through runLoop.next rather than made directly. On a non-success
 * status the error body is still converted and stored as a value, a 401 queues one of the session
 * handler's hooks, and then the message and status code are recorded as an error.
 */
package com.cylania.runtime.net;

import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.ResponseConverter;
import com.cylania.net.TwNetAuthorizationUtil;
import com.cylania.util.DoughLogger;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.WrappedRequestState;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tasty.runloop.RunLoop;

/**
 * Combination of WrappedRequestState and the parser.
 * Errors and successes are sent to the same place.
 */
public class AsyncOkHttpCallback<T> implements Callback {

    private final RunLoop runLoop;
    private final DoughLogger logger;
    private final ResponseConverter<T> converter;
    private final WrappedRequestState<T> requestState;
    private final InvalidSessionHandler invalidSessionHandler;

    public AsyncOkHttpCallback(
            RunLoop runLoop,
            DoughLogger logger,
            ResponseConverter<T> converter,
            WrappedRequestState<T> requestState,
            InvalidSessionHandler invalidSessionHandler) {

        this.runLoop = runLoop;
        this.logger = logger;
        this.converter = converter;
        this.requestState = requestState;
        this.invalidSessionHandler = invalidSessionHandler;
    }

    /**
     * Returns null when the converter throws, after passing the exception to
     * OkHttpClientImpl.handleParseException. onResponse treats any null, thrown or returned, as a
     * parse failure.
     */
    private T convert(Response response, InputStream byteStream) {
        try {
            return converter.convert(byteStream);
        } catch (Exception e) {
            OkHttpClientImpl.handleParseException(response, e, logger);
            return null;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure carries no HTTP status, so -1 is passed as the code.
        setRequestStateError(-1, ExceptionUtil.toString(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            // try-with-resources closes the body once its stream has been read.
            try (
                    ResponseBody body = response.body()
            ) {
                T responseObject = convert(response, body.byteStream());
                // A null here gives the fixed "Failed to parse response" message with no status
                // code.
                if (responseObject == null) {
                    runLoop.next(() -> requestState.setErrorMessage("Failed to parse response"));
                } else {
                    runLoop.next(() -> requestState.setLoaded(responseObject));
                }
            }
        } else {
            DefaultOkHttpCallback.logWarn(logger, call, response);

            int code = response.code();
            String message = response.message();

            // the error body may still carry a parseable value
            try (
                    ResponseBody body = response.body()
            ) {
                // If conversion throws, no value is set and the 401 and error handling below still
                // run.
                T responseObject = converter.convert(body.byteStream());
                runLoop.next(() -> requestState.setValue(responseObject));
            } catch (Exception e) {
                // ignore
            }

            // A 401 whose X-Zendebex-OTP header value is in AUTHORIZATION_REQUIRED_RESPONSES asks
            // for a one-time password. Any other 401 is reported as an invalid session.
            if (401 == code) {
                String otp = response.headers().get("X-Zendebex-OTP");
                if (TwNetAuthorizationUtil.AUTHORIZATION_REQUIRED_RESPONSES.contains(otp)) {
                    runLoop.next(invalidSessionHandler::onValidateOneTimePassword);
                } else {
                    runLoop.next(invalidSessionHandler::onInvalidSession);
                }
            }

            // This runs for every non-success status, including 401, after any session hook has
            // been queued.
            setRequestStateError(code, message);
        }
    }

    /**
     * Both onFailure and the non-success branch of onResponse report errors through this method,
     * which subclasses may override.
     */
    protected void setRequestStateError(int code, String message) {
        runLoop.next(() -> requestState.setErrorMessage(message, code));
    }
}
