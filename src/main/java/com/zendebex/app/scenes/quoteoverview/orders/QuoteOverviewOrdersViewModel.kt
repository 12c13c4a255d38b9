/*
 * Drives the orders section of a quote overview screen by following the quote chosen in
 * SelectedSecurityViewModel and pushing order lists to two optional callbacks. A change of quote
 * points the shared pagination filter at that quote's underlying security and moves an updater to
 * the order list for that underlying. It also schedules a debounced refresh of the main order
 * statuses. on() calls off() first, so calling it again re-registers each observer once instead of
 * twice. off() clears the quote, which detaches the underlying updater, and tearDown() runs from
 * onCleared().
 */
package com.zendebex.app.scenes.quoteoverview.orders

import androidx.lifecycle.ViewModel
import com.cylania.boule.Observer
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.DaysBack
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusState
import com.cylania.trade.model.Quote
import com.cylania.ui.manager.OrderStatusesMonitor
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeNavigationItem
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.useractivity.orders.OrdersDelegate
import com.zendebex.app.scenes.useractivity.orders.OrdersDelegateImpl
import javax.inject.Inject
import javax.inject.Named
import tasty.runloop.RunLoop
import tasty.ui.orderstatus.OrderStatusManager
import tasty.ui.orderstatus.OrderStatusStateFilter
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager
import tasty.ui.orderstatus.VisualOrderStatusState

class QuoteOverviewOrdersViewModel @Inject constructor(
    val selectedSecurityViewModel: SelectedSecurityViewModel,
    @Named("quoteDetails") private val orderStatusManager: OrderStatusManager,
    private val activityTabOrderStatusManager: OrderStatusManager,
    private val underlyingOrderStatusManager: UnderlyingOrderStatusesManager,
    private val runLoop: RunLoop,
    private val orderStatusesMonitor: OrderStatusesMonitor,
    private val homeCoordinator: HomeCoordinator,
    private val manageOrderStatusActionsDelegate: ManageOrderStatusActionsDelegate
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * The setter detaches the updater from the old quote's underlying list before attaching it to
     * the new one, so only the current underlying can fire the callback; setting null only
     * detaches.
     */
    private var quote: Quote? = null
        set(value) {
            val oldKey = field
            if (oldKey != null) {
                underlyingOrderStatusesUpdater.off(underlyingOrderStatusManager[oldKey.security.underlyingSecurity])
            }

            field = value

            if (value != null) {
                // Narrows the main order list to the new quote's underlying, so its next fetch
                // matches the screen.
                inputFilter.security = value.security?.underlyingSecurity

                underlyingOrderStatusesUpdater
                    .on(underlyingOrderStatusManager[value.security.underlyingSecurity])
                    .schedule()
            }
        }

    private val delegate: OrdersDelegate = OrdersDelegateImpl()

    /**
     * Changes arriving within 250 ms collapse into one pass that reapplies the four-month window
     * and delivers the current statuses; its sources are registered in on().
     */
    private val orderStatusUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.debounce(250L) {
            setInputFilterDate()
            onOrderStatusesChanged?.invoke(orderStatusManager.orderStatuses)
        })
    }

    // Any order status change reloads the first page of orders
    private val orderStatusObserver = Observer<OrderStatusesMonitor.StatusEvent> {
        orderStatusManager.paginationManager.scheduleFirstPageFetch()
    }

    /**
     * This is the pagination manager's own filter object, so writes here change what the main list
     * fetches, and orderStatusUpdater watches the same object.
     */
    private val inputFilter = orderStatusManager.paginationManager.inputFilter

    val statusFilter: OrderStatusStateFilter = orderStatusManager.paginationManager.statusFilter

    /**
     * Reads quote only when it runs, so if off() cleared the quote before the run, nothing is
     * delivered.
     */
    private val underlyingOrderStatusesUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            quote?.run {
                val orders = underlyingOrderStatusManager[security.underlyingSecurity]
                onUnderlyingOrderStatusesChanged?.invoke(orders)
            }
        })
    }

    var onUnderlyingOrderStatusesChanged: ((List<OrderStatus>) -> Unit)? = null

    var onOrderStatusesChanged: ((List<OrderStatus>) -> Unit)? = null

    /**
     * Each selected-quote update swaps the quote, which re-targets the filter and underlying
     * updater, then asks for a debounced refresh.
     */
    init {
        selectedSecurityViewModel.onSelectedQuoteUpdated = {
            quote = it
            orderStatusUpdater.schedule()
        }
    }

    /**
     * Runs inside every debounced refresh, so the window goes back to four months even if
     * something else changed it.
     */
    fun setInputFilterDate() {
        inputFilter.daysBack = DaysBack.FOUR_MONTHS
    }

    override fun on() {
        off()

        orderStatusesMonitor.addObserver(OrderStatusState.WORKING, orderStatusObserver)
        orderStatusesMonitor.addObserver(OrderStatusState.FILLED, orderStatusObserver)
        orderStatusesMonitor.addObserver(OrderStatusState.REJECTED, orderStatusObserver)
        orderStatusesMonitor.addObserver(OrderStatusState.CANCELED, orderStatusObserver)

        // The final schedule() gives an initial delivery without waiting for a source to change.
        selectedSecurityViewModel.on()
        orderStatusUpdater
            .on(orderStatusManager.orderStatuses)
            .on(orderStatusManager.paginationManager.inputFilter)
            .on(orderStatusManager.paginationManager.statusFilter)
            .schedule()
    }

    override fun off() {
        orderStatusesMonitor.removeObserver(OrderStatusState.WORKING, orderStatusObserver)
        orderStatusesMonitor.removeObserver(OrderStatusState.FILLED, orderStatusObserver)
        orderStatusesMonitor.removeObserver(OrderStatusState.REJECTED, orderStatusObserver)
        orderStatusesMonitor.removeObserver(OrderStatusState.CANCELED, orderStatusObserver)

        selectedSecurityViewModel.off()
        delegate.off()

        orderStatusUpdater
            .off(orderStatusManager.orderStatuses)
            .off(orderStatusManager.paginationManager.inputFilter)
            .off(orderStatusManager.paginationManager.statusFilter)

        // Clearing the quote runs the setter, which detaches the underlying updater from its list.
        quote = null
    }

    override fun tearDown() {
        delegate.tearDown()
        selectedSecurityViewModel.tearDown()

        // Both updaters are lazy, so naming them here creates them if they were never used.
        safeTearDown(
            orderStatusUpdater,
            underlyingOrderStatusesUpdater
        )
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    fun getDelegate(): OrdersDelegate = delegate

    fun getManageOrderStatusActionsDelegate() = manageOrderStatusActionsDelegate

    /**
     * True when all four states are in the filter; additional states don't change the result.
     */
    fun noStatusFilterApplied(): Boolean {
        return statusFilter.visualStates.containsAll(
            listOf(
                VisualOrderStatusState.OTHER,
                VisualOrderStatusState.CANCELED,
                VisualOrderStatusState.WORKING,
                VisualOrderStatusState.FILLED
            )
        )
    }

    /**
     * Sets up the Activity tab's separate manager, not this screen's: a four-month window, all
     * statuses and the current underlying (null with no quote). It then switches home navigation
     * to Activity.
     */
    fun viewMoreOrders() {
        val paginationManager = activityTabOrderStatusManager.paginationManager
        val inputFilter = paginationManager.inputFilter

        inputFilter.daysBack = DaysBack.FOUR_MONTHS
        paginationManager.statusFilter.visualStates = OrderStatusStateFilter.ALL_OF

        inputFilter.security = quote?.security?.underlyingSecurity

        homeCoordinator.trigger(HomeCoordinator.Route.SelectedNavigationItem(HomeNavigationItem.ACTIVITY))
    }

    /**
     * isSelected true means the state is currently shown, so the toggle removes it; checkAll()
     * runs after either branch.
     */
    fun toggleFilterStates(state: VisualOrderStatusState, isSelected: Boolean) {
        if (isSelected) {
            statusFilter.removeVisualOrderStatusState(state)
        } else {
            statusFilter.addVisualOrderStatusState(state)
        }
        statusFilter.checkAll()
    }
}
