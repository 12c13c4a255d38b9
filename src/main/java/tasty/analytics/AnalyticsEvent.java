/*
 * App-wide event types grouped as "AnalyticsEvent", so fullName gives e.g. AnalyticsEvent_Login.
 */
package tasty.analytics;

/**
 * App-wide events: session start and end, and the first open and first login markers.
 */
public enum AnalyticsEvent implements EventType {
    Login,
    Logout,
    FirstOpen,
    FirstLogin;

    @Override
    public String context() {
        return "AnalyticsEvent";
    }
}
