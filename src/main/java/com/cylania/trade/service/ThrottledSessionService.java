/*
 * Wraps a SessionService to restrict login and validation calls. Only one login may be
 * outstanding: the delegate's result must also be a RequestState, and its completion clears the
 * active login. Session validations are coalesced: callers share one pending RequestState until a
 * one-second throttle runs the real validation and syncs the shared state with its result. Logout
 * is passed straight through.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.TradingUser;
import com.cylania.util.RequestState;

import java.util.concurrent.TimeUnit;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

/**
 * Session service that allows only one login request at a time and throttles session validation
 */
public class ThrottledSessionService implements SessionService {

    private final SessionService delegate;

    /**
     * This variable is set to non-null only when a login request is active
     */
    private TradingUser activeLoginRequest = null;
    /**
     * Shared by every validateCurrentSession call until the real validation completes.
     */
    private RequestState queuedValidateCurrentSessionRequest;

    private final Throttle validateCurrentSessionThrottle;

    public ThrottledSessionService(RunLoop loop, SessionService delegate) {
        this.delegate = delegate;
        // Throttle delay of one second, converted to milliseconds.
        this.validateCurrentSessionThrottle = new Throttle(loop, TimeUnit.SECONDS.toMillis(1), () -> {
            RequestState realRequest = delegate.validateCurrentSession();
            realRequest.addCompleteListener((e) -> {
                // Syncs all waiting callers with the real result, then clears the field so the
                // next call schedules a new validation.
                if (queuedValidateCurrentSessionRequest != null) {
                    queuedValidateCurrentSessionRequest.syncWithAnotherRequest(realRequest);
                    queuedValidateCurrentSessionRequest = null;
                }
            });
        });
    }

    @Override
    public TradingUser login(String username, String password) {
        // Rejects a second login until the first one's completion listener has cleared the field.
        if (activeLoginRequest != null) {
            throw new IllegalStateException("Only one active login request at a time is allowed");
        }

        activeLoginRequest = delegate.login(username, password);

        // The single-login rule depends on a completion callback, which only a RequestState
        // provides.
        if (!(activeLoginRequest instanceof RequestState)) {
            throw new IllegalStateException("Unable to throttle login request because return type is not a " +
                    "RequestState: " + activeLoginRequest);
        }

        ((RequestState) activeLoginRequest).addCompleteListener((e) -> {
            activeLoginRequest = null;
        });

        return activeLoginRequest;
    }

    @Override
    public RequestState logout() {
        return delegate.logout();
    }

    @Override
    public RequestState validateCurrentSession() {
        // A validation is already pending, so the caller shares it instead of scheduling another.
        RequestState rs = queuedValidateCurrentSessionRequest;

        if (rs != null) {
            return rs;
        }

        queuedValidateCurrentSessionRequest = new RequestState();
        validateCurrentSessionThrottle.schedule();
        return queuedValidateCurrentSessionRequest;
    }
}
