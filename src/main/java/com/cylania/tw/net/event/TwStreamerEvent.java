/*
 * Carries one streamer message to observers. The base Event holds the source and the EventType,
 * and this class adds the data object and the timestamp; both are set once in the constructor and
 * never change.
 */
package com.cylania.tw.net.event;

import com.cylania.boule.Event;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.net.TwWebSocketStreamer;

/**
 * One event from the TW streamer: its type (the key observers are registered under), the "data"
 * object of the message and the message timestamp.
 */
public class TwStreamerEvent extends Event {
    private final SourceHelper data;
    private final long timestamp;

    public TwStreamerEvent(Object source, TwWebSocketStreamer.EventType eventType, SourceHelper data, long timestamp) {
        super(source, eventType);
        this.data = data;
        this.timestamp = timestamp;
    }

    public SourceHelper getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
