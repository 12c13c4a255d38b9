/*
 * Turns each Preferences emission into the simplified-chart-control flag, false when unset, and
 * forwards it to the wrapped Boolean collector.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.datastore.preferences.core.Preferences
import com.zendebex.app.util.datastore.DataStoreKeys
import kotlinx.coroutines.flow.FlowCollector

class ChartFragmentOnCreateCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    collector.emit(value[DataStoreKeys.SIMPLIFIED_CHART_CONTROL_KEY] ?: false)
  }
}
