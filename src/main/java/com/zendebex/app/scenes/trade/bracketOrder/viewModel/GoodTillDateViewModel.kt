/*
 * Keeps a display string of an order entry's good-till date in step with that entry and writes
 * dates picked in the UI back into it. Assigning orderEntry moves the shared updater's
 * subscriptions from the old entry's time-in-force and good-til properties to the new entry's. The
 * updater's block then either formats the stored date or seeds a missing one with the current
 * time. off() detaches the entry and tearDown() releases the updater.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.mutableStateOf

import com.cylania.trade.model.OrderEntry
import com.cylania.util.DateFormatter
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.extension.scheduleOnce

import java.util.Date

import javax.inject.Inject

import tasty.runloop.RunLoop

class GoodTillDateViewModel @Inject constructor(private val runLoop: RunLoop) : BoulangerieDelegate {
    var orderEntry: OrderEntry? = null
        set(newValue) {
            // The old entry is unsubscribed before the field changes, so its property changes stop
            // driving this updater once another entry takes its place.
            val current = field
            if (current != null) gtdDateUpdater.off(
                current.timeInForceProperty(), current.goodTilCanceledAtProperty()
            )
            field = newValue
            if (newValue != null) gtdDateUpdater.on(
                newValue.timeInForceProperty(),
                newValue.goodTilCanceledAtProperty()
            ).schedule()
        }


    /**
     * Formatted good-till date, initialized to today's date.
     */
    val goodTillDateString = mutableStateOf(DateFormatter.SHORT_MONTH_DAY_YEAR.format(Date()));

    var onMutatorClicked: () -> Unit = {};

    /**
     * Only the Date is written into the model; the display string is refreshed by the updater
     * rather than here, and the pick is dropped while orderEntry is null.
     */
    val onDateSelected: (String, Date) -> Unit = { _, date ->
        orderEntry?.goodTilCanceledAt = date;
    }

    private val gtdDateUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            val date = orderEntry?.goodTilCanceledAt
            if (date != null) {
                goodTillDateString.value = DateFormatter.SHORT_MONTH_DAY_YEAR.format(date)
            } else {
                // An entry with no date is given the current time, and this write lands on a
                // property the updater listens to.
                orderEntry?.goodTilCanceledAt = Date()
            }
        })
    }

    override fun off() {
        orderEntry = null
    }

    override fun tearDown() {
        gtdDateUpdater.tearDown()
    }
}
