/*
 * Declares HTTP calls by verb. Each takes a URL path, parameters and a ResponseConverter, and
 * returns a WrappedRequestState typed to the converted result instead of taking a callback.
 */
package com.cylania.net;

import com.cylania.util.WrappedRequestState;

public interface AsyncHttpClient {
    <T> WrappedRequestState<T> deleteAsync(String urlPath, RequestParameters parameters, ResponseConverter<T> responseConverter);

    /**
     * Throws UnsupportedOperationException by default, so only implementations that override it
     * support this call.
     */
    default WrappedRequestState<String> fetchRedirectUrl(String urlPath, RequestParameters parameters) {
        throw new UnsupportedOperationException("Only used for IEX client");
    }

    <T> WrappedRequestState<T> formPostAsync(String urlPath, RequestParameters formParams, ResponseConverter<T> responseConverter);

    <T> WrappedRequestState<T> getAsync(String urlPath, RequestParameters parameters, ResponseConverter<T> responseConverter);

    <T> WrappedRequestState<T> jsonPatchAsync(String urlPath, JsonRequestParameters parameters, ResponseConverter<T> responseConverter);

    <T> WrappedRequestState<T> jsonPostAsync(String urlPath, JsonRequestParameters parameters, ResponseConverter<T> responseConverter);
}
