/*
 * The single lifecycle event type; AnalyticsManager sends a State name with it as
 * application_state.
 */
package tasty.analytics;


public enum AppLifecycleEventType implements EventType {
    LifecycleState;

    public enum State {
        Launch,
        Background,
        Foreground,
        Terminate
    }

    @Override
    public String context() {
        return "AppLifecycleEventType";
    }
}
