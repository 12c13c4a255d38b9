/*
 * Callback for an invalid session; one-time password validation throws
 * UnsupportedOperationException unless overridden.
 */
package com.cylania.net;

public interface InvalidSessionHandler {
    void onInvalidSession();

    default void onValidateOneTimePassword() {
        throw new UnsupportedOperationException();
    }
}
