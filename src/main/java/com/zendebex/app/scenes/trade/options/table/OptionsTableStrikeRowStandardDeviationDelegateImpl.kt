/*
 * Works out which table rows carry the one- and two-standard-deviation lines of an expiration
 * overlay, and gives each row a Compose state with the label and offset flags. Setting
 * expirationOverlay moves a 33 ms debounced updater onto the new overlay's distributionHelper.
 * Each run rebuilds the row-to-line map and then refreshes every row state already handed out. Row
 * states are created lazily by stateForIndex and kept in a map, so a row gets the same State
 * object each time it asks.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.util.stringResourceForId
import tasty.ui.orderentry.table.ProTableExpirationOverlay
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.round

class OptionsTableStrikeRowStandardDeviationDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTableStrikeRowStandardDeviationDelegate {
    private var distributionHelperUpdater: RunLoopUpdater? = null

    override var expirationOverlay: ProTableExpirationOverlay? = null
        set(value) {
            // unsubscribe acts on the current field, so it must run before the field changes or
            // the old overlay would keep its registration.
            unsubscribe()
            field = value
            subscribe()
        }

    /**
     * Maps a row index to the line on that row; a later bound that rounds to the same row
     * overwrites an earlier one.
     */
    private val stdDevOffsets: ConcurrentHashMap<Int, StdDevType> = ConcurrentHashMap()
    /**
     * The never-equal policy makes every assignment notify readers, even when the new model equals
     * the old one.
     */
    private val stdDevStateHolders: ConcurrentHashMap<Int, MutableState<StrikeStdDevLineModel>> =
        ConcurrentHashMap()

    private fun unsubscribe() {
        distributionHelperUpdater?.off(
            expirationOverlay,
            ProTableExpirationOverlay.Property.distributionHelper
        )
    }

    private fun updateStdDevLinesOffsets() {
        // With no overlay the method returns before clearing, so the previous offsets stay in
        // place.
        val expirationOverlay = expirationOverlay ?: return
        val distributionHelper = expirationOverlay.distributionHelper
        val oneStdDevBounds =
            distributionHelper?.run { oneStandardDeviationBounds }
        val twoStdDevBounds =
            distributionHelper?.run { twoStandardDeviationBounds }
        // The order is fixed as one-lower, one-upper, two-lower, two-upper, and the index-based
        // when below depends on it.
        val stdDevPrices =
            LinkedList<Double>().also { prices ->
                oneStdDevBounds?.run {
                    prices.add(this.lowerBound)
                    prices.add(this.upperBound)
                }
                twoStdDevBounds?.run {
                    prices.add(this.lowerBound)
                    prices.add(this.upperBound)
                }
            }

        stdDevOffsets.clear()

        stdDevPrices.forEachIndexed { index, price ->
            val type =
                when (index) {
                    0 -> StdDevType.OneStdDevLower
                    1 -> StdDevType.OneStdDevUpper
                    2 -> StdDevType.TwoStdDevLower
                    else -> StdDevType.TwoStdDevUpper
                }

            // Row index of the line, based on a row height of 36
            val offset =
                expirationOverlay.priceToPixelOffsetByRowHeight(price, 36.0)
            // For example, an offset of 100 px gives 100 / 36 ≈ 2.78, which rounds to row 3.
            // Infinite offsets are skipped, so they mark no row.
            val rowIndex = round(offset / 36.0)
            if (!rowIndex.isInfinite()) {
                stdDevOffsets[rowIndex.toInt()] = type
            }
        }
    }

    private fun updateStdDevStateFor(index: Int) {
        if (!stdDevStateHolders.containsKey(index)) {
            // The holder is created before the model is written, which is what lets stateForIndex
            // read it back with !!.
            stdDevStateHolders[index] = mutableStateOf(StrikeStdDevLineModel(), neverEqualPolicy())
        }
        val model =
            stdDevOffsets[index]?.let { type ->
                val manager =
                    boulangerieContext
                        .optionsTableModels
                        .get()
                        .proTableManager
                        .get()
                // Lower bounds get the raised label when strikes ascend, and upper bounds get it
                // when they descend.
                val ascendingState = manager.strikePricesAscendingProperty().value

                val label =
                    when (type) {
                        // Lower and upper lines of the same deviation share one label.
                        StdDevType.OneStdDevLower -> stringResourceForId(id = R.string.std_dev_one)
                        StdDevType.OneStdDevUpper -> stringResourceForId(id = R.string.std_dev_one)
                        StdDevType.TwoStdDevLower -> stringResourceForId(id = R.string.std_dev_two)
                        StdDevType.TwoStdDevUpper -> stringResourceForId(id = R.string.std_dev_two)
                    }
                val showOutline =
                    if (ascendingState) {
                        type == StdDevType.OneStdDevLower || type == StdDevType.TwoStdDevLower
                    } else {
                        type == StdDevType.OneStdDevUpper || type == StdDevType.TwoStdDevUpper
                    }

                StrikeStdDevLineModel(
                    label = label,
                    shouldShowStdDevLine = true,
                    shouldOffsetLabelUp = showOutline,
                    shouldOffsetLineUp = true
                )
            }
                ?: StrikeStdDevLineModel()

        stdDevStateHolders[index]?.run {
            value = model
        }
    }

    override fun off() {
        unsubscribe()
    }

    override fun stateForIndex(index: Int): State<StrikeStdDevLineModel> {
        // updateStdDevStateFor returns Unit, so run ignores that result and reads the holder the
        // call has just inserted.
        return stdDevStateHolders[index] ?: updateStdDevStateFor(index = index)
            .run { stdDevStateHolders[index]!! }
    }

    override fun subscribe() {
        if (distributionHelperUpdater == null) {
            distributionHelperUpdater =
                boulangerieContext.updater(
                    type = LoopRunnableType.Debounce,
                    timeoutMillis = 33L,
                    task = {
                        updateStdDevLinesOffsets()
                        stdDevStateHolders.forEach { (index, _) -> updateStdDevStateFor(index) }
                    },
                )
        }

        // Registers on the current overlay, which may be null, and schedules the task.
        distributionHelperUpdater
            ?.on(
                expirationOverlay,
                ProTableExpirationOverlay.Property.distributionHelper
            )
            ?.schedule()
    }

    override fun tearDown() {
        // Clearing the holders detaches states already returned: later updates only reach holders
        // that stateForIndex creates afresh.
        runCatching { stdDevStateHolders.clear() }
        runCatching { stdDevOffsets.clear() }
    }
}
