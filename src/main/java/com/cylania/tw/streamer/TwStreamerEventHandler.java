/*
 * Contract for streamer handlers: each names its event type, receives events through observe, and
 * registers itself with a streamer via subscribe.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;

public interface TwStreamerEventHandler {
    TwWebSocketStreamer.EventType getEventType();

    void observe(TwStreamerEvent streamerEvent);

    default void subscribe(TwWebSocketStreamer streamer) {
        streamer.addObserver(this);
    }
}
