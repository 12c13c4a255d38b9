/*
 * Forwards every session call to a per-thread AppTwSession, so work running on different threads
 * keeps separate tokens and users.
 */
package com.cylania.tw.net;

import com.cylania.tw.model.TwUser;

public class ServerTwSession implements TwSession {
    /**
     * Each thread gets a fresh AppTwSession on its first access, and values set on one thread are
     * not visible on another.
     */
    private static final ThreadLocal<TwSession> threadLocal = new ThreadLocal<TwSession>() {
        @Override
        protected TwSession initialValue() {
            return new AppTwSession();
        }
    };

    @Override
    public void clear() {
        getThreadLocalInstance().clear();
    }

    @Override
    public String getAuthToken() {
        return getThreadLocalInstance().getAuthToken();
    }

    public TwSession getThreadLocalInstance() {
        return threadLocal.get();
    }

    @Override
    public TwUser getTwUser() {
        return getThreadLocalInstance().getTwUser();
    }

    @Override
    public void setAuthToken(String authToken) {
        getThreadLocalInstance().setAuthToken(authToken);
    }

    @Override
    public void setTwUser(TwUser user) {
        getThreadLocalInstance().setTwUser(user);
    }
}
