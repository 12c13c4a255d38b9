/*
 * Keeps the complex order overview screen in step with order status events and passes lifecycle
 * calls on to its helpers. Each event from the shared status bus is copied into the delegate. The
 * order type is published as Compose state, and the header title is looked up from the text
 * bundle. The view model builds its delegate and actions service itself and starts and stops both
 * through on, off and tearDown. Dismissing posts a bus event first and then routes the
 * coordinator.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylania.text.TextBundle
import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.OrderStatusEventBus
import com.zendebex.app.bus.events.ComplexOrderOverviewDismissed
import com.zendebex.app.bus.events.OrderStatusEvent
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsAppService
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsAppServiceImpl
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class ComplexOrderOverviewViewModel @Inject constructor(
    val manageOrderStatusActionsDelegate: ManageOrderStatusActionsDelegate,
    private val complexOrderCoordinator: ComplexOrderCoordinator
) : ViewModel(), BoulangerieOnDelegate,
    BoulangerieDelegate {

    val delegate: ComplexOrderOverviewDelegate = ComplexOrderOverviewDelegateImpl()
    private val manageOrderStatusActionsAppService: ManageOrderStatusActionsAppService =
        ManageOrderStatusActionsAppServiceImpl()
    val manageOrderStatusActionsModel: ManageOrderStatusActionsModel =
        manageOrderStatusActionsAppService.manageActionsModel

    /**
     * The showError flag goes unchanged into Route.Dismiss, after the dismissal event has been
     * posted.
     */
    val onDismissOverview: (Boolean) -> Unit = { showError: Boolean ->
        AppEventBus.postEvent(ComplexOrderOverviewDismissed())
        complexOrderCoordinator.trigger(ComplexOrderCoordinator.Route.Dismiss(showError))
    }

    val headerTitle = mutableStateOf("")

    val complexOrderType = mutableStateOf<ComplexOrderType?>(null)

    init {
        // Collection runs in viewModelScope, so it stops when that scope is cancelled as the view
        // model is cleared.
        viewModelScope.launch {
            subscribeToComplexOrderStatus()
        }
    }

    private suspend fun subscribeToComplexOrderStatus() {
        OrderStatusEventBus.events.collect { orderStatusEvent: OrderStatusEvent ->
            val status = orderStatusEvent.complexOrderStatus

            // The delegate receives every status, including those with a null type.
            delegate.complexOrderStatus = status

            // A null type clears complexOrderType but leaves the previous header title in place.
            complexOrderType.value = status.type
            // The header title is only updated when the order type is known
            status.type?.let {
                headerTitle.value = TextBundle.COMPLEX_ORDER.getNestedText(it)
            }
        }
    }

    /**
     * Pausing stops the actions service and the delegate; on() restarts both of them.
     */
    override fun off() {
        manageOrderStatusActionsAppService.off()
        delegate.off()
    }

    override fun on() {
        manageOrderStatusActionsAppService.on()
        delegate.on()
    }

    /**
     * Releases the helpers before the base class finishes clearing.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * Delegate first, then the actions service, which is the reverse of the order on() starts
     * them.
     */
    override fun tearDown() {
        delegate.tearDown()
        manageOrderStatusActionsAppService.tearDown()
    }
}
