/*
 * Clears the BouleState's boule source by setting it to null each time this no-argument action is
 * invoked.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.boule.Bouleable
import com.zendebex.app.util.BouleState

import tasty.ui.boule.UiViewAdapter

internal class ClearBouleSource(
    private val bouleState: BouleState<UiViewAdapter, Bouleable>,
) : () -> Unit {

    override fun invoke() {
        bouleState.bouleSource = null
    }
}
