package com.zendebex.app.scenes.trade.underlyingV2

import androidx.fragment.app.Fragment

/**
 * Update callback for the chart fragment
 */
object NoOpFragmentUpdate : (Fragment) -> Unit {
    /**
     * The chart fragment needs no update after creation, so this callback deliberately does
     * nothing.
     */
    override fun invoke(fragment: Fragment) {
        // noop
    }
}
