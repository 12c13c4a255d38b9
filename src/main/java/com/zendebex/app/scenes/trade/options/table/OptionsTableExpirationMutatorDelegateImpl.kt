/*
 * Drives the expiration stepper in the options table. The back and forward icons shift the order's
 * expirations through the mutation helper, refresh the shown value and the legs, then post an
 * ExpirationShiftedEvent on the options table bus. The value is a Compose state with the most
 * visually important leg's formatted expiration, or "--" when there is none. Both callbacks are
 * lateinit, so the owner must assign them first.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.util.SecurityEntriesUtil
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.util.DateFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.bus.events.ExpirationShiftedEvent
import com.zendebex.app.bus.events.OptionsTableEventBus
import com.zendebex.app.util.Log
import com.zendebex.app.util.stringResourceForId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

class OptionsTableExpirationMutatorDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTableExpirationMutatorDelegate {

    private val loadingState: OrderEntryLoadingState
        get() = boulangerieContext.optionsTableModels.get().orderEntryLoadingState.get()

    /**
     * Must be assigned before either icon is clicked, or the click throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var updateLegsState: () -> Unit

    /**
     * Read eagerly when expirationMutator() builds its model, so it must be assigned before that
     * call.
     */
    override lateinit var onExpirationMutatorClicked: () -> Unit

    private val delegateScope: CoroutineScope = MainScope()

    private val expirationMutatorValueState = mutableStateOf(
        AnnotatedString.Builder().apply {
            append("--")
        }.toAnnotatedString()
    )

    private val orderEntryManager: OrderEntryManager
        get() = boulangerieContext.orderModels.get().orderEntryManager.get()

    private val orderEntryMutationHelper: OrderEntryMutationHelper
        get() = boulangerieContext.tradeModels.get().orderEntryMutatorHelper.get()

    private fun onExpirationShifted() {
        OptionsTableEventBus.postEvent(ExpirationShiftedEvent())
    }

    /**
     * Cancels the main scope, so no further coroutines can run in it.
     */
    override fun tearDown() {
        delegateScope.cancel()
    }

    /**
     * In both click handlers the shift lands in the order entry before the value and legs are read
     * again. The event is posted only after both refreshes.
     */
    override fun expirationMutator(): LabelDoubleMutatorIconsWithValueModel {
        return LabelDoubleMutatorIconsWithValueModel(
            label = stringResourceForId(id = R.string.expiration),
            valueState = expirationMutatorValueState,
            startIcon = R.drawable.ic_expiration_backwards,
            onStartIconClicked = {
                orderEntryMutationHelper.shiftExpirationsIn()
                updateExpirationMutatorValue()
                updateLegsState()
                onExpirationShifted()
            },
            endIcon = R.drawable.ic_expiration_forward,
            onEndIconClicked = {
                orderEntryMutationHelper.shiftExpirationsOut()
                updateExpirationMutatorValue()
                updateLegsState()
                onExpirationShifted()
            },
            onValueClicked = onExpirationMutatorClicked
        )
    }

    /**
     * runCatching yields Unit on success and null on failure. A thrown error is therefore logged
     * and then also falls to the elvis, which resets the value to "--", just as a null order entry
     * does.
     */
    override fun updateExpirationMutatorValue() {
        orderEntryManager.orderEntry?.let { orderEntry ->
            runCatching {
                val entry: OrderEntryLeg? = SecurityEntriesUtil.getMostVisuallyImportantEntry(orderEntry.legs)
                // The text is the formatted date followed by optionDetailExtra for that leg's
                // security and the loaded option chain. A missing leg or date resets the value to
                // "--".
                if (entry != null && entry.expirationDate != null) {
                    expirationMutatorValueState.value = AnnotatedString.Builder().apply {
                        append(
                            DateFormatter.SHORT_MONTH_DAY_YEAR_NY.format(entry.expirationDate) +
                                SecurityFormatter.optionDetailExtra(entry.security, loadingState.optionChain)
                        )
                    }.toAnnotatedString()
                } else {
                    setToUndefined()
                }
            }.onFailure {
                if (it !is CancellationException) {
                    Log.w(it)
                } else {
                    Log.w("Cancellation exception caught")
                }
            }.getOrNull()
        } ?: setToUndefined()
    }

    private fun setToUndefined() {
        expirationMutatorValueState.value =
            AnnotatedString.Builder().apply { append("--") }.toAnnotatedString()
    }
}
