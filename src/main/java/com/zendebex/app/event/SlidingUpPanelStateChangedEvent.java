/*
 * Immutable event carrying one SlideUpPanelLayout.PanelState value passed at construction,
 * readable through getNewState.
 */
package com.zendebex.app.event;

import com.zendebex.app.layout.SlideUpPanelLayout;

public class SlidingUpPanelStateChangedEvent {

    private final SlideUpPanelLayout.PanelState newState;

    public SlidingUpPanelStateChangedEvent(SlideUpPanelLayout.PanelState newState) {
        this.newState = newState;
    }

    public SlideUpPanelLayout.PanelState getNewState() {
        return newState;
    }
}
