/*
 * Stores, queries and clears the tracked status of events, keyed by event type string.
 */
package tasty.analytics.store;

public interface AnalyticsManagerStore {
    AnalyticsEventTrackedStatus isEventTracked(String eventType);

    void removeEvent(String eventType);

    void trackEvent(String eventType);
}
