/*
 * Holds one composable lambda that renders AccountSection with fixed sample values. The sample
 * shows an individual account with buying power, not loading, with a no-op add-money callback and
 * Cost.ZERO as the cost.
 */
package com.zendebex.app.scenes.trade.confirmationV2.account

import androidx.compose.runtime.Composable
import com.cylania.trade.model.Cost
import tasty.icon.TastyworksIcon
import tasty.ui.account.BouleColor

/**
 * The lambda is stored in a val of an object, so it is built when the object is first used and the
 * same instance is reused after that.
 */
internal object ComposableSingletonsAccountSectionKt {
  /**
   * Preview content for AccountSection.
   */
  internal val lambda1: @Composable () -> Unit = {
    AccountSection(
      icon = TastyworksIcon.ACCOUNT_ICON_DIAMOND,
      name = "Individual",
      number = "5TW00000",
      showBuyingPower = true,
      color = BouleColor.BLUE,
      youHave = "$1000",
      buyingPower = "$500",
      onAddMoneyClicked = {
      },
      loading = false,
      cost = Cost.ZERO
    )
  }
}
