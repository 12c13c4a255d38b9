/*
 * Handles an HTTP failure by always throwing, so onException never returns its boolean.
 */
package com.cylania.net;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class DefaultHttpExceptionHandler implements HttpExceptionHandler {
    @Inject
    public DefaultHttpExceptionHandler() { }

    @Override
    public boolean onException(Object url, Object ex, String message) {
        // Runtime exceptions are rethrown unchanged and other Exceptions are wrapped. Anything
        // else, including an Error or null, becomes a RuntimeException carrying the message.
        if (ex instanceof RuntimeException) {
            throw (RuntimeException) ex;
        } else if (ex instanceof Exception) {
            throw new RuntimeException((Exception) ex);
        }
        throw new RuntimeException(message);
    }
}
