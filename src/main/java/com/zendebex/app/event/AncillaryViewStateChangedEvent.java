/*
 * Immutable event wrapping one AncillaryViewState passed in at construction. It hands the state
 * back through its getter, and toString embeds that state's own string form.
 */
package com.zendebex.app.event;

import com.zendebex.app.model.AncillaryViewState;

public class AncillaryViewStateChangedEvent {

    private final AncillaryViewState ancillaryViewState;

    public AncillaryViewStateChangedEvent(AncillaryViewState ancillaryViewState) {
        this.ancillaryViewState = ancillaryViewState;
    }

    public AncillaryViewState getAncillaryViewState() {
        return ancillaryViewState;
    }

    @Override
    public String toString() {
        return "AncillaryViewStateChangedEvent{" +
                "ancillaryViewState=" + ancillaryViewState +
                '}';
    }
}
