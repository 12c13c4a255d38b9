/*
 * Declares three enum constants, each a distinct key identified by its name.
 */
package com.zendebex.app.scenes.trade

enum class SharedPreferencesTradeKeys {
    OrderEntryModeRef,
    PreviousOrderEntryMode,
    StrategyPrefs,
}
