/*
 * Provides a single shared Int callback that ignores its argument entirely.
 */
package com.zendebex.app.scenes.trade.options.table

internal object NoOpIntAction : (Int) -> Unit {

    override fun invoke(value: Int) {
        // no-op
    }
}
