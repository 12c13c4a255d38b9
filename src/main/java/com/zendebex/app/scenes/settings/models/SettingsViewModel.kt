/*
 * Gathers the settings screen's section states and analytics behind one view model, reports the
 * screen view, and tears the sections down together. The constructor takes only the configuration
 * manager. Every other dependency is filled in by field injection after construction. So
 * logScreenDidAppear and tearDown may run only once injection has finished.
 */
package com.zendebex.app.scenes.settings.models

import androidx.lifecycle.ViewModel
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.tw.model.TwBrokerOfRecord
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier

/**
 * Because the fields below are lateinit, reading any of them before the injector runs throws
 * UninitializedPropertyAccessException.
 */
class SettingsViewModel @Inject constructor(
    private val configurationManager: PlatformConfigurationManager,
) : ViewModel() {
    @Inject
    lateinit var generalSettingsState: GeneralSettingsState

    @Inject
    lateinit var accountSettingsState: AccountSettingsState

    @Inject
    lateinit var tradeSettingsState: TradeSettingsState

    @Inject
    lateinit var generalOrderSettingsState: GeneralOrderSettingsState

    @Inject
    lateinit var notificationSettingsState: NotificationSettingsState

    @Inject
    lateinit var stockOrderSettingsState: StockOrderSettingsState

    @Inject
    lateinit var optionsOrderSettingsState: OptionsOrderSettingsState

    @Inject
    lateinit var futuresOrderSettingsState: FuturesOrderSettingsState

    @Inject
    lateinit var aboutSettings: AboutSettingsState

    @Inject
    lateinit var chartSettingsState: ChartSettingsState

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Sends the settings root view identifier to analytics on each call, so repeated appearances
     * are tracked repeatedly.
     */
    fun logScreenDidAppear() {
        analyticsManager.trackScreen(RootViewIdentifier.SETTINGS.identifier)
    }

    /**
     * Calls tearDown on nine of the injected section states, one after another in the listed
     * order.
     */
    fun tearDown() {
        accountSettingsState.tearDown()
        tradeSettingsState.tearDown()
        generalOrderSettingsState.tearDown()
        stockOrderSettingsState.tearDown()
        optionsOrderSettingsState.tearDown()
        futuresOrderSettingsState.tearDown()
        notificationSettingsState.tearDown()
        aboutSettings.tearDown()
        chartSettingsState.tearDown()
    }

    // Notifications V2 needs the feature toggle and a zendebex broker of record that is not IG.
    val showNotificationsV2: Boolean
        get() {
            // Recomputed on every read, so a later change of broker or toggle is picked up. The is
            // check smart-casts bor so isIg can be called, and any other broker type yields false.
            val bor = configurationManager.getBrokerOfRecord()
            return FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.NOTIFICATIONS_V2_ENABLED) &&
                bor is TwBrokerOfRecord && !bor.isIg()
        }
}
