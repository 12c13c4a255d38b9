/*
 * Maps each notification level to the alert kind of the same name; no other alert kind is produced
 * here.
 */
package com.zendebex.app.bus.events

import tasty.ui.text.NotificationLevel

fun NotificationLevel.toAlertType(): AlertType = when (this) {
    NotificationLevel.SUCCESS -> AlertType.Success
    NotificationLevel.FAILED -> AlertType.Failed
    NotificationLevel.INFO -> AlertType.Info
    NotificationLevel.WARNING -> AlertType.Warning
}
