package tasty.mobile.requesttoreview;

import event.EventType2;

/**
 * context() returns the same string for every response, which groups these values as one event
 * type.
 */
public enum RequestToReviewResponse implements EventType2 {
    DISMISSED,
    YES,
    NO;

    @Override
    public String context() {
        return "RequestToReviewResponse";
    }
}
