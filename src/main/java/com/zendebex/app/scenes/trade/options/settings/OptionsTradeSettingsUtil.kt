/*
 * Names the three settings spinners: strikes, expiration type and price-range overlay.
 */
package com.zendebex.app.scenes.trade.options.settings

enum class OptionsTradeSettingsUtil {
    STRIKE, EXP_TYPE, PRICE_RANGE_OVERLAY
}
