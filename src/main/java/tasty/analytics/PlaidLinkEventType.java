/*
 * The single Plaid link event type; AnalyticsManager sends a State name with it under the key
 * 'state'.
 */
package tasty.analytics;


public enum PlaidLinkEventType implements EventType {
    RelationshipState;

    public enum State {
        Started,
        Exited,
        Completed,
        Rejected,
        Error
    }

    @Override
    public String context() {
        return "PlaidLinkEventType";
    }
}
