/*
 * The three prompt answers, usable as analytics events under one context.
 */
package tasty.mobile.requesttoreview;

import tasty.analytics.EventType;

public enum RequestToReviewResponse implements EventType {
    DISMISSED,
    YES,
    NO;

    @Override
    public String context() {
        return "RequestToReviewResponse";
    }
}
