/*
 * Hook called with the URL, exception and message when an HTTP call throws.
 */
package com.cylania.net;

public interface HttpExceptionHandler {
    boolean onException(Object url, Object ex, String message);
}
