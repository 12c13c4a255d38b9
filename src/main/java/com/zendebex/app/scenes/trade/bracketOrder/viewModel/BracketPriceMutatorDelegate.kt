/*
 * Callback raised when a bracket price input is tapped, carrying the bracket type and the
 * isLimitPrice flag.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

interface BracketPriceMutatorDelegate {
    fun onInputClicked(
        bracketType: BracketOrderType,
        isLimitPrice: Boolean,
    )
}
