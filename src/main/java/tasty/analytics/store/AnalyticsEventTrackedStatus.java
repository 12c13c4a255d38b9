/*
 * Two constants, so a stored status is either TRUE or FALSE.
 */
package tasty.analytics.store;

/**
 * Whether an event was already tracked, as kept by AnalyticsManagerStore.
 */
public enum AnalyticsEventTrackedStatus {
    TRUE,
    FALSE
}
