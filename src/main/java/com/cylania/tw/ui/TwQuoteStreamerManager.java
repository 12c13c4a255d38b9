/*
 * Declares the controls of the quote streamer. connect, reconnect and close each return a
 * RequestState that the caller can track, and the state property lets observers follow the
 * connection.
 */
package com.cylania.tw.ui;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.SocketStateSupport;
import com.cylania.util.RequestState;

/**
 * Control of the quote streamer connection of a TW session, as an observable object whose
 * streamerState key tells of every connection state change.
 */
public interface TwQuoteStreamerManager extends Bouleable {
    RequestState close();

    RequestState connect();

    /**
     * True while the quote streamer connection is open.
     */
    boolean isConnected();

    RequestState reconnect();

    ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty();
}
