/*
 * Declares eight enum constants, each a distinct key that callers match by identity or name.
 */
package com.zendebex.app.scenes.trade

enum class FragmentResultTradeBundleKeys {
    ShowStrategySelectorButton,
    Expand,
    ShowOrderConfirmation,
    HideHomeHeader,
    HideOptionTradeModeIcon,
    TradeEntry,
    ShowBracketOrder,
    ExpandEditLimitPrice,
}
