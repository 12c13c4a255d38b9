/*
 * Invokes tearDown on the bound header delegate each time this action runs.
 */
package com.zendebex.app.scenes.trade.options.table

internal class OptionChainHeaderTearDown(
    private val headerDelegate: OptionsTableExpirationHeaderDelegate,
) : () -> Unit {

    override fun invoke() {
        headerDelegate.tearDown()
    }
}
