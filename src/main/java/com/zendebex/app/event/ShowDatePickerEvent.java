/*
 * Immutable event holding one java.util.Date, returned as given by getCurrentTif.
 */
package com.zendebex.app.event;

import java.util.Date;

public class ShowDatePickerEvent {

    private final Date currentTif;

    public ShowDatePickerEvent(Date currentTif) {
        this.currentTif = currentTif;
    }

    public Date getCurrentTif() {
        return currentTif;
    }
}
