/*
 * Gets a URL string from a request notifier: the request URL for an OkHttp Call, and toString()
 * for anything else.
 */
package com.cylania.runtime.net;

import okhttp3.Call;

public enum HttpRequestUtil {
    $;

    public static String extractRequestUrl(Object requestNotifier) {
        if (requestNotifier instanceof Call) {
            return ((Call) requestNotifier).request().url().toString();
        } else {
            return requestNotifier.toString();
        }
    }
}
