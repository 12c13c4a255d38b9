/*
 * Keeps the chart settings screen's state: the default interval and time frame come from the
 * session's remote chart preferences, and a simplified-controls flag is stored in the app
 * DataStore. Each update method parses the chosen list item's text, writes the result into the
 * shared chart preferences object, and then reloads the Compose state from that object. The flag
 * is read as a Flow and written in a coroutine on this class's main scope, so writes run only
 * until tearDown cancels that scope.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import com.cylania.boule.TearDownable
import com.cylania.dx.model.ChartTimeAggregation
import com.cylania.dx.model.ChartTimePeriod
import com.zendebex.app.App
import com.zendebex.app.models.SettingsListItem
import com.zendebex.app.util.datastore.DataStoreKeys
import com.zendebex.app.util.extensions.dataStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tasty.mobile.MobileAppSession

class ChartSettingsState @Inject constructor(
    appSession: MobileAppSession
) : TearDownable {
    private val stateScope: CoroutineScope = MainScope()
    /**
     * This is null when the session has no remote preferences; then both states start null and the
     * update methods store nothing.
     */
    private val chartState = appSession.remoteMobilePreferences?.chart
    private val _defaultInterval = mutableStateOf(chartState?.aggregation?.interval)
    private val _defaultTimeFrame = mutableStateOf(chartState?.period?.displayName)
    val defaultInterval: State<String?> = _defaultInterval
    val defaultTimeFrame: State<String?> = _defaultTimeFrame

    /**
     * The flow yields false while the key is unset, and distinctUntilChanged drops repeated values
     * caused by edits to other keys.
     */
    val simplifiedChartControls: Flow<Boolean> = App.instance.dataStore.data.map { preferences ->
        preferences[DataStoreKeys.SIMPLIFIED_CHART_CONTROL_KEY] ?: false
    }.distinctUntilChanged()

    /**
     * Every item starts unchecked; this class never sets isChecked, so the id matches the
     * position in ChartTimeAggregation.LIST.
     */
    private val defaultIntervalList =
        ChartTimeAggregation.LIST.mapIndexed { index, interval ->
            SettingsListItem(
                id = index,
                displayText = interval.interval,
                isChecked = mutableStateOf(false)
            )
        }

    /**
     * This list follows the same scheme as the interval list: the id is the index in
     * ChartTimePeriod.LIST, and the shown text is the display name.
     */
    private val defaultTimeframeList =
        ChartTimePeriod.LIST.mapIndexed { index, interval ->
            SettingsListItem(
                id = index,
                displayText = interval.displayName,
                isChecked = mutableStateOf(false)
            )
        }

    fun getDefaultIntervalList() = defaultIntervalList

    fun getDefaultTimeframeList() = defaultTimeframeList

    override fun tearDown() {
        stateScope.cancel()
    }

    fun updateDefaultInterval(item: SettingsListItem) {
        // Lowercased before parsing; get() throws if the text is null or matches no
        // aggregation.
        val selectedInterval =
            ChartTimeAggregation.parse(item.displayText?.lowercase())
                .get()
        chartState?.aggregation = selectedInterval
        // The value is read back through chartState rather than taken from selectedInterval, so a
        // null chartState sets the state to null.
        _defaultInterval.value = chartState?.aggregation?.interval
    }

    fun updateDefaultTimeframe(item: SettingsListItem) {
        val selectedTimeFrame =
            ChartTimePeriod.parse(item.displayText).get()
        chartState?.period = selectedTimeFrame
        _defaultTimeFrame.value = chartState?.period?.displayName
    }

    fun updateSimplifiedChartControls(isEnabled: Boolean) {
        // After tearDown has cancelled the scope, this launch never runs its block, so the flag is
        // not saved.
        stateScope.launch {
            App.instance.dataStore.edit { preferences ->
                preferences[DataStoreKeys.SIMPLIFIED_CHART_CONTROL_KEY] = isEnabled
            }
        }
    }
}
