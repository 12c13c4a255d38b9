/*
 * Exposes a single options-trade delegate to any type that implements this interface.
 */
package com.zendebex.app.scenes.trade.options

interface Delegates {
    val delegate: OptionsTradeBoulangerieDelegate
}
