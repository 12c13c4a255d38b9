/*
 * Declares the contract of a quote streamer. It covers connecting with a URL and a token, closing,
 * pinging and checking whether it is closed, plus per-symbol candle subscriptions keyed by a time
 * value. Observers for auth, socket-state and data events each have a register method that returns
 * an Observer and an unregister counterpart taking the same key and listener.
 */
package com.cylania.dx.net;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.dx.net.eventSchema.DataEvent;
import com.cylania.net.QuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.util.RequestState;

public interface DXFeedStreamer extends QuoteStreamer {

    /**
     * The URL comes before the token, which is the reverse of the parameter order in
     * DxFeedNativeStreamer.connect.
     */
    RequestState connect(String tokenApiQuoteUrl, String dxToken);

    RequestState close();

    RequestState sendPing();

    RequestState unsubscribeFromCandleData(String symbol, long time);

    RequestState subscribeToCandleData(String symbol, long time);

    Observer<Event> registerAuthObserver(Observer<Event> listener);

    Observer<Event> registerSocketStateObserver(SocketStateSupport.State state, Observer<Event> listener);

    Observer<DataEvent> registerDataServiceObserver(DxDataType type, Observer<DataEvent> observer);

    void unregisterSocketStateObserver(SocketStateSupport.State state, Observer<Event> listener);

    void unregisterAuthObserver(Observer<Event> listener);

    void unregisterDataServiceObserver(DxDataType full, Observer<DataEvent> observer);

    boolean isClosed();
}
