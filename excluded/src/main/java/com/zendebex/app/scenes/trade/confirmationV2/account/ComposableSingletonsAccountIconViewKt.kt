/*
 * Holds one composable lambda, created once, that renders AccountIconView with the diamond account
 * icon in blue as preview content.
 */
package com.zendebex.app.scenes.trade.confirmationV2.account

import androidx.compose.runtime.Composable
import tasty.icon.TastyworksIcon
import tasty.ui.account.BouleColor

internal object ComposableSingletonsAccountIconViewKt {
  /**
   * Preview content for AccountIconView.
   */
  internal val lambda1: @Composable () -> Unit = {
    AccountIconView(
      icon = TastyworksIcon.ACCOUNT_ICON_DIAMOND,
      color = BouleColor.BLUE
    )
  }
}
