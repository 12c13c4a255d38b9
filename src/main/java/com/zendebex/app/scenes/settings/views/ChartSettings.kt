/*
 * Renders the chart settings screen as a header bar above a scrollable body holding one switch and
 * two selectors, all backed by ChartSettingsState. Each control reads its current value from that
 * state and sends changes back through its update methods. The switch's collected value is what
 * enables or disables the two selectors.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.ChartSettingsState
import com.zendebex.app.view.TopHeaderBar

@Composable fun ChartSettings(settingsState: ChartSettingsState, onHomeUpClicked: () -> Unit) {
  // Remembered so the scroll position survives recomposition.
  val scrollState = rememberScrollState()
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(AppTheme.appColors.colorBackgroundGeneralBody)
  ) {
    TopHeaderBar(onHomeUpClicked, R.string.settings_chart)

    // Only this inner column scrolls, so the header bar stays fixed above it.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState)
        .background(AppTheme.appColors.colorBackgroundGeneralBody)
        .padding(horizontal = 7.dp, vertical = 5.dp)
    ) {
      // Reads false until the flow first emits, so both selectors start out enabled.
      val simplifiedState = settingsState.simplifiedChartControls.collectAsState(false)

      HeaderSpacer()
      TitleAndSubtitle(R.string.settings_chart_display)

      HeaderSpacer()
      // The switch shows the collected value and hands each toggle to
      // updateSimplifiedChartControls, so no local copy of the setting is kept.
      SettingsSwitchContainer(R.string.settings_simplified_chart_control,
        simplifiedState.value,
        { settingsState.updateSimplifiedChartControls(it) },
        R.string.settings_simplified_chart_control_subtitle
      )

      // Timeframe and interval choices are disabled while simplified controls are on
      ItemSpacer()
      // Options come from getDefaultTimeframeList, and the chosen item goes to
      // updateDefaultTimeframe.
      SettingsSelectableContainer(R.string.settings_default_timeframe,
        settingsState.getDefaultTimeframeList(),
        { settingsState.updateDefaultTimeframe(it) },
        displayText = settingsState.defaultTimeFrame.value,
        isEnabled = !simplifiedState.value
      )

      ItemSpacer()
      // Same pattern as the timeframe selector, using the interval list and updateDefaultInterval.
      SettingsSelectableContainer(R.string.settings_default_interval,
        settingsState.getDefaultIntervalList(),
        { settingsState.updateDefaultInterval(it) },
        displayText = settingsState.defaultInterval.value,
        isEnabled = !simplifiedState.value
      )
    }
  }
}
