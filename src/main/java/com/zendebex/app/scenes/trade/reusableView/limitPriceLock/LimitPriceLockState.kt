/*
 * Adapts two different pricing sources into one shape for the lock view: an optional read-only
 * locked flag plus a toggle callback. The view model reads the property and invokes the callback
 * without knowing which source supplied them.
 */
package com.zendebex.app.scenes.trade.reusableView.limitPriceLock

import com.cylania.boule.ReadOnlyProperty
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState

data class LimitPriceLockState(
    val isPriceLockedProperty: ReadOnlyProperty<Boolean>?,
    val onLockIconToggled: () -> Unit
) {
    companion object {
        /**
         * Binds to the order-entry pricing state's limit-price lock property and its toggle
         * method.
         */
        fun fromOrderEntryPricingState(orderEntryPricingState: OrderEntryPricingState): LimitPriceLockState {
            return LimitPriceLockState(
                isPriceLockedProperty = orderEntryPricingState.limitPriceLockedProperty(),
                onLockIconToggled = orderEntryPricingState::toggleLimitPriceLocked,
            )
        }

        fun fromFuturesRollEntryState(futuresRollEntryState: FuturesRollEntryState): LimitPriceLockState {
            return LimitPriceLockState(
                isPriceLockedProperty = futuresRollEntryState.priceLockedProperty(),
                onLockIconToggled = futuresRollEntryState::togglePriceLocked
            )
        }
    }
}
