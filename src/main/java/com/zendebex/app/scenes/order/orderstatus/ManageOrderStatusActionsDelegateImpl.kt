/*
 * Turns order-status menu actions into screen changes. setupManageOrderStatusActionHandler
 * installs a handler object on the app service's actionsHandler(), and each action either opens a
 * trade screen, asks to confirm a complex-order cancel, or routes to the complex order view. The
 * similar, opposite, replace and futures-roll actions build a TradeViewTransitionContext through
 * the shared OrdersDelegate and hand it to one helper that waits for it to be ready. That delegate
 * is shared state: off and tearDown forward to it, and a successful transition also calls its off.
 */
package com.zendebex.app.scenes.order.orderstatus

import androidx.activity.result.ActivityResultLauncher
import com.cylania.trade.model.ComplexOrderStatus
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.service.ComplexOrderEntryService
import com.cylania.util.RequestState
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.bus.OrderStatusEventBus
import com.zendebex.app.bus.events.OrderStatusEvent
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinator
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderView
import com.zendebex.app.scenes.useractivity.orders.OrdersDelegate
import com.zendebex.app.scenes.useractivity.orders.OrdersDelegateImpl
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.TastytradeDialog
import com.zendebex.app.util.displayGenericErrorDialog
import com.zendebex.app.util.stringResourceForId
import dagger.Reusable
import javax.inject.Inject
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.ui.orderstatus.ManageOrderStatusActionHandler

@Reusable
@SuppressWarnings("TooManyFunctions")
class ManageOrderStatusActionsDelegateImpl @Inject constructor(
    private val complexOrderCoordinator: ComplexOrderCoordinator,
    private val homeCoordinator: HomeCoordinator,
    private val appProgressDialogViewModel: AppProgressDialogViewModel
) : ManageOrderStatusActionsDelegate {
    private val boulangerieContext = BoulangerieContext()
    private val delegate: OrdersDelegate = OrdersDelegateImpl()
    private val manageOrderStatusAppService: ManageOrderStatusActionsAppService = ManageOrderStatusActionsAppServiceImpl()
    /**
     * Resolved once at construction from the BoulangerieContext created just above, not from the
     * injected constructor arguments.
     */
    private val complexOrderEntryService: ComplexOrderEntryService =
        boulangerieContext.userActivityModels.get().complexOrderEntryService.get()

    /**
     * Only registers a listener; the event is posted when loading completes, and a completion
     * without isLoaded posts nothing.
     */
    private fun handleViewComplexOrder(complexOrderStatus: ComplexOrderStatus) {
        complexOrderStatus.addCompleteListener {
            if (it.isLoaded) {
                OrderStatusEventBus.postEvent(OrderStatusEvent(complexOrderStatus))
            }
        }
    }

    override fun off() {
        delegate.off()
    }

    @Suppress("LongParameterList")
    override fun setupManageOrderStatusActionHandler(
        view: ComplexOrderView?,
        canViewComplexOrder: Boolean,
        startForResult: ActivityResultLauncher<*>?,
        onCompleteCallback: (() -> Unit)?
    ) {
        // The handler object captures view, canViewComplexOrder and onCompleteCallback from this
        // call, so its actions use whatever was passed in when it was installed.
        manageOrderStatusAppService.actionsHandler()
            .manageOrderStatusActionHandler = object : ManageOrderStatusActionHandler {
                    override fun similarOrder(orderStatus: OrderStatus): RequestState {
                        val tradeViewTransitionContext = delegate.tradeViewTransitionHelper().duplicateOrder(orderStatus)
                        return tradeViewTransitionContextListener(tradeViewTransitionContext, onCompleteCallback)
                    }

                    override fun oppositeOrder(orderStatus: OrderStatus): RequestState {
                        val tradeViewTransitionContext = delegate.tradeViewTransitionHelper().oppositeOrder(orderStatus)
                        return tradeViewTransitionContextListener(tradeViewTransitionContext, onCompleteCallback)
                    }

                    override fun replaceOrder(orderStatus: OrderStatus): RequestState {
                        val tradeViewTransitionContext = delegate.tradeViewTransitionHelper().editOrder(orderStatus)
                        return tradeViewTransitionContextListener(tradeViewTransitionContext, onCompleteCallback)
                    }

                    override fun showReplaceFuturesRoll(orderStatus: OrderStatus): RequestState {
                        val tradeViewTransitionContext = delegate.tradeViewTransitionHelper().editFuturesRoll(orderStatus)
                        return tradeViewTransitionContextListener(tradeViewTransitionContext, onCompleteCallback)
                    }

                    override fun confirmCancelComplexOrder(complexOrderStatus: ComplexOrderStatus?, description: String?): Boolean {
                        // A null status returns false at once without showing a dialog.
                        complexOrderStatus ?: return false

                        // If view or its parentFragmentManager() is null, no dialog is shown and
                        // nothing is cancelled.
                        view?.parentFragmentManager()?.run {
                            ZendeBexDialogFragment.newInstance()
                                .setTitle(R.string.confirmation)
                                .setMessage(
                                    String.format(
                                        stringResourceForId(id = R.string.cancel_complex_order_message),
                                        complexOrderStatus.id
                                    )
                                )
                                .setPositiveButtonText(R.string.yes)
                                .onPositiveButtonClick {
                                    // The cancel request is sent only when the user taps the
                                    // positive button, using the status's own account and id.
                                    complexOrderEntryService.cancel(
                                        complexOrderStatus.account,
                                        complexOrderStatus.id
                                    )
                                }
                                .setNegativeButtonText(R.string.no)
                                .displayNow(this)
                        }
                        // Returns false on every path, even when the dialog is shown.
                        return false
                    }

                    override fun canViewComplexOrder(): Boolean {
                        return canViewComplexOrder
                    }

                    override fun viewComplexOrder(complexOrderStatus: ComplexOrderStatus): RequestState {
                        handleViewComplexOrder(complexOrderStatus)
                        // With a null or empty orders list, navigation is skipped, but the load
                        // listener above is still registered and success is still returned.
                        if (!complexOrderStatus.orders.isNullOrEmpty()) {
                            // The route is keyed by the first order's number, so for orders [A, B]
                            // only A's orderNumber is used.
                            val orderNumber = (complexOrderStatus.orders[0] as OrderStatus).orderNumber
                            complexOrderCoordinator.trigger(ComplexOrderCoordinator.Route.Root(orderNumber))
                        }
                        return RequestState.success()
                    }

                    private fun tradeViewTransitionContextListener(
                        tradeViewTransitionContext: TradeViewTransitionContext,
                        onCompleteCallback: (() -> Unit)?
                    ): RequestState {
                        // The progress dialog goes up before waiting and is hidden in the complete
                        // listener whether the request fails or succeeds.
                        appProgressDialogViewModel.show(true)
                        // The returned RequestState is the one addCompleteListener gives back, so
                        // callers see the readiness of the transition context.
                        return tradeViewTransitionContext.readyState.addCompleteListener { req ->
                            appProgressDialogViewModel.show(false)
                            if (req.isError) {
                                // On error a generic error dialog is shown and no navigation
                                // happens.
                                displayGenericErrorDialog(view?.parentFragmentManager())
                            } else {
                                // On success the order of steps is: open the Trade route, run the
                                // optional callback, then switch the shared delegate off.
                                homeCoordinator.trigger(HomeCoordinator.Route.Trade(tradeViewTransitionContext))
                                onCompleteCallback?.invoke()
                                delegate.off()
                            }
                        }
                    }
                }
    }

    override fun tearDown() {
        delegate.tearDown()
    }
}
