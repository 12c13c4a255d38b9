/*
 * Hosts the trade screen and exposes itself as a TradeView so the injected controller and
 * coordinator can drive it. Injection happens in onAttach, and only after that is the controller
 * registered as a lifecycle observer; it is removed again on detach. Each resume and pause toggles
 * the same three things together: the review-prompt block, the header view model, and a back-press
 * callback. Child screens are found by their tags in the child fragment manager. Results go out
 * through the activity's fragment manager, so sibling fragments can listen for them.
 */
package com.zendebex.app.scenes.trade

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment
import com.zendebex.app.util.isLandscape
import com.zendebex.app.util.togglePanel
import tasty.mobile.requesttoreview.RequestToReviewManager
import javax.inject.Inject

class TradeFragment: Fragment(), TradeView {

    @Inject
    lateinit var viewModelFactory : ViewModelFactory

    /**
     * The lazy delegate reads viewModelFactory on first access, so that access must come after
     * injection in onAttach; onCreateView and onResume both run later.
     */
    internal val headerViewModel: TradeHeaderViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var controller : TradeController

    @Inject
    lateinit var tradeCoordinator : TradeCoordinator

    @Inject
    lateinit var requestToReviewManager: RequestToReviewManager

    override fun fragmentArguments(): Bundle? = arguments
    override fun fragmentArguments(args: Bundle) { arguments = args }
    override fun activity(): Activity? = getActivity()
    override fun childFragmentManager(): FragmentManager = getChildFragmentManager()
    override fun context(): Context? = getContext()
    override fun fragmentLifecycle(): Lifecycle = lifecycle
    override fun fragmentManager(): FragmentManager? = activity?.supportFragmentManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before addObserver because controller is lateinit; reversing the two
        // lines throws UninitializedPropertyAccessException.
        tradeComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(controller)
    }

    override fun onResume() {
        super.onResume()
        // The review prompt stays blocked for as long as the screen is resumed, and onPause clears
        // the block.
        requestToReviewManager.isBlockPrompt = true
        headerViewModel.on()
        // The callback is added on each resume and removed on each pause, so it is registered at
        // most once while visible.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        requestToReviewManager.isBlockPrompt = false
        headerViewModel.off()
        onBackPressedCallback.remove()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is always enabled, so it consumes back presses; when there is no underlying
        // security, back does nothing.
        override fun handleOnBackPressed() {
            // Back navigates to the underlying quote screen
            headerViewModel.underlyingSecurity?.let { underlying ->
                tradeCoordinator.trigger(TradeCoordinator.Route.UnderlyingQuoteDetails(true, underlying))
            }
        }
    }

    /**
     * The result is "" when nothing has been stored yet, and null only when there is no context.
     */
    override fun getFromSharedPreferences(): String? {
        context?.getSharedPreferences("OrderEntryModeRef", Context.MODE_PRIVATE)?.let { prefs ->
            return prefs.getString("PreviousOrderEntryMode", "")
        }
        return null
    }

    override fun saveToSharedPreferences(orderEntryMode: String) {
        // Writing is skipped when the value is unchanged; saving "" before anything is stored also
        // writes nothing, since the read returns "".
        if (orderEntryMode == getFromSharedPreferences()) {
            return
        }
        val prefs = context?.getSharedPreferences("OrderEntryModeRef",Context.MODE_PRIVATE)
        prefs?.edit()?.putString("PreviousOrderEntryMode", orderEntryMode)?.apply()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container, and the Compose header is
        // set only if the layout contains trade_header_view.
        return inflater.inflate(R.layout.fragment_trade, container, false).apply {
            val composeView = this.findViewById<ComposeView>(R.id.trade_header_view)
            composeView?.apply {
                setContent {
                    AppTheme {
                        TradeHeaderView(headerViewModel)
                    }
                }
            }
        }
    }

    /**
     * The result is true only when the options child exists under its tag and Fragment.isVisible
     * holds, meaning it is added, not hidden, and its view is attached and visible.
     */
    override fun isOnOptionTradeMode() : Boolean {
        val optionsTradeFragment = childFragmentManager.findFragmentByTag(OptionsTradeFragment.TAG) as? OptionsTradeFragment
        return if (optionsTradeFragment != null) {
            return optionsTradeFragment.isVisible
        } else {
            false
        }
    }

    override fun isOnStockTradeMode() : Boolean {
        val underlyingTradeFragment = childFragmentManager.findFragmentByTag(UnderlyingTradeFragment.TAG) as? UnderlyingTradeFragment
        return if (underlyingTradeFragment != null) {
            return underlyingTradeFragment.isVisible
        } else {
            false
        }
    }

    /**
     * The result is false when the view is null or the container is missing.
     */
    override fun strategySelectorIsVisible() : Boolean {
        val strategySelectorContainer = view?.findViewById<FragmentContainerView>(R.id.strategy_selector_container)
        return strategySelectorContainer?.visibility == View.VISIBLE
    }

    override fun toggleOrderConfirmation(show: Boolean, entry: String?) {
        val fmr = childFragmentManager
        val orderConfirmation = fmr.findFragmentByTag(OrderConfirmationFragment.TAG) as? OrderConfirmationFragment
        val transaction = fmr.beginTransaction()
        // Showing the screen replaces any existing confirmation with a new instance carrying
        // entry. Hiding it removes the confirmation only if one is present.
        if (show) {
            transaction.replace(R.id.order_confirmation_container, OrderConfirmationFragment.newInstance(entry), OrderConfirmationFragment.TAG)
        } else {
         if (orderConfirmation != null) {
             transaction.remove(orderConfirmation)
         }
        }
        // commitAllowingStateLoss lets the commit run even after state is saved, but such a change
        // can be lost on restore. The panel is toggled either way.
        transaction.commitAllowingStateLoss()
        view?.togglePanel(show, R.id.order_confirmation_panel, R.id.order_confirmation_container)
    }

    override fun toggleHomeHeader(hide: Boolean?) {
        // The fallback order is explicit hide, then landscape, then false; for example, hide =
        // null in landscape sends true.
        val hideHomeHeader = hide ?: activity?.isLandscape() ?: false
        setResult("ToggleHomeHeader", "HideHomeHeader" to hideHomeHeader)
    }

    override fun togglePositionsManagementOverlay(show: Boolean) {
        view?.findViewById<View>(R.id.positions_management_overlay)?.apply {
            visibility = if (show) {
                View.VISIBLE } else {
                View.GONE }}
    }

    override fun toggleOptionTradeModeIcon(hide: Boolean) {
        setResult("ToggleOptionTradeModeIcon", "HideOptionTradeModeIcon" to hide)
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // Nothing is sent when the fragment is detached. Receivers must listen on the activity's
        // fragment manager, as setResultListener does.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun setResultListener(key: String, callback: (key: String, bundle: Bundle) -> Unit) {
        // The listener is bound to this fragment as its lifecycle owner, so it is cleared when the
        // fragment is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { reqKey, bundle ->
            callback(reqKey, bundle)
        }
    }

    private companion object {
        val TAG = TradeFragment::class.java.name
        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()) = TradeFragment().apply {
            this.arguments = bundle
        }
    }
}
