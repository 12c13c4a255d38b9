/*
 * Mirrors the bracket manager's trigger entry into Compose state and formats it as display
 * strings, locking the limit price input while active. on() subscribes the lazily built updater to
 * the manager's trigger entry property and saves the current lock state. off() restores that state
 * and unsubscribes. tearDown() releases the updater, so it belongs after off().
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylania.trade.model.OrderEntry
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrderV2.model.TriggerEntryData
import javax.inject.Inject
import tasty.mobile.util.UnderlyingOrderConfirmationUtil
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class TriggerEntryViewModel @Inject constructor(
	private val manager: BracketOrderEntryManager,
	private val runLoop: RunLoop,
	private val orderEntryPricingState: OrderEntryPricingState
) : BoulangerieDelegate, BoulangerieOnDelegate {

	/**
	 * Null until on() runs; off() reads null as unlocked.
	 */
	private var initialLimitPriceLockedState: Boolean? = null

	/**
	 * Compose state, so readers of triggerEntryData() recompose each time the scheduled block
	 * copies a new entry.
	 */
	private var triggerEntry by mutableStateOf<OrderEntry?>(null)

	private val triggerEntryUpdater by lazy {
		// Built on first access in on(); the scheduled block copies manager.triggerEntry into the
		// observable field.
		RunLoopUpdater(runLoop.scheduleOnce {
			triggerEntry = manager.triggerEntry
		})
	}

	/**
	 * Returns null until an entry has been copied; any description the util returns as null
	 * becomes an empty string.
	 */
	fun triggerEntryData(): TriggerEntryData? =
		triggerEntry?.run {
			TriggerEntryData(
				orderSummary = UnderlyingOrderConfirmationUtil.getOrderSummary(this, false) ?: "",
				price = UnderlyingOrderConfirmationUtil.getPriceDescription(this) ?: "",
				timeInForce = UnderlyingOrderConfirmationUtil.getTimeInForceDescription(this) ?: ""
			)
		}

	override fun on() {
		triggerEntryUpdater
			.on(manager.triggerEntryProperty())
			.schedule()

		// Lock the limit price input; off() restores the previous lock state.
		initialLimitPriceLockedState = orderEntryPricingState.isLimitPriceLocked()
		orderEntryPricingState.setLimitPriceLocked(true)
	}

	override fun off() {
		orderEntryPricingState.setLimitPriceLocked(initialLimitPriceLockedState?: false)

		// Only unsubscribes; the updater stays usable for a later on().
		triggerEntryUpdater.off(manager.triggerEntryProperty())
	}

	override fun tearDown() {
		triggerEntryUpdater.tearDown()
	}
}
