/*
 * Declares an empty abstract class; it adds no state or behaviour to anything extending it.
 */
package com.zendebex.app.view.orderentry;

public abstract class OrderEntryMarkerC {
}
