package com.cylania.ui.manager;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.SocketStateSupport;
import com.cylania.util.RequestState;

/**
 * Streamer control exposed as an observable object; streamerState is the key observers register
 * on.
 */
public interface BrokerageStreamerManager extends Bouleable {
    public static enum Property implements Key {
        streamerState
    }

    /**
     * Closes the streamers.
     */
    public RequestState close();

    /**
     * Connects the streamers.
     */
    public RequestState connect();

    /**
     * Obtains the current streamer state.
     */
    public SocketStateSupport.State getStreamerState();

    /**
     * Indicates if the streamers are closed.
     */
    public boolean isClosed();

    /**
     * Indicates if the last streamers closing was an explicit closing (vs. a disconnect).
     */
    public boolean isExplicitCloseRequested();

    /**
     * Attempts to reconnect any streamers that are managed. When the reconnect attempt is finished, will complete/fail the response.
     */
    public RequestState reconnect();

    /**
     * Observable view of the same value returned by getStreamerState.
     */
    public ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty();
}
