/*
 * Exposes the order-status list, filters and push-notification selection of a user-activity screen
 * by wrapping managers drawn from one BoulangerieContext model. Callers set onOrderStatusChanged
 * and onNotificationChanged, then call on() to register observers. Changes to the paginated
 * statuses, filters or loading flag are debounced into onOrderStatusChanged, and a selected order
 * notification is passed to onNotificationChanged. Status events from OrderStatusesMonitor trigger
 * a fresh first-page fetch. off() unregisters those sources, and tearDown() releases both
 * updaters.
 */
package com.zendebex.app.scenes.useractivity.orders

import com.cylania.boule.Observer
import com.cylania.trade.model.Account
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusState
import com.cylania.trade.model.Security
import com.cylania.ui.manager.OrderStatusesMonitor
import com.cylania.ui.manager.SelectedAccountsManager
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import javax.inject.Inject
import tasty.mobile.notification.OrderNotification
import tasty.mobile.notification.PushNotificationManager
import tasty.ui.orderstatus.ComplexOrderStatusManager
import tasty.ui.orderstatus.OrderStatusInputFilter
import tasty.ui.orderstatus.OrderStatusManager
import tasty.ui.orderstatus.OrderStatusPaginationManager
import tasty.ui.orderstatus.OrderStatusStateFilter

class UserActivityOrdersAppServiceImpl @Inject constructor(
    private val orderStatusesMonitor: OrderStatusesMonitor,
    private val selectedAccountsManager: SelectedAccountsManager
) : UserActivityOrdersAppService {
    /**
     * Each following field reads from the one before, so they must keep this declaration order;
     * Kotlin runs property initializers top to bottom.
     */
    private val boulangerieContext = BoulangerieContext()
    private val model = boulangerieContext.userActivityModels.get()
    private val orderStatusManager = model.orderStatusManger.get()
    private val orderStatusPaginationManager = orderStatusManager.paginationManager
    private val inputFilter = orderStatusPaginationManager.inputFilter
    private val pushNotificationManager = model.pushNotificationManager.get()
    /**
     * The cast is done on each read, so the currently selected notification is used; a non-order
     * notification yields null.
     */
    private val notification: OrderNotification?
        get() = pushNotificationManager.selectedNotification as? OrderNotification
    private val tradeSession = model.tradeSession.get()

    /**
     * Created lazily on first access; the debounce mode collapses a burst of list, filter and
     * loading changes into one callback carrying the latest statuses.
     */
    private val orderStatusesUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Debounce) {
            onOrderStatusChanged?.invoke(orderStatusPaginationManager.orderStatuses)
        }
    }

    /**
     * Runs once per schedule; if the current selection is not an order notification, nothing is
     * delivered.
     */
    private val selectedNotificationUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            notification?.let { onNotificationChanged?.invoke(it) }
        }
    }

    /**
     * The event payload is ignored: any status event reloads the first page, so the list follows
     * the monitor.
     */
    private val orderStatusObserver = Observer<OrderStatusesMonitor.StatusEvent> { scheduleFirstPageFetch() }

    override var onNotificationChanged: ((OrderNotification) -> Unit)? = null
    override var onOrderStatusChanged: ((List<OrderStatus>) -> Unit)? = null

    override fun complexOrderStatusManager(): ComplexOrderStatusManager = model.complexOrderStatusManager.get()

    override fun isAccountSame(notification: OrderNotification): Boolean {
        return isAccountSame(tradeSession.currentAccount, notification)
    }

    private fun isAccountSame(account: Account?, notification: OrderNotification): Boolean {
        // The comparison is case-sensitive, so ids that differ only in letter case count as
        // different accounts.
        return account?.accountId.equals(notification.accountNumber, ignoreCase = false)
    }

    override fun getOrderStatus(notification: OrderNotification): OrderStatus? {
        // Reading the order clears the selected notification first, which changes the property
        // that selectedNotificationUpdater observes.
        pushNotificationManager.clearNotification()
        // Yields null when there is no current account, no status collection, or no status keyed
        // by the notification's order number.
        return tradeSession.currentAccount?.orderStatuses?.findByKey(notification.orderNumber)
    }

    override var security: Security?
        get() = inputFilter.security
        set(security) {
            // Writes straight through to the input filter, whose property changes are among those
            // orderStatusesUpdater watches once on() has run.
            inputFilter.security = security
        }

    override fun loadNextPage() {
        orderStatusPaginationManager.loadNextPage()
    }

    override fun off() {
        // Removal must name the same four states and observer instance used in on(), or status
        // events would keep triggering fetches after the screen stops.
        orderStatusesMonitor.removeObserver(OrderStatusState.WORKING, orderStatusObserver)
        orderStatusesMonitor.removeObserver(OrderStatusState.FILLED, orderStatusObserver)
        orderStatusesMonitor.removeObserver(OrderStatusState.REJECTED, orderStatusObserver)
        orderStatusesMonitor.removeObserver(OrderStatusState.CANCELED, orderStatusObserver)
        orderStatusesUpdater
            .off(orderStatusManager.paginationManager.orderStatuses)
            .off(orderStatusPaginationManager.orderStatuses)
            .off(orderStatusPaginationManager.statusFilter)
            .off(
                orderStatusPaginationManager.inputFilter,
                *OrderStatusInputFilter.Property.values()
            )
            .off(orderStatusPaginationManager, OrderStatusPaginationManager.Property.loading)
        selectedNotificationUpdater
            .off(pushNotificationManager, PushNotificationManager.Property.selectedNotification)
    }

    override fun on() {
        orderStatusesMonitor.addObserver(OrderStatusState.WORKING, orderStatusObserver)
        orderStatusesMonitor.addObserver(OrderStatusState.FILLED, orderStatusObserver)
        orderStatusesMonitor.addObserver(OrderStatusState.REJECTED, orderStatusObserver)
        orderStatusesMonitor.addObserver(OrderStatusState.CANCELED, orderStatusObserver)
        // The trailing schedule() queues one run right after registration, so listeners get the
        // current list without waiting for a change.
        orderStatusesUpdater
            .on(orderStatusPaginationManager.orderStatuses)
            .on(orderStatusPaginationManager.statusFilter)
            .on(orderStatusPaginationManager.inputFilter, *OrderStatusInputFilter.Property.values())
            .on(orderStatusPaginationManager, OrderStatusPaginationManager.Property.loading)
            .schedule()
        selectedNotificationUpdater
            .on(pushNotificationManager, PushNotificationManager.Property.selectedNotification)
            .schedule()
    }

    override fun orderStatusInputFilter(): OrderStatusInputFilter = orderStatusPaginationManager.inputFilter

    override fun orderStatusManager(): OrderStatusManager = orderStatusManager

    override fun orderStatusStateFilter(): OrderStatusStateFilter = orderStatusPaginationManager.statusFilter

    override fun refreshAccount() {
        val account = tradeSession.currentAccount ?: return
        boulangerieContext.accountService.get().updateAccount(account)
    }

    override fun scheduleFirstPageFetch() = orderStatusPaginationManager.scheduleFirstPageFetch()

    override fun setCurrentAccount(notification: OrderNotification) {
        // Every account whose id matches the notification's account number is passed to
        // focusExclusively, in the order of tradeSession.accounts.
        tradeSession.accounts.forEach { account ->
            if (isAccountSame(account, notification)) {
                selectedAccountsManager.focusExclusively(account)
            }
        }
    }

    override fun setPreferenceAdapterPaginationManager() {
        // Hands this screen's pagination manager to the model's preference adapter.
        model.orderStatusActivityPreferenceAdapter.get().orderStatusPaginationManager =
            orderStatusPaginationManager
    }

    override fun tearDown() {
        // Referencing the lazy updaters here creates them if on() was never called, just before
        // they are torn down.
        safeTearDown(orderStatusesUpdater, selectedNotificationUpdater)
    }
}
