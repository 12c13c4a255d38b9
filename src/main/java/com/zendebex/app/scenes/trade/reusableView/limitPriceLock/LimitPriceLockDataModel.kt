/*
 * Immutable snapshot of what the limit-price lock view renders, defaulting to an unlocked,
 * disabled lock.
 */
package com.zendebex.app.scenes.trade.reusableView.limitPriceLock

import tasty.ui.orderentry.LimitPriceLockText

data class LimitPriceLockDataModel(
    val onLockIconToggled: () -> Unit,
    val lockText: LimitPriceLockText = LimitPriceLockText.UNLOCKED,
    val isLockEnabled: Boolean = false
)
