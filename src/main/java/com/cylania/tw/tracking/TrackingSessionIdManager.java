/*
 * Hands out one tracking id per session user, creating it lazily on the first request and
 * replacing it when the session's user object changes. The user check compares references, so a
 * different TwUser instance for the same account also gets a new id, and a null user after a real
 * user gets a new id as well.
 */
package com.cylania.tw.tracking;

import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.UuidFactory;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * The tracking session id sent with analytics events and web pages. A new id is made whenever the
 * session's user changes, so each login gets its own tracking session.
 */
@Reusable
public class TrackingSessionIdManager {
    private final AppTwSession appTwSession;
    private final UuidFactory uuidFactory;
    private TwUser trackedUser;
    private String trackingSessionId;

    @Inject
    public TrackingSessionIdManager(AppTwSession appTwSession, UuidFactory uuidFactory) {
        this.appTwSession = appTwSession;
        this.uuidFactory = uuidFactory;
    }

    /**
     * synchronized keeps the check and the replacement together, so concurrent callers see the
     * same new id instead of each making one.
     */
    public synchronized String getTrackingSessionId() {
        final TwUser user = appTwSession.getTwUser();
        if (trackingSessionId == null || user != trackedUser) {
            trackedUser = user;
            trackingSessionId = uuidFactory.create();
        }
        return trackingSessionId;
    }
}
