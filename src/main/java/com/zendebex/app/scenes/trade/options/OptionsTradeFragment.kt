/*
 * Hosts the options trade screen: a Compose table inside a fragment layout, driven by an injected
 * controller, plus a curve-mode fragment and a limit-price input pad shown on demand. The
 * controller is injected and registered as a lifecycle observer in onAttach, so it exists before
 * onCreateView hands it to the Compose content. The view methods give the controller access to
 * fragment managers, arguments and fragment results. Result passing, back navigation and curve
 * toggling go through the activity's fragment manager, while the limit-price pad uses this
 * fragment's child fragment manager.
 */
package com.zendebex.app.scenes.trade.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zendebex.app.R
import com.zendebex.app.fragment.orderentry.CurveModeFragment
import com.zendebex.app.scenes.trade.options.table.view.OptionsTableView
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.Log
import com.zendebex.app.util.filterPanelIsVisible
import java.util.concurrent.CancellationException
import javax.inject.Inject

class OptionsTradeFragment : Fragment(), OptionsTradeView {

    @Inject
    lateinit var controller: OptionsTradeController

    companion object {
        @JvmField
        val TAG: String = OptionsTradeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle? = bundleOf()): OptionsTradeFragment = OptionsTradeFragment()
            .also { it.arguments = bundle }
    }

    override fun activity(): FragmentActivity? = activity

    /**
     * Showing curve mode slides in from the right and out to the left; hiding reverses the
     * direction.
     */
    private fun setupAnimation(updateToCurveMode: Boolean, transaction: FragmentTransaction?) {
        when {
            updateToCurveMode ->  { transaction?.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
            ) }

            else -> transaction?.setCustomAnimations(
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right,
            )
        }
    }

    override fun context(): Context? = context

    /**
     * Requires the injected controller to be the concrete OptionsTradeControllerImpl; any other
     * implementation makes this cast throw ClassCastException.
     */
    override fun dismiss() {
        (controller as OptionsTradeControllerImpl).postDismissBracketEvent()
    }

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    override fun entryFragment(): String? = arguments?.getString("QuoteOverviewEntry")

    override fun fragmentArguments(): Bundle? = arguments

    override fun fragmentManager(): FragmentManager = childFragmentManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before addObserver, since reading the lateinit controller earlier
        // would throw UninitializedPropertyAccessException.
        tradeComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_option_trade_mode, container, false).apply {
            findViewById<ComposeView>(R.id.compose_options_table_view)?.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, so a
                // recreated view gets fresh content.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()

                    OptionsTableView(controller, bottomSheetScaffoldState)
                }
            }
        }
    }

    /**
     * Inside the class the bare property resolves to Fragment's own parentFragmentManager getter,
     * not this function, so there is no recursion.
     */
    override fun parentFragmentManager(): FragmentManager = parentFragmentManager


    /**
     * Pops the activity-level back stack, not this fragment's child stack; does nothing when
     * detached.
     */
    override fun popBackstack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The listener is bound to this fragment's lifecycle, so results arrive only while it is at
     * least STARTED and it is dropped on destroy.
     */
    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        activity?.supportFragmentManager?.setFragmentResultListener(
            key,
            this
        ) { k, bundle -> callback(k, bundle) }
    }

    override fun setResults(key: String, vararg pairs: Pair<String, Any?>) {
        // Pairs are packed into a Bundle and delivered to the listener registered under the same
        // key on the activity's manager.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun toggleCurveView(show: Boolean, enableAnimation: Boolean) {
        activity?.supportFragmentManager?.let { manager ->
            val transaction: FragmentTransaction = manager.beginTransaction()
            // Animations must be set before replace or remove to apply to that operation.
            if (enableAnimation) setupAnimation(show, transaction)
            kotlin.runCatching {
                when {
                    // Showing requires this fragment to be visible and its container view present;
                    // a missing container leaves the transaction empty.
                    show && isVisible -> view?.findViewById<FragmentContainerView>(R.id.table_curve_mode_fragment_container)
                        ?.let {
                            transaction.replace(
                                R.id.table_curve_mode_fragment_container,
                                CurveModeFragment.newInstance()
                            )
                        }

                    else -> manager.findFragmentById(R.id.table_curve_mode_fragment_container)
                        ?.let {
                            transaction.remove(
                                it
                            )
                        }
                }
                // commitNow runs synchronously; anything thrown here or above is caught and only
                // logged.
                transaction.commitNow()
            }.exceptionOrNull()?.let {
                // CancellationException gets a fixed message; other failures log the throwable
                // itself.
                when (it) {
                    is CancellationException -> {
                        Log.w("Cancellation exception caught")
                    }
                    else -> Log.w(it)
                }
            }
        }
    }

    override fun toggleEditLimitPrice(show: Boolean?, delegate: NumericalInputPadDelegate?) {
        // Null before the view exists; then the panel is left alone but the input pad fragment is
        // still handled.
        val optionsTabContainerView: View? = view?.findViewById(R.id.options_trade_container)
        val fm = childFragmentManager

        // An explicit show wins; otherwise the value filterPanelIsVisible returns for the edit
        // panel is used, and false when there is no view.
        val toggle = show ?: optionsTabContainerView?.filterPanelIsVisible(R.id.edit_limit_price_panel) ?: false
        toggleEditLimitPricePanel(fm = fm, delegate, optionsTabContainerView, toggle)
    }
}
