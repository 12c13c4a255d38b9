/*
 * Event types for completed and failed money movements, under one context.
 */
package tasty.analytics;


public enum MoneyMovementEventType implements EventType {

    Completed,

    Failed;

    @Override
    public String context() {
        return "MoneyMovementEventType";
    }
}
