/*
 * Immutable event holding a title string; BaseFragment.updateTitle posts it on the bus.
 */
package com.zendebex.app.event;

public class TitleUpdatedEvent {

    private final String title;

    public TitleUpdatedEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
