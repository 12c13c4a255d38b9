/*
 * Event type with no fields; only its class distinguishes it.
 */
package com.zendebex.app.event;

public class PriceLongPressEvent {
}
