/*
 * Lists the screen operations the trade controller calls, which UnderlyingTradeFragment
 * implements: filling the chart and modal containers, switching between crypto footer and bottom
 * sheet, reshaping the layout, and exchanging fragment results.
 */
package com.zendebex.app.scenes.trade.underlying

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Security
import com.google.android.material.bottomsheet.BottomSheetBehavior

interface UnderlyingTradeView {
    fun stockModalBottomSheetBehavior(): BottomSheetBehavior<ConstraintLayout>?
    fun setupFragment(security: Security? = null)
    fun showRollFuturesTrade()
    fun updateUnderlyingTradeContentConstraint(expandContent: Boolean)
    fun showUnderlyingTrade(isCrypto: Boolean)
    fun childFragmentManager(): FragmentManager
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)
    fun setResultListener(key: String, callback: (key: String, bundle: Bundle) -> Unit)
    fun updateZeroHashFooter()
}
