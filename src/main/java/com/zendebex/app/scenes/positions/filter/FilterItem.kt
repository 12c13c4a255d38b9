/*
 * Enumerates the filter options and maps each one to the label shown for it.
 */
package com.zendebex.app.scenes.positions.filter

enum class FilterItem {
    Stock,
    Options,
    Futures,
    Crypto,
    Bonds,
    Working,
    Closed
    ;

    fun title(): String = when (this) {
        Stock -> "Stock"
        Options -> "Options"
        Futures -> "Futures"
        Crypto -> "Crypto"
        // Bonds is the only constant whose label differs from its name.
        Bonds -> "Fixed income"
        Working -> "Working"
        Closed -> "Closed"
    }

}
