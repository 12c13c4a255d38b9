/*
 * Declares the operations a trade header screen exposes: setters and toggles that push display
 * values into its widgets, and add*Listener methods that attach click handlers. It also gives
 * access to the host Activity, Context and FragmentManager, which may be null while the screen is
 * detached. setResultListener and setResult pass keyed Bundles through fragment results.
 */
package com.zendebex.app.scenes.trade.header

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Account
import com.cylania.trade.model.Quote
import com.zendebex.app.view.boule.BaseBouleView
import com.zendebex.app.view.boule.BoulePrivacyAwareView

interface TradeInformationView {
    fun activity(): Activity?
    fun fragmentManager(): FragmentManager?
    fun context(): Context?
    fun updateSymbol(symbol: String?)
    /**
     * Takes the IV range percentile as a Long for the circular progress widget.
     */
    fun updateCircleProgressView(ivRangePercentile: Long)
    fun updateStrategyButtonText(strategyName: String?)
    fun updateDescription(description: String?)
    fun updateOptionTradeIcon(tableMode: Boolean)
    fun updateAccountIcon(shape: String, color: Int)
    fun accountIdView(): BoulePrivacyAwareView<Account>?
    fun addAccountButtonClickListener(listener: View.OnClickListener)
    fun addIvRankClickListener(listener: View.OnClickListener)
    fun addOnStrategyButtonClickListener(listener: View.OnClickListener)
    fun addOptionTradeModeClickListener(listener: View.OnClickListener)
    fun addOnWatchlistIconClickListener(listener: View.OnClickListener)
    fun addOnSymbolClickListener(listener: View.OnClickListener)
    fun addOnLandscapeMenuClickListener(listener: View.OnClickListener)
    fun displayDialogFragment(dialog: DialogFragment, tag: String?)
    fun isAutoTradeBadgeVisible(show: Boolean)
    fun isLandscapeMode(): Boolean
    /**
     * May be empty; holds only the Quote-typed views present in the current layout.
     */
    fun bouleViews(): List<BaseBouleView<*, Quote>>
    fun openSideMenu()
    fun openLandscapeNavigationDrawer()
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)
    fun setIvRankVisibility(visible: Boolean)
    fun toggleStrategyButton(show: Boolean)
    /**
     * The flag is inverted: true hides the icon.
     */
    fun toggleOptionTradeModeIcon(hide: Boolean)
}
