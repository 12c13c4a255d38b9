/*
 * Contract every analytics back end implements: record one event and set the user id.
 */
package tasty.analytics;


public interface AnalyticsClient {
    void track(TrackedEvent event);

    void setUserId(String user);
}
