/*
 * Runs the user activity orders screen by following the lifecycle of its owner, which each
 * callback casts to UserActivityOrdersView. onStart binds the adapter, attaches paging and
 * schedules the first page, and onResume then turns on the app service and routes its order status
 * lists and push notifications into the adapter. onPause and onStop switch updates off and may
 * reset the filter, while onDestroy releases everything. An order chosen through an activity
 * result is kept in shared state until a later status list lets the list scroll to it and select
 * it.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.DaysBack
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.Security
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.ComplexOrderOverviewDismissed
import com.zendebex.app.listener.EndlessRecyclerViewScrollListener
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier
import tasty.mobile.notification.OrderNotification
import tasty.mobile.notification.PushNotification
import tasty.runloop.RunLoop
import tasty.ui.SymbolSearchManager
import tasty.ui.orderstatus.VisualOrderStatusState

class UserActivityOrdersControllerImpl @Inject constructor(
    private val manageOrderStatusActionsDelegate: ManageOrderStatusActionsDelegate,
    private val activityOrdersAppService: UserActivityOrdersAppService,
    private val analyticsManager: AnalyticsManager,
    @Named("Embedded") private val symbolSearchManager: SymbolSearchManager,
    runLoop: RunLoop,
) : UserActivityOrdersController {
    /**
     * Set from an activity result and reapplied after each status list update until
     * resetComplexOrderStatus clears it.
     */
    private var selectedComplexOrderStatus: OrderStatus? = null

    private val adapter = UserActivityOrdersAdapter(runLoop)

    /**
     * Lets setupEndlessScrollListener skip a second listener when onStart runs again for the same
     * view; cleared in onDestroy.
     */
    private var scrollListenerView: UserActivityOrdersView? = null

    /**
     * Set after each status list update; true when that list had no orders.
     */
    override val isOrdersEmpty: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Acts only on an OK result that carries data; the lookup by the "OrderNumber" extra can give
     * null when no adapter row matches.
     */
    override fun onActivityResult(result: ActivityResult, view: UserActivityOrdersView) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                val data = result.data
                val orderNumber = data?.getStringExtra("OrderNumber")
                selectedComplexOrderStatus = adapter.getOrderStatusByOrderNumber(orderNumber)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val view = owner as UserActivityOrdersView
        // While the view is at least STARTED, each dismissal of the complex order overview
        // registers the action handler with this view again.
        owner.lifecycleScope.launch {
            AppEventBus.events.filterIsInstance<ComplexOrderOverviewDismissed>()
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    setupOrderStatusActionHandler(view)
                }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        activityOrdersAppService.tearDown()
        adapter.tearDown()
        scrollListenerView = null
        // Registering a null view keeps the delegate from holding on to the destroyed screen.
        manageOrderStatusActionsDelegate.setupManageOrderStatusActionHandler(
            view = null,
        )
    }

    override fun onFilterClicked(view: UserActivityOrdersView) {
        view.toggleFilter(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        (owner as UserActivityOrdersView).toggleFilter(false)
        // Stops service updates until onResume switches them back on.
        activityOrdersAppService.off()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val view = owner as UserActivityOrdersView
        activityOrdersAppService.refreshAccount()
        // The stale selection is cleared before updates resume. The callbacks are set again on
        // each resume so that they capture the current view.
        resetComplexOrderStatus()
        activityOrdersAppService.on()

        activityOrdersAppService.onOrderStatusChanged = { handleOrderStatusesChange(view, it) }
        activityOrdersAppService.onNotificationChanged = { handleNotificationChange(view, it) }
        setupOrderStatusActionHandler(view)

        analyticsManager.trackScreen(RootViewIdentifier.ACTIVITY_ORDERS.identifier)
    }

    override fun onSearchResultUpdated(result: SymbolSearchResult?) {
        setSecurity(result?.security)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val view = owner as UserActivityOrdersView
        view.setupFragment()

        view.bindAdapter(adapter)

        // The filter panel closes when a result arrives under this key.
        view.setResultListener("CloseActivityOrdersFilterPanel") { _, _ ->
            view.toggleFilter(false)
        }

        setupEndlessScrollListener(view)

        // The adapter gets the complex order status manager before the first page fetch is
        // scheduled.
        adapter.updateComplexOrderStatusManager(activityOrdersAppService.complexOrderStatusManager())
        activityOrdersAppService.setPreferenceAdapterPaginationManager()
        activityOrdersAppService.scheduleFirstPageFetch()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // When filterNotChange holds on stop, the security is cleared and days back is set to
        // TODAY.
        if (filterNotChange()) {
            activityOrdersAppService.security = null
            activityOrdersAppService.orderStatusInputFilter().daysBack = DaysBack.TODAY
        }
    }

    override fun setSecurity(security: Security?) {
        activityOrdersAppService.security = security
    }

    /**
     * containsAll lets the filter hold other states too; the check needs all four of these and
     * FOUR_MONTHS.
     */
    private fun filterNotChange(): Boolean {
        return activityOrdersAppService.orderStatusStateFilter().visualStates.containsAll(
            listOf(
                VisualOrderStatusState.WORKING,
                VisualOrderStatusState.FILLED,
                VisualOrderStatusState.OTHER,
                VisualOrderStatusState.CANCELED,
            ),
        ) &&
            activityOrdersAppService.orderStatusInputFilter().daysBack == DaysBack.FOUR_MONTHS
    }

    private fun handleNotificationChange(view: UserActivityOrdersView, it: OrderNotification) {
        // Notifications outside the order category are ignored. A notification for another account
        // switches the current account instead of selecting an order.
        if (it.category != PushNotification.Category.order) return

        if (activityOrdersAppService.isAccountSame(it)) {
            handlePushNotification(it, view)
        } else {
            activityOrdersAppService.setCurrentAccount(it)
        }
    }

    private fun handleOrderStatusesChange(view: UserActivityOrdersView, it: List<OrderStatus>) {
        adapter.updateOrderStatuses(it)

        // A local copy is needed for the smart cast, because the field is a mutable var.
        val statusSelected = selectedComplexOrderStatus
        if (statusSelected != null) {
            scrollToOrderStatus(statusSelected, view)
            adapter.selectedOrderStatus = statusSelected
        }
        isOrdersEmpty.value = it.isEmpty()
    }

    private fun handlePushNotification(
        notification: OrderNotification,
        view: UserActivityOrdersView,
    ) {
        val orderStatus = activityOrdersAppService.getOrderStatus(notification)

        if (orderStatus != null) {
            adapter.selectedOrderStatus = orderStatus
            scrollToOrderStatus(orderStatus, view)
        }
    }

    private fun resetComplexOrderStatus() {
        // The activity-result order is kept only while the adapter still has the same order number
        // selected. For example, if a push notification selects order B after A was chosen, A is
        // dropped. If both are null, they compare equal and nothing changes.
        if (adapter.selectedOrderStatus?.orderNumber !=
            selectedComplexOrderStatus?.orderNumber
        ) selectedComplexOrderStatus = null
    }

    private fun scrollToOrderStatus(orderStatus: OrderStatus, view: UserActivityOrdersView) {
        val position = adapter.indexOf(orderStatus)

        // An order that is not in the current list gives a negative index, and then nothing
        // scrolls.
        if (position <= -1) return

        view.scrollToPosition(position)
    }

    private fun setupEndlessScrollListener(view: UserActivityOrdersView) {
        if (scrollListenerView === view) return
        scrollListenerView = view
        val layoutManager = view.recyclerViewLayoutManager()
        val endlessScrollListener =
            object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // The page and count arguments are ignored; the service tracks paging itself.
                    activityOrdersAppService.loadNextPage()
                }
            }
        view.addRecyclerViewOnScrollListener(endlessScrollListener)
    }

    internal fun setupOrderStatusActionHandler(view: UserActivityOrdersView) {
        // Complex order viewing is enabled, and the view's result launcher goes to the delegate.
        manageOrderStatusActionsDelegate.setupManageOrderStatusActionHandler(
            view = view,
            canViewComplexOrder = true,
            view.startForResult(),
        )
    }
}
