/*
 * Keeps Compose state for a time-in-force picker in step with an order entry and a property
 * listing the allowed options, and builds the data model the UI reads. Changes to the entry's time
 * in force and good-til date, and to the options property, reach the mutable states through two
 * run-loop updaters driven by the injected run loop. on() subscribes the options updater, while
 * off() detaches from both the entry and the options. tearDown releases both updaters.
 */
package com.zendebex.app.scenes.trade.underlyingV2.timeInForce

import androidx.compose.runtime.mutableStateOf

import com.cylania.boule.ReadOnlyProperty
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.TimeInForce
import com.cylania.trade.util.TradeUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.util.stringResourceForId

import java.util.Date

import javax.inject.Inject

import tasty.runloop.RunLoop

class TimeInForceModel @Inject constructor(
    private val runLoop: RunLoop,
) : BoulangerieDelegate, BoulangerieOnDelegate {

    companion object {
        /**
         * Cases with no mapped resource get empty strings rather than null labels.
         */
        fun toBottomMenuOption(tif: TimeInForce): BottomMenuOption<TimeInForce> {
            val title = tif.titleId?.let { stringResourceForId(id = it) }
                ?: ""
            val subtitle = tif.subTitleId?.let { stringResourceForId(id = it) }
                ?: ""
            val abbreviatedTitle = tif.abbreviatedTitle?.let { stringResourceForId(id = it) }
                ?: ""
            return BottomMenuOption(
                value = tif,
                title = title,
                subTitle = subtitle,
                abbreviatedTitle = abbreviatedTitle,
            )
        }
    }

    var orderEntry: OrderEntry? = null
        set(value) {
            // Unsubscribes from the previous entry first, so its later changes stop writing into
            // this model's state.
            field
                ?.let {
                    selectedValuesUpdater.off(it.timeInForceProperty())
                        .off(it.goodTilCanceledAtProperty())
                }

            field = value

            // Subscribes to the new entry and schedules a refresh at once; assigning null
            // schedules nothing, so the last selection and date stay in state.
            value
                ?.let {
                    selectedValuesUpdater
                        .on(it.timeInForceProperty())
                        .on(it.goodTilCanceledAtProperty())
                        .schedule()
                }
        }

    var optionsBouleProperty: ReadOnlyProperty<List<TimeInForce>>? = null

    var onClickOption: (TimeInForce) -> Unit = {}
    private val selectedOption = mutableStateOf<TimeInForce?>(value = null)
    private val options = mutableStateOf<List<TimeInForce>>(value = listOf())
    private val currentEndDate = mutableStateOf(value = Date())

    /**
     * A picked date is written only while GTD is the selected option; otherwise it is dropped.
     */
    private val onEndDatePicked: (Date) -> Unit = { date ->
        if (selectedOption.value == TimeInForce.GTD) {
            orderEntry?.goodTilCanceledAt = date
        }
    }

    private val optionsUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // With no options property assigned, the list becomes empty.
            options.value = optionsBouleProperty?.get() ?: listOf()
        })
    }

    private val selectedValuesUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            selectedOption.value = orderEntry?.timeInForce
            // A null end date leaves the previous date in place, which is the model's creation
            // time until a date is seen.
            orderEntry?.goodTilCanceledAt?.let { currentEndDate.value = it }
        })
    }

    /**
     * Rebuilt on every read from the current state values, so readers always see fresh labels and
     * callbacks.
     */
    val tifModel: TimeInForceDataModel
        get() {
            val options = options.value.map { toBottomMenuOption(it) }
            val selectedOption = selectedOption.value?.let { toBottomMenuOption(it) }

            return TimeInForceDataModel(
                tifOptions = options,
                selectedTimeInForce = selectedOption,
                onClickTimeInForce = onClickOption,
                onEndDatePicked = onEndDatePicked,
                selectedGTDDate = currentEndDate.value,
            )
        }

    override fun off() {
        // Goes through the setter, which unsubscribes the entry's properties.
        orderEntry = null
        optionsBouleProperty?.let(optionsUpdater::off)
    }

    override fun on() {
        // The options property must be assigned before on(); if it is still null, nothing is
        // subscribed or scheduled.
        optionsBouleProperty?.let(optionsUpdater::on)
            ?.schedule()
    }

    fun setEndDateIfNeeded(selectedTimeInForce: TimeInForce) {
        // Switching to GTD with no date sets the next equities market close after now, while an
        // existing date is kept.
        if (selectedTimeInForce == TimeInForce.GTD
            && orderEntry?.goodTilCanceledAt == null) {
            orderEntry?.goodTilCanceledAt = TradeUtil.nextEquitiesMarketClose(Date())
        }
    }

    override fun tearDown() {
        safeTearDown(optionsUpdater, selectedValuesUpdater)
    }
}

/**
 * Unmapped cases return null, which toBottomMenuOption turns into an empty title.
 */
private val TimeInForce.titleId: Int?
    get() = when (this) {
        TimeInForce.DAY -> R.string.tif_day
        TimeInForce.GTC -> R.string.tif_gtc
        TimeInForce.GTD -> R.string.tif_gtd
        TimeInForce.EXT -> R.string.tif_ext
        else -> null
    }

private val TimeInForce.subTitleId: Int?
    get() = when (this) {
        TimeInForce.DAY -> R.string.tif_day_desc
        TimeInForce.GTC -> R.string.tif_gtc_desc
        TimeInForce.GTD -> R.string.tif_gtd_desc
        TimeInForce.EXT -> R.string.tif_ext_desc
        else -> null
    }

private val TimeInForce.abbreviatedTitle: Int?
    get() = when (this) {
        // DAY uses the same resource as its full title.
        TimeInForce.DAY -> R.string.tif_day
        TimeInForce.GTC -> R.string.tif_abbreviated_gtc
        TimeInForce.GTD -> R.string.tif_abbreviated_gtd
        TimeInForce.EXT -> R.string.tif_abbreviated_ext
        else -> null
    }
