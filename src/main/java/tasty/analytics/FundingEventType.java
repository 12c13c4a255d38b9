/*
 * Deposit steps grouped as "FundingEventType", e.g. FundingEventType_Started.
 */
package tasty.analytics;

/**
 * Steps of the first account deposit.
 */
public enum FundingEventType implements EventType {
    Started,
    Submitted,
    Completed,
    Error;

    @Override
    public String context() {
        return "FundingEventType";
    }
}
