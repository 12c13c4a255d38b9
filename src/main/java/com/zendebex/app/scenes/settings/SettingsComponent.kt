/*
 * Dagger subcomponent for the settings screen. SettingsFragment gets it from the app-wide
 * component in onAttach, and inject fills the fragment's @Inject fields. The provision methods
 * hand out each settings state object, which Dagger builds from its @Inject constructor, as
 * AboutSettingsState shows.
 */
package com.zendebex.app.scenes.settings

import com.zendebex.app.scenes.settings.models.AboutSettingsState
import com.zendebex.app.scenes.settings.models.AccountSettingsState
import com.zendebex.app.scenes.settings.models.ChartSettingsState
import com.zendebex.app.scenes.settings.models.FuturesOrderSettingsState
import com.zendebex.app.scenes.settings.models.GeneralOrderSettingsState
import com.zendebex.app.scenes.settings.models.GeneralSettingsState
import com.zendebex.app.scenes.settings.models.NotificationSettingsState
import com.zendebex.app.scenes.settings.models.OptionsOrderSettingsState
import com.zendebex.app.scenes.settings.models.StockOrderSettingsState
import com.zendebex.app.scenes.settings.models.TradeSettingsState
import dagger.Subcomponent

@Subcomponent
interface SettingsComponent {
    fun inject(settingsFragment: SettingsFragment)

    fun generalSettingsState(): GeneralSettingsState
    fun tradeSettingsState(): TradeSettingsState
    fun chartSettingsState(): ChartSettingsState
    fun notificationsSettingsState(): NotificationSettingsState
    fun stockOrderSettingsState(): StockOrderSettingsState
    fun optionsOrderSettingsState(): OptionsOrderSettingsState
    fun futuresOrderSettingsState(): FuturesOrderSettingsState
    fun generalOrderSettingsState(): GeneralOrderSettingsState
    fun accountSettingsState(): AccountSettingsState
    fun aboutSettingsState(): AboutSettingsState
}
