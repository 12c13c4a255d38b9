/*
 * Builds the time-in-force dropdown for the options table and writes the chosen value back to the
 * current order entry. The allowed option names come from the trade models, and the current
 * selection is read from the order entry manager's order entry. Two Compose states, the selected
 * name and the expanded flag, are shared between each model build and the dropdown callbacks.
 * Those callbacks change them later, so a rebuild after a change shows it.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.mutableStateOf

import com.cylania.trade.model.TimeInForce
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieOrderModels
import com.zendebex.app.boulangerie.BoulangerieTradeModels
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.dropdownmenu.DropDownModel
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

import java.util.Date

class OptionsTableTifDelegateImpl(
    private val boulangerieContext: BoulangerieContext
) : OptionsTableTifDelegate {

    /**
     * Convenience constructor that supplies a newly created BoulangerieContext.
     */
    constructor() : this(BoulangerieContext())

    override var datePickerDialog: ((onDateSelectedCallback: (String, Date) -> Unit) -> Unit)? = null

    /**
     * Read once at construction, so the order models must already resolve here; it shows "--" when
     * there is no order entry or no time in force.
     */
    private val tifState = mutableStateOf<String>(currentTifName())
    private val tifExpandedState = mutableStateOf<Boolean>(false)

    /**
     * Resolved again on every access rather than cached, so callbacks act on whichever manager the
     * context holds when they run.
     */
    private val orderEntryManager: OrderEntryManager get() {
        val models: BoulangerieOrderModels = boulangerieContext.orderModels.get()
        return models.orderEntryManager.get()
    }

    private fun currentTifName(): String {
        return orderEntryManager
            .orderEntry
            ?.timeInForce
            ?.name
            ?: "--"
    }

    override fun tifDropDownModel(): TitledDropDownModel {
        val models: BoulangerieTradeModels = boulangerieContext.tradeModels.get()
        val timeInForceState: OrderEntryTimeInForceState = models.orderEntryTimeInForceState.get()
        val tifOptions = timeInForceState
            .timeInForceOptions
            .map { it.name }

        // Resyncs with the order entry on each build; if the order entry is null, a name picked in
        // onSelect is replaced by "--" on the next build.
        tifState.value = currentTifName()

        // isExpanded and value are snapshots taken at build time, so toggling or selecting only
        // shows after the model is built again.
        val model = TitledDropDownModel(
            title = stringResourceForId(id = R.string.time_in_force),
            dropDownModel = DropDownModel(
                isExpanded = tifExpandedState.value, // runtime state
                value = tifState.value, // runtime state
                list = tifOptions,
                onDismiss = { tifExpandedState.value = false },
                onSelect = { selectedTifName ->
                    val timeInForce = TimeInForce.parse(selectedTifName)
                    orderEntryManager
                        .orderEntry
                        ?.timeInForce = timeInForce
                    tifState.value = selectedTifName
                },
                onToggle = { tifExpandedState.value = !tifExpandedState.value }
            )
        )
        return model
    }
}
