/*
 * Declares sixteen enum constants, each a distinct key. Renaming one changes its name string, and
 * inserting one shifts the ordinals of those after it.
 */
package com.zendebex.app.scenes.trade

enum class FragmentResultTradeKeys {
    UpdateTradeModalState,
    ToggleOrderConfirmationScreen,
    ClearStockOrder,
    CloseEditLimitPricePanel,
    CloseBracketLimitPricePanel,
    ToggleStrategySelectorButton,
    UpdateTitle,
    CollapseStrategySelectorView,
    ExpandStockTradeModel,
    ResetOptionOrderEntry,
    ToggleHomeHeader,
    ToggleOptionTradeModeIcon,
    CloseOrderConfirmationScreen,
    UpdateUnderlyingTradePanelConstraint,
    NavigateToOrders,
    ShowSearch,
}
