/*
 * Shows or hides the limit-price edit panel and keeps a numerical input pad fragment in step with
 * it. The panel is toggled on the container view first. Then the pad fragment is added or removed
 * through the given fragment manager, and the change is committed synchronously.
 */
@file:JvmName("OptionsTradeFragmentKt")

package com.zendebex.app.scenes.trade.options

import android.view.View
import androidx.fragment.app.FragmentManager
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.setupInputPadDelegate
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment
import com.zendebex.app.util.togglePanel

internal fun toggleEditLimitPricePanel(
    fm: FragmentManager,
    inputPadDelegate: NumericalInputPadDelegate?,
    optionsTabContainerView: View?,
    open: Boolean
) {
    optionsTabContainerView?.togglePanel(
        show = open,
        panelId = R.id.edit_limit_price_panel,
        sceneRootId = R.id.edit_limit_price_fragment_container
    )
    // The pad is found by tag, so only a fragment added under NumericalInputPadFragment.TAG counts
    // as present.
    val addFragment = fm.findFragmentByTag(NumericalInputPadFragment.TAG)
    val frag = (addFragment as? NumericalInputPadFragment)
    val fragTransaction = fm.beginTransaction()
    when {
        // Opening with no pad creates one, wires the delegate and replaces the container contents
        // under the pad's tag.
        open && frag == null ->
            NumericalInputPadFragment.newInstance().let { f ->
                f.setupInputPadDelegate(inputPadDelegate)
                fragTransaction.replace(
                    R.id.edit_limit_price_fragment_container,
                    f,
                    NumericalInputPadFragment.TAG
                )
            }


        // An existing pad is removed whatever open is; when closing with no pad, the transaction
        // commits empty.
        frag != null -> fragTransaction.remove(frag)
    }
    fragTransaction.commitNow()
}
