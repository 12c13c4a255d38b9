/*
 * Maps the three options trade settings onto three collaborators: session view preferences, option
 * chain state and the pro table manager. The getters read current values, and the setters write
 * only when the new value differs from the value they compare against.
 */
package com.zendebex.app.scenes.trade.options.settings

import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState
import javax.inject.Inject
import tasty.mobile.MobileAppSession
import tasty.ui.orderentry.table.ProTableManager

class OptionsTradeSettingsBoulangerieDelegateImpl @Inject constructor(
    private val mobileAppSession: MobileAppSession,
    private val orderEntryOptionChainState: OrderEntryOptionChainState,
    private val proTableManager: ProTableManager
) : OptionsTradeSettingsBoulangerieDelegate {
    /**
     * The getter reads the session preferences, but the setter compares against the option chain
     * state and writes to it instead.
     */
    override var expirationFilter: OptionExpirationFilterType
        get() = mobileAppSession.orderEntryViewPreferences.optionExpirationTypeFilter
        set(value) {
            if (orderEntryOptionChainState.expirationFilterType != value) {
                orderEntryOptionChainState.expirationFilterType = value
            }
        }
    override var rangeOverlayType: PriceRangeOverlayMode
        get() = mobileAppSession.orderEntryViewPreferences.rangeOverlayType
        set(value) {
            // The comparison goes through the getter, so an unchanged value causes no preference
            // write.
            if (rangeOverlayType != value) {
                mobileAppSession.orderEntryViewPreferences.rangeOverlayType = value
            }
        }

    override var visibleStrikes: Int
        get() = proTableManager.getVisibleStrikesCount()
        set(value) {
            // The comparison uses the manager's current count, so the manager is updated only when
            // the count changes.
            if (visibleStrikes != value) {
                proTableManager.setVisibleStrikesCount(value)
            }
        }

    /**
     * Returns the session's preferences object itself.
     */
    override fun orderEntryViewPreferences(): OrderEntryViewPreferences = mobileAppSession.orderEntryViewPreferences
}
