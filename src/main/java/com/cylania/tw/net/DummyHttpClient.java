/*
 * HttpClient that performs no requests. Callback-style methods return without calling the
 * callback, so a caller waiting on it is never notified. Methods that return a state return one
 * that has already failed with the message "unsupported".
 */
package com.cylania.tw.net;

import com.cylania.net.HttpClient;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.RequestParameters;
import com.cylania.net.ResponseConverter;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

public class DummyHttpClient implements HttpClient {
    /**
     * Does nothing: the callback never receives onSuccess, onFailed or onException.
     */
    @Override
    public <T> void delete(String url, RequestParameters parameters,
                           ResponseConverter<T> responseConverter, Callback<T> callback) {

    }

    /**
     * Returns an error state at once rather than a pending one, so awaiting code sees the failure
     * immediately.
     */
    @Override
    public <T> WrappedRequestState<T> deleteAsync(String url, RequestParameters parameters,
                                                  ResponseConverter<T> responseConverter) {
        return WrappedRequestState.wrappedError("unsupported");
    }

    /**
     * Like delete, ignores both the request and the callback.
     */
    @Override
    public <T> void formPost(String url, RequestParameters parameters,
                             ResponseConverter<T> responseConverter, Callback<T> callback) {

    }

    @Override
    public <T> WrappedRequestState<T> formPostAsync(String url, RequestParameters parameters,
                                                    ResponseConverter<T> responseConverter) {
        return WrappedRequestState.wrappedError("unsupported");
    }

    /**
     * Same no-op; get requests never reach a server.
     */
    @Override
    public <T> void get(String url, RequestParameters parameters,
                        ResponseConverter<T> responseConverter, Callback<T> callback) {

    }

    @Override
    public <T> WrappedRequestState<T> getAsync(String url, RequestParameters parameters,
                                               ResponseConverter<T> responseConverter) {
        return WrappedRequestState.wrappedError("unsupported");
    }

    /**
     * No-op for JSON PATCH; the callback is dropped.
     */
    @Override
    public <T> void jsonPatch(String url, JsonRequestParameters parameters,
                              ResponseConverter<T> responseConverter, Callback<T> callback) {

    }

    /**
     * Same immediate "unsupported" error as the other async methods.
     */
    @Override
    public <T> WrappedRequestState<T> jsonPatchAsync(String url, JsonRequestParameters parameters,
                                                     ResponseConverter<T> responseConverter) {
        return WrappedRequestState.wrappedError("unsupported");
    }

    /**
     * No-op for JSON POST.
     */
    @Override
    public <T> void jsonPost(String url, JsonRequestParameters parameters,
                             ResponseConverter<T> responseConverter, Callback<T> callback) {

    }

    @Override
    public <T> WrappedRequestState<T> jsonPostAsync(String url, JsonRequestParameters parameters,
                                                    ResponseConverter<T> responseConverter) {
        return WrappedRequestState.wrappedError("unsupported");
    }

    /**
     * Returns a plain RequestState, not a wrapped one, already failed with "unsupported".
     */
    @Override
    public RequestState jsonPostWithNoResponseBody(String url, JsonRequestParameters parameters) {
        return RequestState.error("unsupported");
    }

    /**
     * No-op for JSON PUT.
     */
    @Override
    public <T> void jsonPut(String url, JsonRequestParameters parameters,
                            ResponseConverter<T> responseConverter, Callback<T> callback) {

    }

    /**
     * Fails at once, like jsonPostWithNoResponseBody.
     */
    @Override
    public RequestState jsonPutWithNoResponseBody(String url, JsonRequestParameters parameters) {
        return RequestState.error("unsupported");
    }

    /**
     * No-op; unlike the other request kinds, put has no state-returning counterpart here.
     */
    @Override
    public <T> void put(String url, RequestParameters parameters,
                        ResponseConverter<T> responseConverter, Callback<T> callback) {

    }
}
