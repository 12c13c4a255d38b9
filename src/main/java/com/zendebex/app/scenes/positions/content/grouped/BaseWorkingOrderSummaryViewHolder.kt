/*
 * Base holder for a working-order summary row that keeps a text view in step with the bound
 * entry's summaryText. A RunLoopUpdater from runLoop.scheduleOnce runs setSummaryText. Assigning
 * workingSummaryRowEntry moves that updater's subscription from the previous entry to the new one.
 * createSummaryRowUpdater has to run first, because the setter subscribes only through a non-null
 * updater.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import javax.inject.Inject
import kotlin.properties.Delegates.observable
import tasty.runloop.RunLoop
import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry

abstract class BaseWorkingOrderSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view), TearDownable {

    @Inject lateinit var runLoop: RunLoop

    /**
     * Subclasses supply the id of the text view to fill; if no view matches, setSummaryText does
     * nothing.
     */
    open var summaryTextViewId: Int = 0

    protected var summaryRowUpdater: RunLoopUpdater? = null

    protected var workingSummaryRowEntry: SimpleWorkingOrderSummaryPositionTableRowEntry? by observable<SimpleWorkingOrderSummaryPositionTableRowEntry?>(null) { _, oldValue, newValue ->
        oldValue?.let { summaryRowUpdater?.off(oldValue, SimpleWorkingOrderSummaryPositionTableRowEntry.Property.summaryText) }
        newValue?.let { summaryRowUpdater?.on(newValue, SimpleWorkingOrderSummaryPositionTableRowEntry.Property.summaryText) }
    }

    protected fun createSummaryRowUpdater() {
        summaryRowUpdater ?: runLoop.scheduleOnce(task = { setSummaryText() }).also { summaryRowUpdater = it }
    }

    open fun setSummaryText() {
        itemView.findViewById<TextView>(summaryTextViewId)?.apply {
            text = workingSummaryRowEntry?.summaryText
        }
    }

    override fun tearDown() {
        safeTearDown(summaryRowUpdater)
        // Reset so that a later createSummaryRowUpdater builds a new updater.
        summaryRowUpdater = null
    }
}
