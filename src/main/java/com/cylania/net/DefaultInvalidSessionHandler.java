/*
 * Reacts to an invalid session by throwing InvalidSessionException, so control leaves the caller
 * unless it catches it.
 */
package com.cylania.net;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class DefaultInvalidSessionHandler implements InvalidSessionHandler {
    @Inject
    public DefaultInvalidSessionHandler() { }

    @Override
    public void onInvalidSession() {
        throw new InvalidSessionException();
    }
}
