/*
 * Shows a quote's orders in a list with a row of filter buttons, one per visual order status, and
 * passes the user's choices to a view model that reports back through status callbacks. The
 * arguments set in newInstance decide the entry screen and an optional forced security, and
 * onViewCreated reads them. On trade screens the filter row is hidden and the full underlying list
 * is shown. Elsewhere only the first five orders are shown, and an emptiness flag is published as
 * a fragment result. Start and stop wire and unwire the buttons, the adapter and the order action
 * handler, while resume and pause switch the view model on and off.
 */
package com.zendebex.app.scenes.quoteoverview.orders

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.ComplexOrderOverviewDismissed
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.scenes.useractivity.orders.OrdersView
import com.zendebex.app.util.withUpdatedTheme
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import javax.inject.Inject
import tasty.ui.orderstatus.VisualOrderStatusState

class QuoteOverviewOrdersFragment : Fragment(R.layout.fragment_quote_details_orders), OrdersView {

    companion object {
        fun newInstance() = QuoteOverviewOrdersFragment()

        /**
         * The SecurityParcelable is always stored, even when forcedSecurity is null; onViewCreated
         * applies a security only when the unwrapped value is non-null.
         */
        fun newInstance(entry: String?, forcedSecurity: Security? = null) = QuoteOverviewOrdersFragment().apply {
            arguments = Bundle().apply {
                putString("QuoteOverviewEntry", entry)
                putParcelable("ForcedSecurity", SecurityParcelable(forcedSecurity))
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is injected in onAttach, so the view model must not be touched before then.
     */
    private val viewModel by viewModels<QuoteOverviewOrdersViewModel> { viewModelFactory }

    private val adapter by lazy {
        QuoteOverviewOrdersAdapter()
    }

    override fun activity(): Activity? = activity

    /**
     * Returns the activity's manager rather than this fragment's parent manager, so results and
     * listeners work at activity level.
     */
    override fun parentFragmentManager(): FragmentManager? = activity?.supportFragmentManager

    override fun context() = context

    /**
     * Packs the pairs into one bundle, for example setResults("QuoteDetailsOrders", "OrderEmpty"
     * to true).
     */
    override fun setResults(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    /**
     * Registers this fragment as the action handler; onStop passes null to undo it.
     */
    internal fun setupOrderStatusActionHandler() {
        viewModel.getManageOrderStatusActionsDelegate().setupManageOrderStatusActionHandler(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    /**
     * The view model receives the selection state before it flips. For example, a selected WORKING
     * button calls toggleFilterStates(WORKING, true), then becomes unselected and is redrawn with
     * the black stroke background.
     */
    private fun onVisualStatusButtonClick(visualStatus: VisualOrderStatusState) {
        button(visualStatus)?.apply {
            viewModel.toggleFilterStates(visualStatus, isSelected)
            isSelected = !isSelected
            updateFilterButtonState(
                this,
                isSelected,
                visualStatus
            )
        }
    }

    /**
     * Returns null before the view exists or if the layout lacks that id.
     */
    private fun button(visualStatus: VisualOrderStatusState): TextView? {
        return when (visualStatus) {
            VisualOrderStatusState.WORKING -> R.id.order_status_working
            VisualOrderStatusState.FILLED -> R.id.order_status_filled
            VisualOrderStatusState.CANCELED -> R.id.order_status_canceled
            VisualOrderStatusState.OTHER -> R.id.order_status_other
        }.let { view?.findViewById<TextView>(it) }
    }

    private fun setButtonClickListener(visualStatus: VisualOrderStatusState, listener: View.OnClickListener) {
        button(visualStatus)?.setOnClickListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collects only while at least STARTED, and re-registers the handler each time a complex
        // order overview is dismissed.
        lifecycleScope.launch {
            AppEventBus.events
                .filterIsInstance<ComplexOrderOverviewDismissed>()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    setupOrderStatusActionHandler()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        setupOrderStatusActionHandler()
        // Paired with off() in onPause, so the view model is only active while the fragment is
        // resumed.
        viewModel.on()
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated, so the buttons exist; their look is synced from the view
        // model's current filter set.
        initOrderStatusStates()

        VisualOrderStatusState.values().forEach { state ->
            setButtonClickListener(state, { onVisualStatusButtonClick(state) })
        }

        // A ShowWorkingOrders result replaces the whole filter with just WORKING, then redraws
        // every button to match.
        setResultListener("ShowWorkingOrders") { _, _ ->
            viewModel.statusFilter.visualStates = setOf(VisualOrderStatusState.WORKING)
            initOrderStatusStates()
        }
        viewModel.setInputFilterDate()
        setAdapter(adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and later offers the typed getParcelable; older versions need the untyped
            // call plus a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("ForcedSecurity", SecurityParcelable::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ForcedSecurity") as? SecurityParcelable
        }?.security?.let {
            viewModel.selectedSecurityViewModel.apply { setForcedSecurity(it) }
        }
        if (!isOnTradeScreen()) {
            // The empty flag is true only when no orders arrive and no status filter is applied,
            // so an empty filtered list does not count as empty.
            viewModel.onOrderStatusesChanged = {
                setFragmentResult(it.isEmpty() && viewModel.noStatusFilterApplied())
                adapter.updateOrderStatuses(it.take(5))
            }
        } else {
            hideOrderStatusFilter()
            viewModel.onUnderlyingOrderStatusesChanged = {
                adapter.updateOrderStatuses(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the handler registered in onResume so it does not outlive the started state.
        viewModel.getManageOrderStatusActionsDelegate().setupManageOrderStatusActionHandler(null)
    }

    private fun initOrderStatusStates() {
        VisualOrderStatusState.values().forEach { status ->
            button(status).also {
                updateFilterButtonState(
                    it,
                    viewModel.statusFilter.visualStates.contains(status),
                    status
                )
            }
        }
    }

    private fun hideOrderStatusFilter() {
        view?.findViewById<View>(R.id.status_filter_layout)?.visibility = View.GONE
    }

    /**
     * FILLED falls into the else branch and gets light blue. OTHER always uses primary text,
     * whether it is enabled or not. Enabled OTHER gets a grey medium background with primary text,
     * while disabled FILLED gets a stroke background with secondary text.
     */
    private fun updateFilterButtonState(button: TextView?, enabled: Boolean, status: VisualOrderStatusState) {
        val drawableResId = if (enabled) {
            when (status) {
                VisualOrderStatusState.WORKING -> R.drawable.button_gold
                VisualOrderStatusState.CANCELED -> R.drawable.button_orange
                VisualOrderStatusState.OTHER -> R.drawable.button_grey_medium
                else -> R.drawable.button_light_blue
            }
        } else {
            R.drawable.button_black_medium_stroke
        }
        val textColorResId = when {
            enabled && status != VisualOrderStatusState.OTHER -> R.color.color_text_icon_general_inverted
            status == VisualOrderStatusState.OTHER -> R.color.color_text_icon_general_primary
            else -> R.color.color_text_icon_general_secondary
        }

        if (button != null) {
            // isSelected is kept in step with the drawn state because onVisualStatusButtonClick
            // reads it as the current filter state.
            button.isSelected = enabled
            button.background = ContextCompat.getDrawable(button.context.withUpdatedTheme(), drawableResId)
            button.setTextColor(button.context.getColor(textColorResId))
        }
    }

    /**
     * Only these two entry values count as trade screens; a null or any other entry takes the
     * five-order branch.
     */
    private fun isOnTradeScreen() = entryFragment() == "StockTrade" || entryFragment() == "OptionTrade"

    override fun entryFragment(): String? = arguments?.getString("QuoteOverviewEntry")

    /**
     * The lazy adapter is the same instance on every start, so reattaching it keeps its data while
     * its callbacks are refreshed.
     */
    private fun setAdapter(adapter: QuoteOverviewOrdersAdapter) {
        view?.findViewById<RecyclerView>(R.id.order_recycler_view)?.adapter = adapter
        adapter.apply {
            updateComplexOrderStatusManager(viewModel.getDelegate().complexOrderStatusManager())
            onViewOlderOrdersClicked = {
                viewModel.viewMoreOrders()
            }
            onTradeScreen = isOnTradeScreen()
        }
    }

    private fun setFragmentResult(isEmpty: Boolean) {
        setResults("QuoteDetailsOrders", "OrderEmpty" to isEmpty)
    }

    private fun setResultListener(requestKey: String, result: (requestKey: String, Bundle) -> Unit) {
        // Registering with this as lifecycle owner ties the listener to the fragment's lifecycle,
        // and it replaces any earlier listener for the same key.
        activity?.supportFragmentManager?.setFragmentResultListener(requestKey, this) { key, bundle ->
            result(key, bundle)
        }
    }
}
