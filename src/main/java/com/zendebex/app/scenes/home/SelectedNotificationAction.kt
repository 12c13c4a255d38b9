/*
 * No-argument callback that delegates to the view model's selected-notification handling.
 */
package com.zendebex.app.scenes.home

internal class SelectedNotificationAction(private val viewModel: HomeViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.handleSelectedNotification()
  }
}
