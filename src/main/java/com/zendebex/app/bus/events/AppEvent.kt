/*
 * Marker type for events sent on AppEventBus.
 */
package com.zendebex.app.bus.events

interface AppEvent : Event
