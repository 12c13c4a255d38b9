/*
 * Marker type for events carried by OptionsTableEventBus.
 */
package com.zendebex.app.bus.events

interface OptionsTableEvent : Event
