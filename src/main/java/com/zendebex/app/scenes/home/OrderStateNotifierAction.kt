/*
 * No-argument callback that routes home to the Activity navigation item, selecting that tab.
 */
package com.zendebex.app.scenes.home

internal class OrderStateNotifierAction(private val viewModel: HomeViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.trigger(HomeCoordinator.Route.SelectedNavigationItem(HomeNavigationItem.ACTIVITY))
  }
}
