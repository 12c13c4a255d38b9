/*
 * Wraps an optional deposit callback as a no-argument function, and invoking it does nothing when
 * the callback is null.
 */
package com.zendebex.app.scenes.trade.confirmation

internal class WarningDepositFooterClick(private val onDepositClicked: (() -> Unit)?) :
    kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke() {
        onDepositClicked?.invoke()
    }
}
