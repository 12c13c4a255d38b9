/*
 * Declares two enum constants, OrderType and Tif, so callers can tell two cases apart.
 */
package com.zendebex.app.scenes.trade

enum class SpinnerType {
    OrderType,
    Tif,
}
