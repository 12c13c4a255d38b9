/*
 * Declares a streaming connection that callers open and close, each call returning a RequestState,
 * and whose socket state transitions can be observed per state through registered observers.
 */
package com.cylania.ui.net;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.net.SocketStateSupport;
import com.cylania.util.RequestState;

public interface BrokerageStreamer {

    RequestState connect( );

    RequestState close( );

    boolean isClosed( );

    Observer< Event > registerSocketStateObserver( SocketStateSupport.State state, Observer<Event> listener );

    void unregisterSocketStateObserver( SocketStateSupport.State state, Observer<Event> listener );



}
