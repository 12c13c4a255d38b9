/*
 * Lists the bottom sheet kinds, flags four numeric ones, and toggles the open sheet.
 */
package com.zendebex.app.scenes.trade.underlyingV2

enum class BottomSheetType {
    ORDER_TYPE,
    TIME_IN_FORCE,
    QUANTITY,
    NOTIONAL,
    LIMIT_PRICE,
    STOP_PRICE,
    GOOD_TILL_DATE;

    fun isCustomNumPad(): Boolean {
        return this == QUANTITY || this == LIMIT_PRICE || this == STOP_PRICE || this == NOTIONAL
    }

    /**
     * QUANTITY.toggle(QUANTITY) gives null; QUANTITY.toggle(null) gives QUANTITY.
     */
    fun toggle(currentType: BottomSheetType?): BottomSheetType? {
        return if (this == currentType) null else this
    }
}
