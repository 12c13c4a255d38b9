/*
 * Suspends while it passes its arguments unchanged to retryShowLeg, and returns once that call
 * finishes.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.trade.model.OrderEntryLeg

internal suspend fun showLegWithRetry(impl: OptionsTableTradePanelDelegateImpl, legToShow: OrderEntryLeg, retryCount: Int) {
    retryShowLeg(impl, legToShow, retryCount)
}
