/*
 * A Fragment callback whose invoke leaves the fragment untouched.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.fragment.app.Fragment

object ChartFragmentUpdate : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
    }
}
