/*
 * Raises the cash manager's ACH relationship message as an alert route, then reports analytics for
 * that same message.
 */
package com.zendebex.app.scenes.home

import com.zendebex.app.bus.events.toAlertType

internal class AchNotificationMessageAction(private val viewModel: HomeViewModel) : () -> Unit {
  override fun invoke() {
  // A null message skips both the alert and the analytics.
  val msg = viewModel.cashManagementManager.achRelationshipNotificationMessage ?: return
    viewModel.trigger(HomeCoordinator.Route.Alert(msg.level.toAlertType(), msg.title, msg.text))

    viewModel.handleAnalyticsForMessage(msg)
  }
}
