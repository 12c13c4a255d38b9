/*
 * One screen event, full name ScreenEventType_DidAppear, shared by every screen.
 */
package tasty.analytics;

/**
 * Screen events; the screen is named in the screen_name property.
 */
public enum ScreenEventType implements EventType {
    DidAppear;

    @Override
    public String context() {
        return "ScreenEventType";
    }
}
