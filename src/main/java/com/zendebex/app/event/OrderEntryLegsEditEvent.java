/*
 * Event type holding a single nullable Boolean field named active.
 */
package com.zendebex.app.event;

public class OrderEntryLegsEditEvent {
    private Boolean active;
}
