/*
 * Set of alert kinds that an AlertsEvent carries as its type.
 */
package com.zendebex.app.bus.events

enum class AlertType {
    Success,
    Failed,
    Info,
    Warning,
    Error,
    Working,
    Canceled,
    Filled,
    Rejected,
}
