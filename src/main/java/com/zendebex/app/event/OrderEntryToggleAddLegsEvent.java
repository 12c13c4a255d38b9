/*
 * Field-less event type, built through a constructor that takes a boolean.
 */
package com.zendebex.app.event;

public class OrderEntryToggleAddLegsEvent {
    public OrderEntryToggleAddLegsEvent(boolean show) {
    }
}
