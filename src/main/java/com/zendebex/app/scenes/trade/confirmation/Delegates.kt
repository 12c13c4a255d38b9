/*
 * Groups the order confirmation delegate, the order legs view delegate and the settings trade
 * delegate under one internal interface.
 */
package com.zendebex.app.scenes.trade.confirmation

import com.zendebex.app.scenes.settings.models.SettingsTradeBoulangerieDelegate
import com.zendebex.app.scenes.useractivity.orders.OrderLegsViewDelegate

internal interface Delegates {
    val delegate: OrderConfirmationBoulangerieDelegate

    val ordersLegViewDelegate: OrderLegsViewDelegate

    val settingsDelegate: SettingsTradeBoulangerieDelegate
}
