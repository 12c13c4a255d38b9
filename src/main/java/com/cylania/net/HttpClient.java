/*
 * Extends the async client with callback versions of each verb, plus put and JSON put, which
 * report through a Callback instead of returning a state. Two JSON calls instead return a
 * RequestState without a converted body. It also names the Accept and Authorization header keys
 * and the 404 and 500 status codes.
 */
package com.cylania.net;

import com.cylania.util.RequestState;

public interface HttpClient extends AsyncHttpClient {
    String ACCEPT_HEADER_KEY = "Accept";

    String AUTHORIZATION_HEADER_KEY = "Authorization";

    int HTTP_INTERNAL_ERROR = 500;

    int HTTP_NOT_FOUND = 404;

    <T> void delete(String urlPath, RequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback);

    <T> void formPost(String urlPath, RequestParameters formParams, ResponseConverter<T> responseConverter, Callback<T> callback);

    <T> void get(String urlPath, RequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback);

    <T> void jsonPatch(String urlPath, JsonRequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback);

    <T> void jsonPost(String urlPath, JsonRequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback);

    RequestState jsonPostWithNoResponseBody(String urlPath, JsonRequestParameters parameters);

    <T> void jsonPut(String urlPath, JsonRequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback);

    RequestState jsonPutWithNoResponseBody(String urlPath, JsonRequestParameters parameters);

    <T> void put(String urlPath, RequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback);

    /**
     * Receives one request's outcome. onException is for a thrown error. onFailed is for a failed
     * response, with status, message, any conversion error text and headers. onSuccess receives
     * the converted result.
     */
    interface Callback<T> {
        void onException(Object url, Object ex, String message);

        void onFailed(Object url, int responseCode, String responseMessage, String conversionErrorMessage, Headers responseHeaders);

        void onSuccess(T object);
    }
}
