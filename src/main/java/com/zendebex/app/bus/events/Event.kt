/*
 * Marker type that bounds every bus's event type.
 */
package com.zendebex.app.bus.events

interface Event
