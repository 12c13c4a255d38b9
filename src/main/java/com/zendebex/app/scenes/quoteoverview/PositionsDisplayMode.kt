/*
 * Declares three modes, Underlying, Option and All, with no extra data.
 */
package com.zendebex.app.scenes.quoteoverview

enum class PositionsDisplayMode {
    Underlying,
    Option,
    All,
}
