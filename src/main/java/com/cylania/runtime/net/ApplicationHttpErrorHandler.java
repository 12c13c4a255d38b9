/*
 * Hooks for two kinds of invalid session and for HTTP failures, where the failure hook returns a
 * boolean.
 */
package com.cylania.runtime.net;

public interface ApplicationHttpErrorHandler {

    void handleTdaInvalidSession();

    void handleDoughInvalidSession();

    boolean handleHttpFailure(Object requestNotifier, int code, String message, String bodyString);
}
