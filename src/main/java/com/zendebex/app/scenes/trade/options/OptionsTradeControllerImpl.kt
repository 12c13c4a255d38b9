/*
 * Drives the options trade screen, switching between a table view and a curve view according to a
 * delegate's preferred order-entry mode. Used as a lifecycle observer: onCreate registers the
 * table controller on the same lifecycle, collects mode-toggle and number-pad events from the app
 * event bus while STARTED, and wires the table controller's callbacks to the view and the trade
 * coordinator. onResume resyncs the curve view with the preference, and onDestroy tears the
 * delegate down. Each owner passed to onCreate and onResume must be an OptionsTradeView, or the
 * casts throw.
 */
package com.zendebex.app.scenes.trade.options

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.trade.model.OrderEntry
import com.cylania.util.WrappedRequestState
import com.zendebex.app.R
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.bus.events.NumPadDisplayedEvent
import com.zendebex.app.bus.events.UpdateOptionTradeModeEvent
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.options.table.OptionsTableController
import com.zendebex.app.scenes.trade.options.table.OptionsTableViewModel
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import tasty.mobile.trade.TradeViewTransitionContext

class OptionsTradeControllerImpl @Inject constructor(
    private val optionsTableController: OptionsTableController,
    private val tradeCoordinator: TradeCoordinator
) : OptionsTradeController {

    /**
     * One delegate instance, created with this controller, supplies the mode preference, selected
     * positions and order entry, and is torn down in onDestroy.
     */
    private val delegates = object : Delegates {
        override val delegate: OptionsTradeBoulangerieDelegate = OptionsTradeBoulangerieDelegateImpl()
    }

    /**
     * True shows the table and false the curve; it is set from the preference at construction and
     * again in onCreate, then by mode events.
     */
    override val showTableView = mutableStateOf<Boolean>(false)

    init {
        showTableView.value = preferredTradeModeIsTable()
    }

    override fun fragmentManager(): FragmentManager? = optionsTableController.fragmentManager()

    /**
     * The table controller's lambda is read once at construction, so a later reassignment there is
     * not seen through this property.
     */
    override var commitQuoteOverviewFragment: (FragmentTransaction, tag: Int) -> Unit = optionsTableController.commitQuoteOverviewFragment

    override val shouldBlockOptionsTableInteraction: MutableState<Boolean>
        get() = optionsTableController.shouldBlockOptionsTableInteraction

    override fun model(): OptionsTableViewModel = optionsTableController.model()

    override fun onCreate(owner: LifecycleOwner) {
        super<OptionsTradeController>.onCreate(owner)
        // Throws ClassCastException if the owner is not an OptionsTradeView.
        val view = owner as OptionsTradeView
        owner.lifecycle.addObserver(optionsTableController as DefaultLifecycleObserver)

        owner.lifecycleScope.launch {
            // Both collectors are cancelled when the owner drops below STARTED and relaunched when
            // it starts again, so bus events sent while stopped are not handled here.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    AppEventBus.events.filterIsInstance<UpdateOptionTradeModeEvent>().collect { event ->
                        // clear selected positions if toggling between curve/table
                        delegates.delegate.selectedPositionsManager().clear()
                        // A curve-mode event sets the flag to false; the view call passes true as
                        // its second argument, whereas onResume passes false.
                        showTableView.value = !event.isUpdateToCurveMode
                        view.toggleCurveView(event.isUpdateToCurveMode, true)
                    }
                }
                launch {
                    // While the number pad is displayed, table interaction is blocked through the
                    // table controller's shared state.
                    AppEventBus.events.filterIsInstance<NumPadDisplayedEvent>().collect { event ->
                        shouldBlockOptionsTableInteraction.value = event.isDisplayed
                    }
                }
            }
        }

        optionsTableController.onBracketOrderButtonClicked = { orderEntry ->
            if (orderEntry.isLoaded) {
                tradeCoordinator.trigger(route = TradeCoordinator.Route.BracketOrder(true))
            }
            else {
                AlertsUtil.present(
                    AlertsEvent(
                        AlertType.Warning,
                        message = stringResourceForId(id = R.string.bracket_order_error)
                    )
                )
            }
        }
        
        // The table's argument is passed through as the second argument when opening the
        // limit-price editor.
        optionsTableController.showNumericalInputPad = {
            view.toggleEditLimitPrice(true, it)
        }

        // Re-reads the preference, which may differ from the value read at construction.
        showTableView.value = preferredTradeModeIsTable()
        // This key must match the one used by whatever posts the result that closes the panel.
        view.setResultListener("CloseEditLimitPricePanel") { _, _ ->
            view.toggleEditLimitPrice(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<OptionsTradeController>.onDestroy(owner)
        delegates.delegate.tearDown()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<OptionsTradeController>.onResume(owner)
        owner as OptionsTradeView
        // The curve is shown whenever the preferred mode is not TABLE.
        owner.toggleCurveView(!preferredTradeModeIsTable(), false)
    }

    private fun preferredTradeModeIsTable() : Boolean{
        // Any mode other than TABLE, including null or an unlisted value, yields false, so the
        // curve is the fallback.
        return when(delegates.delegate.preferredOptionTradeMode()){
            OrderEntryMode.TABLE -> true
            OrderEntryMode.CURVE -> false
            else -> false
        }
    }

    /**
     * Does nothing when the delegate has no order entry; otherwise wraps the entry as loaded and
     * routes back to the trade context for its underlying security with secondary mode NONE.
     */
    fun postDismissBracketEvent() {
        delegates.delegate.orderEntry()?.let {
            val orderEntryRequestState = WrappedRequestState<OrderEntry>()
            orderEntryRequestState.setLoaded(it)

            tradeCoordinator.trigger(
                route = TradeCoordinator.Route.TradeContext(
                    context = TradeViewTransitionContext.createWithSecondaryMode(
                        it.underlyingSecurity,
                        delegates.delegate.preferredOptionTradeMode(),
                        TradeViewTransitionContext.SecondaryOrderEntryMode.NONE,
                        orderEntryRequestState,
                    )
                )
            )
        }
    }

}
