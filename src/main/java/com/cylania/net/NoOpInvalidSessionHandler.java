/*
 * Enum singleton that ignores invalid sessions; one-time password validation still throws by
 * default.
 */
package com.cylania.net;

public enum NoOpInvalidSessionHandler implements InvalidSessionHandler {
    INSTANCE;

    @Override
    public void onInvalidSession() {
    }
}
