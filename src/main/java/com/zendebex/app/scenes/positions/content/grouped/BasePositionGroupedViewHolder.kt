/*
 * Base row holder for a grouped positions list: it draws a symbol header with expand arrows and
 * in-the-money, working-order and trading-halt indicators. Each indicator has a RunLoopUpdater
 * made through runLoop.scheduleOnce, and that updater's task redraws the indicator. The observable
 * properties move each updater's subscription to whatever statistics, row manager or quote is
 * currently bound. Subclasses must call the create methods before assigning those properties,
 * because the setters skip subscribing while the updater is still null. tearDown releases the
 * updaters and the nested stats table adapter.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.position.BouleablePositionStatistics
import com.cylania.trade.position.PositionStatistics
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.util.colorResourceForId
import javax.inject.Inject
import kotlin.properties.Delegates.observable
import tasty.runloop.RunLoop
import tasty.ui.position.PositionTableRowManager

abstract class BasePositionGroupedViewHolder(view: View) : RecyclerView.ViewHolder(view), TearDownable {

    /**
     * The subclass must inject this before any create method runs, or the lateinit access throws.
     */
    @Inject lateinit var runLoop: RunLoop

    /**
     * Null until the matching create method runs, and null again after tearDown; the property
     * setters subscribe only through a non-null updater.
     */
    private var inTheMoneyUpdater: RunLoopUpdater? = null
    private var workingOrderUpdater: RunLoopUpdater? = null
    private var haltTradingUpdater: RunLoopUpdater? = null

    // Each setter moves the matching updater's subscription from the old value to the new one
    protected var positionStatistics: BouleablePositionStatistics? by observable<BouleablePositionStatistics?>(null) { _, oldValue, newValue ->
        oldValue?.let { inTheMoneyUpdater?.off(oldValue, PositionStatistics.Property.inTheMoney) }
        newValue?.let { inTheMoneyUpdater?.on(newValue, PositionStatistics.Property.inTheMoney) }
    }

    /**
     * Subscribes to the manager's workingOrderStatuses collection itself rather than to one named
     * property, as the other two setters do.
     */
    protected var rowManager: PositionTableRowManager? by observable<PositionTableRowManager?>(null) { _, oldValue, newValue ->
        oldValue?.let { workingOrderUpdater?.off(it.workingOrderStatuses) }
        newValue?.let { workingOrderUpdater?.on(it.workingOrderStatuses) }
    }

    protected var quote: UnderlyingQuote? by observable<UnderlyingQuote?>(null) { _, oldValue, newValue ->
        oldValue?.let { haltTradingUpdater?.off(it, UnderlyingQuote.Property.tradingHalted) }
        newValue?.let { haltTradingUpdater?.on(it, UnderlyingQuote.Property.tradingHalted) }
    }

    protected fun createInTheMoneyUpdater() {
        // The elvis keeps an existing updater, so repeated binds of a recycled holder reuse one
        // updater instead of scheduling another; a new one is made only after tearDown clears the
        // field.
        inTheMoneyUpdater ?: runLoop.scheduleOnce(task = { handleInTheMoneyIcon() }).also { inTheMoneyUpdater = it }
    }

    protected fun createWorkingOrderUpdater() {
        workingOrderUpdater ?: runLoop.scheduleOnce(task = { toggleWorkingOrderIcon() }).also { workingOrderUpdater = it }
    }

    protected fun createHaltTradingUpdater() {
        haltTradingUpdater ?: runLoop.scheduleOnce(task = { toggleHaltedIcon() }).also { haltTradingUpdater = it }
    }

    /**
     * Shows exactly one of the two arrows, and gives the symbol text the surface colour when
     * expanded or the body colour when collapsed.
     */
    protected fun toggleArrow(isExpanded: Boolean) {
        itemView.apply {
            findViewById<View>(R.id.arrow_up).isVisible = isExpanded
            findViewById<View>(R.id.arrow_down).isVisible = !isExpanded
            setSymbolViewBackground(when {
                isExpanded -> R.color.color_background_general_surface_01
                else -> R.color.color_background_general_body
            })
        }
    }

    protected fun toggleWorkingOrderIcon() {
        // A missing row manager or status list counts as zero, which hides the indicator; two
        // statuses, for example, give 2 > 0 and show it.
        val hasWorkingOrders = (rowManager?.workingOrderStatuses?.size ?: 0) > 0
        itemView.findViewById<View>(R.id.working_order_indicator).isVisible = hasWorkingOrders
    }

    protected fun toggleHaltedIcon() {
        val isHalted = quote?.isTradingHalted ?: false
        itemView.findViewById<View>(R.id.trade_halt_indicator).isVisible = isHalted
    }

    protected fun handleInTheMoneyIcon() {
        itemView.findViewById<ImageView>(R.id.header_itm).apply {
            // Null statistics count as not in the money, so the icon is hidden.
            val isInTheMoney: Boolean = positionStatistics?.isInTheMoney ?: false
            isVisible = isInTheMoney
            when {
                // The danger drawable is chosen only on an explicit true; false or null falls back
                // to the plain icon, which is set even while the view is hidden.
                positionStatistics?.isInTheMoneyDanger == true -> setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_itm_danger))
                else -> setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_itm))
            }
        }
    }

    private fun View.setSymbolViewBackground(color: Int) {
        // The safe call lets layouts without a symbol text view pass through untouched.
        findViewById<View>(R.id.position_symbol_text)?.setBackgroundColor(colorResourceForId(id = color))
    }

    override fun tearDown() {
        (itemView.findViewById<BouleTableRecyclerView>(R.id.position_stats_recycler_view)?.adapter as BouleTableRecyclerAdapter<PositionTableRowManager?>?)?.tearDown()
        safeTearDown(inTheMoneyUpdater, workingOrderUpdater, haltTradingUpdater)
        // Clearing the fields lets the next bind's create calls build fresh updaters, since they
        // only create one when the field is null.
        inTheMoneyUpdater = null
        workingOrderUpdater = null
        haltTradingUpdater = null
    }
}
