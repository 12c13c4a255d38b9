/*
 * No-argument callback that opens the instant buying power dialog through the view model.
 */
package com.zendebex.app.scenes.home

internal class BuyingPowerGrantedAction(private val viewModel: HomeViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.showInstantBuyingPowerDialog()
  }
}
