/*
 * Shared HTTP callback that records failures on its target. Exceptions pass through an exception
 * handler, and failed statuses are mapped onto the target's status code and error message when the
 * target is a RequestState. A 401 also reports an invalid session. Subclasses supply onSuccess and
 * can override parseErrorJsonResponse.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.Headers;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwErrorParser;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import tasty.common.util.TextCase;

public abstract class BaseTwHttpCallback<R, T> implements HttpClient.Callback<SourceHelper> {
    protected final R target;
    protected final RequestStateParser<T, SourceHelper> parser;
    private final InvalidSessionHandler invalidSessionHandler;
    protected final HttpExceptionHandler httpExceptionHandler;
    protected final JsonResponseConverter jsonResponseConverter;

    public BaseTwHttpCallback(R target, RequestStateParser<T, SourceHelper> parser,
                              InvalidSessionHandler invalidSessionHandler,
                              HttpExceptionHandler httpExceptionHandler,
                              JsonResponseConverter jsonResponseConverter) {
        this.target = target;
        this.parser = parser;
        this.invalidSessionHandler = invalidSessionHandler;
        this.httpExceptionHandler = httpExceptionHandler;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    @Override
    public void onException(Object request, Object response, String exception) {
        // The message is recorded only when the handler returns true, and only for RequestState
        // targets.
        if (httpExceptionHandler.onException(request, response, exception)) {
            if (target instanceof RequestState) {
                ((RequestState) target).setErrorMessage(exception);
            }
        }
    }

    @Override
    public void onFailed(Object request, int statusCode, String statusLine, String response, Headers headers) {
        // The session handler runs first, then the 401 is recorded on the target like any other
        // failure.
        if (statusCode == 401) {
            invalidSessionHandler.onInvalidSession();
        }

        if (target instanceof RequestState) {
            RequestState r = (RequestState) target;

            r.setStatusCode(statusCode);

            // Cases are checked in order: any 5xx gets a fixed connectivity message, 404 gets "Not
            // Found", a body with text is parsed as a JSON error, and a body without text is
            // stored as the message unchanged.
            if (statusCode >= 500) {
                r.setErrorMessage("Unable to contact servers. Please check your internet connection.");
            } else if (statusCode == 404) {
                r.setErrorMessage("Not Found", statusCode);
            } else if (TextCase.hasText(response)) {
                try {
                    SourceHelper source = jsonResponseConverter.convert(response);

                    parseErrorJsonResponse(r, source);
                    // A body without an "error" object leaves the state as it was, so it fails
                    // with the status alone rather than never completing.
                    if (!r.isCompleted()) {
                        r.setError(true);
                    }
                } catch (RuntimeException e) {
                    r.setErrorMessage("Invalid response", statusCode);
                }
            } else {
                r.setErrorMessage(response, statusCode);
            }
        }
    }

    /**
     * Hook for subclasses whose error bodies need a different parser.
     */
    protected void parseErrorJsonResponse(RequestState requestState, SourceHelper source) {
        TwErrorParser.INSTANCE.parse(requestState, source);
    }
}
