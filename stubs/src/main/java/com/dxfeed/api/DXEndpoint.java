// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.api;

import com.dxfeed.api.impl.DXEndpointImpl;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * A connection to a data source, with the feed whose subscriptions it serves. State changes are
 * told to PropertyChangeListeners as changes of the property "state".
 */
public abstract class DXEndpoint implements AutoCloseable {
    /**
     * Only FEED exists here; the real Role also has ON_DEMAND_FEED, STREAM_FEED, PUBLISHER,
     * STREAM_PUBLISHER and LOCAL_HUB.
     */
    public enum Role {
        FEED
    }

    public enum State {
        NOT_CONNECTED, CONNECTING, CONNECTED, CLOSED
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public abstract void addStateChangeListener(PropertyChangeListener listener);

    @Override
    public abstract void close();

    /**
     * Connects to the address, e.g. {@code dxlink:wss://host/path[login=dxlink:token]}; an open
     * connection is dropped first.
     */
    public abstract DXEndpoint connect(String address);

    /**
     * Drops the connection; the subscriptions stay and are sent again on the next connect.
     */
    public abstract void disconnect();

    public abstract DXFeed getFeed();

    public abstract State getState();

    public abstract void removeStateChangeListener(PropertyChangeListener listener);

    public static class Builder {
        private final Properties properties = new Properties();
        private String name;
        private Role role = Role.FEED;

        Builder() {
        }

        public DXEndpoint build() {
            return new DXEndpointImpl(name, role, properties);
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withProperty(String key, String value) {
            properties.setProperty(key, value);
            return this;
        }

        public Builder withRole(Role role) {
            this.role = role;
            return this;
        }
    }
}
