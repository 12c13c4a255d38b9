/*
 * Turns an OkHttp call outcome into calls on an HttpClient.Callback, and each of those calls is
 * queued through runLoop.next. A successful body is read fully as bytes and converted. A parse
 * failure or a transport IOException goes to onException. A non-success status goes to onFailed
 * with the code, message, body text and headers. Exceptions thrown by onSuccess or onFailed are
 * logged with the HTTP method and url rather than propagated. AsyncOkHttpCallback also uses
 * logWarn.
 */
package com.cylania.runtime.net;

import com.cylania.net.HttpClient;
import com.cylania.net.ResponseConverter;
import com.cylania.util.DoughLogger;
import com.cylania.util.ExceptionUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import tasty.runloop.RunLoop;

public class DefaultOkHttpCallback<T, RequestBodyType> implements Callback {

    private final RunLoop runLoop;
    private final DoughLogger logger;
    public final String url;
    public final RequestBodyType params;
    public final ResponseConverter<T> converter;
    public final HttpClient.Callback<T> callback;

    public DefaultOkHttpCallback(
            RunLoop runLoop,
            DoughLogger logger,
            String url,
            RequestBodyType params,
            ResponseConverter<T> converter,
            HttpClient.Callback<T> callback) {
        this.runLoop = runLoop;
        this.logger = logger;
        this.url = url;
        this.params = params;
        this.converter = converter;
        this.callback = callback;
    }

    private T convert(Call call, Response response, byte[] bytes) {
        try {
            return converter.convert(bytes);
        } catch (Exception e) {
            OkHttpClientImpl.handleParseException(response, e, logger);
            // Reports the parse failure on the run loop with the call; onResponse then skips
            // onSuccess because null is returned.
            String message = e.getMessage();
            runLoop.next(() -> callback.onException(call, e, message));
            return null;
        }
    }

    /**
     * Each name's values are copied into a new list, and names are lower-cased so lookups use
     * lower-case keys; for example, Content-Type is stored as content-type.
     */
    private static Map<String, List<String>> convertHeaders(Headers headers) {
        Map<String, List<String>> headerMap = new HashMap<>();
        for (String name : headers.names()) {
            List<String> values = new ArrayList<>(headers.values(name));
            headerMap.put(name.toLowerCase(), values);
        }
        return headerMap;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // The message is computed before queueing and travels with the call and the original
        // exception.
        String message = stringify(e);
        runLoop.next(() -> callback.onException(call, e, message));
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // note, this might not be the main thread.
        if (response.isSuccessful()) {
            // bytes() reads the whole body into memory. When convert returns null, onSuccess is
            // skipped; if the converter returned null without throwing, no callback method is
            // called at all.
            T responseObject = convert(call, response, response.body().bytes());
            if (responseObject != null) {
                runLoop.next(() -> {
                    try {
                        callback.onSuccess(responseObject);
                    } catch (Exception e) {
                        logger.error("callback.onSuccess " + call.request().method() + " " + url, e);
                    }
                });
            }
        } else {
            logWarn(logger, call, response);
            int code = response.code();
            String message = response.message();
            // The body and headers are captured now because the lambda runs later, after
            // response.close() below.
            String bodyString = response.body().string();
            Headers headers = response.headers();
            runLoop.next(() -> {
                try {
                    // Header conversion sits inside the try, so its exceptions are logged the same
                    // way as those from onFailed.
                    final Map<String, List<String>> headerMap = convertHeaders(headers);
                    // The callback object itself is passed as the request notifier, which gives
                    // the receiver its public url, params, converter and callback fields.
                    callback.onFailed(this, code, message, bodyString, new com.cylania.net.Headers(headerMap));
                } catch (Exception e) {
                    logger.error("callback.onFailed " + call.request().method() + " " + url, e);
                }
            });
        }
        // This is reached after either branch has consumed the body.
        response.close();
    }

    static void logWarn(DoughLogger logger, Call call, Response response) {
        logger.warn("Failed request {} {} - {} {}",
                call.request().method(),
                call.request().url(),
                response.code(),
                response.message());
    }

    static String stringify(IOException e) {
        if (
                e instanceof UnknownHostException ||
                        e instanceof SocketTimeoutException
        ) {
            // host lookup failures and timeouts mean the servers could not be reached
            return "Unable to contact servers. Please check your internet connection.";
        }
        // Every other IOException, for example a refused connection, is rendered by
        // ExceptionUtil.toString.
        return ExceptionUtil.toString(e);
    }
}
