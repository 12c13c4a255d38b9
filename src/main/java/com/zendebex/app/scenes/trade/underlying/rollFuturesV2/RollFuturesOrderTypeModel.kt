/*
 * Offers every CostEffect as a bottom-menu order type and keeps the highlighted choice in step
 * with the shared futures-roll entry state. The limit cost's effect reaches selectedOption through
 * a run-loop updater, while a click writes back through FuturesRollEntryManager. on() must run
 * before the selection reflects the entry, off() detaches the updater, and tearDown() releases it.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.CostEffect
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject
import tasty.common.util.TextCase
import tasty.runloop.RunLoop
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager

class RollFuturesOrderTypeModel
@Inject
constructor(
    private val runLoop: RunLoop,
    private val futuresRollEntryManager: FuturesRollEntryManager
) :
    BoulangerieDelegate, BoulangerieOnDelegate {

    private val futuresRollEntryState = futuresRollEntryManager.entryState

    // Starts null, so orderTypeModel() reports no selected option until the updater has run once.
    private val selectedOption: MutableState<CostEffect?> = mutableStateOf(null)

    fun orderTypeModel(): OrderTypeDataModel<CostEffect> {
        return OrderTypeDataModel(
            orderTypeOptions = CostEffect.values().map { toBottomMenuOption(it) },
            selectedOrderType = selectedOption.value?.let { toBottomMenuOption(it) },
            onClickOrderType = onClickOption
        )
    }

    // Keeps the current limit price and replaces only its effect; selectedOption is not set here
    // but follows when the updater reads the new limit cost.
    private val onClickOption: ((CostEffect) -> Unit) = { costEffect ->
        futuresRollEntryManager.setLimitCostByUser(
            futuresRollEntryState.limitCost.value,
            costEffect
        )
    }

    private val selectedOptionUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            selectedOption.value = futuresRollEntryState.limitCost.effect
        })
    }

    override fun off() {
        selectedOptionUpdater.off(futuresRollEntryState.limitCostProperty())
    }

    override fun on() {
        selectedOptionUpdater.on(futuresRollEntryState.limitCostProperty()).schedule()
    }

    override fun tearDown() {
        selectedOptionUpdater.tearDown()
    }

    companion object {

        /**
         * The title falls back to an empty string when capitalize yields null, and the subtitle is
         * empty for effects without a subtitle resource.
         */
        fun toBottomMenuOption(costEffect: CostEffect): BottomMenuOption<CostEffect> {
            return BottomMenuOption(
                value = costEffect,
                title = TextCase.capitalize(costEffect.rollFuturesDisplayName) ?: "",
                subTitle = costEffect.getSubTitle()?.let { stringResourceForId(id = it) } ?: ""
            )
        }
    }
}
