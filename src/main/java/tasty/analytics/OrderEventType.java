/*
 * One order event, full name OrderEventType_DuplicateOrder.
 */
package tasty.analytics;

/**
 * Order actions taken from another trader's order.
 */
public enum OrderEventType implements EventType {
    DuplicateOrder;

    @Override
    public String context() {
        return "OrderEventType";
    }
}
