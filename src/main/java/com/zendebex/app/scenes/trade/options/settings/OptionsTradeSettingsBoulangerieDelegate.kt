/*
 * Declares the options trade display settings, which are expiration filter, price range overlay
 * mode and visible strike count, plus access to order-entry view preferences.
 */
package com.zendebex.app.scenes.trade.options.settings

import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.cylania.preference.ui.OrderEntryViewPreferences

interface OptionsTradeSettingsBoulangerieDelegate {
    var expirationFilter: OptionExpirationFilterType
    var rangeOverlayType: PriceRangeOverlayMode
    var visibleStrikes: Int
    fun orderEntryViewPreferences(): OrderEntryViewPreferences
}
