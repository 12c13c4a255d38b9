/*
 * Supplies the number pad's plus and minus price steps, choosing per call between the futures roll
 * pricing rules and the regular order entry step helper.
 */
package com.zendebex.app.scenes.trade.underlying.input

import com.cylania.trade.model.Cost
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels
import com.zendebex.app.boulangerie.BoulangerieTradeModels
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryPricingUtil

class NumericalInputPadBoulangerieDelegateImpl(boulangerieContext: BoulangerieContext = BoulangerieContext()) : NumericalInputPadBoulangerieDelegate {

    /**
     * All dependencies are resolved once, at construction, so a default-constructed instance reads
     * from its own new BoulangerieContext.
     */
    private val tradeModels: BoulangerieTradeModels = boulangerieContext.tradeModels.get()

    private val priceStepHelper: OrderEntryPriceStepHelper = tradeModels.orderEntryPriceStepHelper.get()

    private val positionsManagerModels: BoulangeriePositionsManagerModels = boulangerieContext.positionsManagerModels.get()

    private val futuresRollEntryManager: FuturesRollEntryManager = positionsManagerModels.futuresRollEntryManager.get()
    /**
     * The roll entry state object is captured once; each step call reads its step config, limit
     * cost effect and pricing from this object at call time.
     */
    private val futuresRollEntryState = futuresRollEntryManager.entryState

    /**
     * For a roll, the price is wrapped in a Cost carrying the current limit cost's effect so the
     * roll pricing util can step it, then unwrapped; a null result from the util gives null.
     */
    override fun decrementedPrice(price: Double, isRollingFutures: Boolean): Double? =
        if (isRollingFutures) {
            FuturesRollEntryPricingUtil.decrementLimitPrice(
                futuresRollEntryState.priceStepConfig,
                Cost.create(price, futuresRollEntryState.limitCost.effect)
            )?.value
        } else {
            priceStepHelper.decrement(price)
        }

    /**
     * Same as decrementing, except the roll increment also takes the entry's order entry pricing.
     */
    override fun incrementedPrice(price: Double, isRollingFutures: Boolean): Double? =
        if (isRollingFutures) {
            FuturesRollEntryPricingUtil.incrementLimitPrice(
                futuresRollEntryState.priceStepConfig,
                Cost.create(price, futuresRollEntryState.limitCost.effect),
                futuresRollEntryState.orderEntryPricing
            )?.value
        } else {
            priceStepHelper.increment(price)
        }

    /**
     * Both lifecycle hooks do nothing here.
     */
    override fun off() {}

    override fun tearDown() {}

}
