/*
 * Renders the trade screen's header and implements TradeInformationView by looking up each widget
 * in the inflated layout. In onAttach the TradeInformationController is injected and registered as
 * an observer of this fragment's lifecycle. Every update, toggle and add*Listener method goes
 * through the nullable view, so a call made while no view exists does nothing. Dialogs and
 * fragment results go through the host activity's fragment manager. onDestroyView unhooks the
 * account id view before teardown.
 */
package com.zendebex.app.scenes.trade.header

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Account
import com.cylania.trade.model.Quote
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.util.isLandscape
import com.zendebex.app.view.CircleProgressView
import com.zendebex.app.view.boule.BouleDirectionView
import com.zendebex.app.view.boule.BoulePrivacyAwareView
import javax.inject.Inject
import tasty.icon.TastyworksIcon

class TradeInformationFragment : Fragment(R.layout.fragment_trade_information), TradeInformationView {
    /**
     * Set by tradeComponent().inject in onAttach; because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var controller: TradeInformationController

    override fun activity(): Activity? = getActivity()

    /**
     * Returns the activity's manager, not this fragment's child manager, and null while the
     * fragment is detached.
     */
    override fun fragmentManager(): FragmentManager? = getActivity()?.supportFragmentManager

    override fun context(): Context? = getContext()

    override fun updateSymbol(symbol: String?) {
        view?.findViewById<TextView>(R.id.symbol)?.text = symbol
    }

    /**
     * The percentile is handed to CircleProgressView as it is, with no scaling here.
     */
    override fun updateCircleProgressView(ivRangePercentile: Long) {
        view?.findViewById<CircleProgressView>(R.id.circleProgressView)?.setProgress(ivRangePercentile)
    }

    override fun updateStrategyButtonText(strategyName: String?) {
        view?.findViewById<TextView>(R.id.strategy_button)?.text = strategyName
    }

    override fun updateDescription(description: String?) {
        view?.findViewById<TextView>(R.id.description)?.text = description
    }

    /**
     * The icon is a glyph string set as text: table mode shows LIST and any other mode shows
     * CURVES.
     */
    override fun updateOptionTradeIcon(tableMode: Boolean) {
        view?.findViewById<TextView>(R.id.option_trade_mode_icon)?.text =
                if (tableMode) TastyworksIcon.LIST.string else TastyworksIcon.CURVES.string
    }

    /**
     * The shape is shown as the TextView's text and the color as its text color, so one view
     * renders both.
     */
    override fun updateAccountIcon(shape: String, color: Int) {
        view?.findViewById<TextView>(R.id.account_icon)?.apply {
            text = shape
            setTextColor(color)
        }
    }

    /**
     * Returns null when the view is gone or the layout has no account_id widget; onDestroyView
     * depends on this to skip its cleanup.
     */
    override fun accountIdView(): BoulePrivacyAwareView<Account>? {
        return view?.findViewById(R.id.account_id)
    }

    /**
     * Each add* method replaces any earlier listener on that widget, because setOnClickListener
     * keeps only one.
     */
    override fun addAccountButtonClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.account_container))?.setOnClickListener(listener)
    }

    override fun addIvRankClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.circleProgressView))?.setOnClickListener(listener)
    }

    override fun addOnStrategyButtonClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.strategy_button))?.setOnClickListener(listener)
    }

    override fun addOptionTradeModeClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.option_trade_mode_icon))?.setOnClickListener(listener)
    }

    override fun addOnWatchlistIconClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.add_to_watchlist_icon))?.setOnClickListener(listener)
    }

    override fun addOnSymbolClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.symbol))?.setOnClickListener(listener)
    }

    override fun addOnLandscapeMenuClickListener(listener: View.OnClickListener) {
        (view?.findViewById<View>(R.id.landscape_navigation_menu_button))?.setOnClickListener(listener)
    }

    /**
     * With no activity attached, the dialog is not shown.
     */
    override fun displayDialogFragment(dialog: DialogFragment, tag: String?) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, tag)
        }
    }

    override fun isAutoTradeBadgeVisible(show: Boolean) {
        view?.findViewById<TextView>(R.id.auto_trade_badge)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Falls back to false when detached.
     */
    override fun isLandscapeMode(): Boolean {
        return activity?.isLandscape() ?: false
    }

    /**
     * mapNotNull drops ids missing from the current layout, so the list has zero to two entries,
     * kept in symbolHeaderLastX, changeView order.
     */
    override fun bouleViews(): List<BouleDirectionView<Quote>> {
        return listOf(R.id.symbolHeaderLastX, R.id.changeView).mapNotNull {
            view?.findViewById<BouleDirectionView<Quote>>(it)
        }.toList()
    }

    override fun openSideMenu() {
    }

    override fun openLandscapeNavigationDrawer() {
    }

    /**
     * Registered on the activity's manager with this fragment as lifecycle owner. Results arrive
     * only while this fragment is started, and the listener is removed when the fragment is
     * destroyed. A later registration for the same key replaces this one.
     */
    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        activity?.supportFragmentManager?.setFragmentResultListener(key, this@TradeInformationFragment) { requestKey, bundle ->
            callback(requestKey, bundle)
        }
    }

    /**
     * Builds the Bundle from the pairs, so a key repeated among them keeps its last value; it is
     * delivered to the listener registered for key on the same manager.
     */
    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun setIvRankVisibility(visible: Boolean) {
        view?.findViewById<CircleProgressView>(R.id.circleProgressView)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun toggleStrategyButton(show: Boolean) {
        view?.findViewById<View>(R.id.strategy_button)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Unlike the neighbouring toggles, the flag means hide: true gives GONE and false gives
     * VISIBLE.
     */
    override fun toggleOptionTradeModeIcon(hide: Boolean) {
        view?.findViewById<View>(R.id.option_trade_mode_icon)?.apply {
            visibility = if (hide) View.GONE else View.VISIBLE
        }
    }

    /**
     * Injection must come first because addObserver reads the lateinit controller. A newly added
     * observer is brought up to the lifecycle's current state.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        tradeComponent().inject(this)
        controller.also(lifecycle::addObserver)
    }

    /**
     * Clears the account id view's source and appSession before the base teardown, so the view
     * keeps no references to them.
     */
    override fun onDestroyView() {
        accountIdView()?.apply {
            source = null
            appSession = null
        }
        super.onDestroyView()
    }
}
