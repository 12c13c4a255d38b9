/*
 * HTTP callback that only records the outcome on the RequestState it was given. Success marks the
 * state loaded and ignores the result. An exception records its text with code -1, and a failed
 * response records the error body with the HTTP status.
 */
package com.cylania.tw.net;

import com.cylania.net.Headers;
import com.cylania.net.HttpClient;
import com.cylania.util.RequestState;

public class TwSimpleHttpCallback<T> implements HttpClient.Callback<T> {
    private final RequestState requestState;

    public TwSimpleHttpCallback(RequestState requestState) {
        this.requestState = requestState;
    }

    @Override
    public void onException(Object request, Object errorObject, String x) {
        requestState.setErrorMessage(x, -1);
    }

    @Override
    public void onFailed(Object request, int status, String errorBody, String stausText, Headers headers) {
        requestState.setErrorMessage(errorBody, status);
    }

    @Override
    public void onSuccess(T result) {
        requestState.setLoaded();
    }
}
