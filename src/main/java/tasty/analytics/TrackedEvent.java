/*
 * The value handed to AnalyticsClient.track: an EventType plus a property map. The map is built
 * with withProperty and read by clients through getProperties.
 */
package tasty.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * One event to send: its type and a mutable property map that clients may add to.
 */
public class TrackedEvent {
    private final EventType type;
    /**
     * Always a HashMap owned by this event, made by both factories, so null keys and values are
     * accepted.
     */
    private final Map<String, Object> properties;

    private TrackedEvent(final EventType type, final Map<String, Object> properties) {
        this.type = type;
        this.properties = properties;
    }

    public static TrackedEvent create(final EventType type) {
        return new TrackedEvent(type, new HashMap<>());
    }

    /**
     * The properties are copied, so later changes to the given map do not reach the event.
     */
    public static TrackedEvent createWithProperties(final EventType type, final Map<String, Object> properties) {
        return new TrackedEvent(type, new HashMap<>(properties));
    }

    /**
     * Puts into this event's own map and returns this, so calls chain. An existing key is
     * overwritten.
     */
    public TrackedEvent withProperty(final String key, final Object value) {
        properties.put(key, value);
        return this;
    }

    public EventType getType() {
        return type;
    }

    /**
     * Returns the live map, not a copy, so a change made by one client is seen by the clients
     * after it.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }
}
