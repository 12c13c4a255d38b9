/*
 * Forwards each invocation to the delegate's clear-icon callback, and does nothing if that
 * callback is null.
 */
package com.zendebex.app.scenes.trade.options.table

internal class MidNatClearIconCallback(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.onClearIconClickedCallback?.invoke()
    }
}
