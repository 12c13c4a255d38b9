/*
 * Event types carry a name and a group. fullName joins them, e.g. FunnelEventType_Completed and
 * FundingEventType_Completed.
 */
package tasty.analytics;

/**
 * An analytics event type; implemented by enums, so name() is the constant's name and context()
 * names the group it belongs to.
 */
public interface EventType {
    /**
     * Matches Enum.name(), so enum implementers need not write it.
     */
    String name();

    String context();

    /**
     * The context and the name joined, so equal names in different groups stay apart.
     */
    default String fullName() {
        return context() + "_" + name();
    }
}
