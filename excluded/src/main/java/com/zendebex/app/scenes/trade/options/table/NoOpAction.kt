/*
 * Provides a single shared no-argument action that does nothing when invoked.
 */
package com.zendebex.app.scenes.trade.options.table

internal object NoOpAction: () -> Unit {

    override fun invoke() {
        // no-op
    }
}
