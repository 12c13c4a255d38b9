/*
 * A Boolean flow that collects the Preferences source through ChartFragmentOnCreateCollector, so
 * each source emission yields one simplified-controls flag.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChartFragmentOnCreateFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(
        ChartFragmentOnCreateCollector(
            collector
        )
    )
  }
}
