/*
 * Hosts the underlying trade screen, with the chart and quote pager on top, a modal container
 * holding either trade content or roll futures, and a footer for zero hash. The controller is
 * injected in onAttach and then registered as a lifecycle observer. From then on it drives the
 * screen by calling the view methods here, and it answers the footer's questions while the footer
 * is being composed. Child fragments are committed with commitAllowingStateLoss, so calls that
 * arrive after state is saved do not throw, but those transactions may be lost when the fragment
 * is restored. Fragment results go through the activity's fragment manager, so other fragments on
 * that manager can exchange them with this screen.
 */
package com.zendebex.app.scenes.trade.underlying

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Security
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment
import com.zendebex.app.scenes.trade.underlying.zeroHash.EnableCryptoZeroHashView
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashTradeButton
import com.zendebex.app.test.TestTagConstants
import javax.inject.Inject

class UnderlyingTradeFragment : Fragment(), UnderlyingTradeView {

    /**
     * Set by tradeComponent in onAttach; every later callback, including footer composition, reads
     * it, so it must not be touched before attach.
     */
    @Inject
    lateinit var controller: UnderlyingTradeController

    companion object {
        /**
         * Uses the fully qualified class name, so it cannot clash with the tags of other fragments
         * in the same manager.
         */
        @JvmStatic
        val TAG: String = UnderlyingTradeFragment::class.java.name

        @JvmStatic
        fun newInstance() =
            UnderlyingTradeFragment()
    }

    /**
     * Exposes the child fragment manager to the controller through the view interface.
     */
    override fun childFragmentManager(): FragmentManager {
        return super.getChildFragmentManager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because adding an uninjected lateinit controller as an
        // observer would throw UninitializedPropertyAccessException.
        tradeComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_underlying_trade, container, false)
        // The inflated view is passed in explicitly because the fragment's view property stays
        // null until onCreateView returns.
        setZeroHashFooter(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt after the back stack logs the event
        // again.
        controller.logTradeScreenShownEvent()
    }

    /**
     * With no argument it works on the current view, and does nothing if there is none. Calling
     * setContent again replaces the composition, which is how updateZeroHashFooter makes the
     * controller's flags be read again.
     */
    private fun setZeroHashFooter(targetView: View? = view) {
        targetView?.run {
            val footerView = findViewById<ComposeView>(R.id.zero_hash_trade_footer)
            footerView?.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, so it does
                // not outlive the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        // The controller's flags are read at composition time: the enable prompt
                        // wins, otherwise the trade button is shown with or without the disabled
                        // notice.
                        if (controller.showEnableCryptoZeroHashView()) {
                            EnableCryptoZeroHashView(
                                onEnableCryptoClick = { controller.onEnableCryptoClick() },
                                TestTagConstants.QuoteDetails.FooterView.cryptoEnableContainer
                            )
                        } else {
                            ZeroHashTradeButton(
                                onClick = { controller.showZeroHashDialog() },
                                showDisabledNotice = controller.showCryptoDisabledNotice(),
                                modifier = Modifier.height(40.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // If the fragment is detached and activity is null, the result is silently dropped.
        activity?.supportFragmentManager?.setFragmentResult(key,
            bundleOf(*pairs)
        )
    }

    override fun setResultListener(key: String, callback: (key: String, bundle: Bundle) -> Unit) {
        // The listener is bound to this fragment's lifecycle. Registering the same key again
        // replaces the earlier listener in the FragmentManager.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, bundle ->
            callback.invoke(requestKey, bundle)
        }
    }

    override fun setupFragment(security: Security?) {
        // Replaces both containers in one transaction, so the chart and the pager always switch to
        // the same security.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.chart_fragment_container, ChartFragment.newInstance(
                    "StockTrade",
                    forcedSecurity = security
                )
            )
            .replace(R.id.quote_details_pager_container, QuoteOverviewPagerFragment.newInstance(PositionsDisplayMode.Underlying, security), QuoteOverviewPagerFragment.TAG)
            .commitAllowingStateLoss()
    }

    override fun showRollFuturesTrade() {
        val fragmentManager = childFragmentManager
        // Roll futures and trade content share stock_trade_modal_container, so this replace swaps
        // out the content fragment, while the tag check avoids recreating roll futures when it is
        // already there.
        if (fragmentManager.findFragmentByTag(RollFuturesFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.stock_trade_modal_container, RollFuturesFragment.newInstance(), RollFuturesFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Example: with isCrypto true, the bottom sheet is hidden, the footer is shown, and nothing
     * else happens. With false, the sheet is shown and expanded, the footer is hidden, and the
     * content fragment is added if it is not already present.
     */
    override fun showUnderlyingTrade(isCrypto: Boolean) {
        //Footer visible when underlying is crypto
        view
            ?.findViewById<ConstraintLayout>(R.id.stock_trade_modal_persistent_bottom_sheet)
            ?.visibility = if (isCrypto) View.GONE else View.VISIBLE

        getView()
            ?.findViewById<View>(R.id.zero_hash_trade_footer)
            ?.visibility = if (isCrypto) View.VISIBLE else View.GONE

        if (isCrypto)
            return

        // BottomSheetBehavior.from throws if the sheet's layout params carry no
        // BottomSheetBehavior.
        val bottomSheet = view?.let { stockModalBottomSheetBehavior() }
        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentByTag(UnderlyingTradeContentFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.stock_trade_modal_container,
                    UnderlyingTradeContentFragment.newInstance(), UnderlyingTradeContentFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun stockModalBottomSheetBehavior(): BottomSheetBehavior<ConstraintLayout>? =
        view
            ?.findViewById<ConstraintLayout>(R.id.stock_trade_modal_persistent_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it) }

    override fun updateUnderlyingTradeContentConstraint(expandContent: Boolean) {
        // If the layout has no underlying_trade_layout_landscape, the method changes nothing.
        val containerLayout = view?.findViewById<ConstraintLayout>(R.id.underlying_trade_layout_landscape)
        val set = ConstraintSet()
        if (containerLayout != null) {
            set.clone(containerLayout)
            // With expandContent true, trade_layout starts at the parent's start, fills the width,
            // and the chart is hidden. With false, it starts at guideline50's end and the chart is
            // shown.
            set.connect(R.id.trade_layout, ConstraintSet.START, if (expandContent) ConstraintSet.PARENT_ID else R.id.guideline50, if (expandContent) ConstraintSet.START else ConstraintSet.END)
            set.applyTo(containerLayout)
            view
                ?.findViewById<View>(R.id.chart_fragment_container)
                ?.visibility = if (expandContent) View.GONE else View.VISIBLE
        }
    }

    override fun updateZeroHashFooter() {
        // Rebuilds the footer on the current view so that changed controller flags take effect.
        setZeroHashFooter()
    }
}
