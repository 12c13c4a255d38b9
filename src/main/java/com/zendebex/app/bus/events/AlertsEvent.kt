/*
 * Alert event carrying a kind, a message, an optional title and a displayNow flag.
 */
package com.zendebex.app.bus.events

class AlertsEvent(val type: AlertType, val title: String = "", val message: String, val displayNow: Boolean = false) : Event
