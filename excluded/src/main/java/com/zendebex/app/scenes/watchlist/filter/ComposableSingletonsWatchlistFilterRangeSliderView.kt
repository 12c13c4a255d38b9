/*
 * Holds one shared composable lambda that renders WatchlistFilterRangeSliderView with fixed sample
 * data under the earningsRange test tag. It is built once in the object and captures nothing, so
 * every composition that refers to it reuses the same instance.
 */
package com.zendebex.app.scenes.watchlist.filter

import android.util.Range
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$WatchlistFilterRangeSliderViewKt` {
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1057194356,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd();

            } else {
                // traceEventStart and traceEventEnd are both guarded by isTraceInProgress, so a
                // trace section is opened and closed only while tracing runs, and the two calls
                // stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1057194356,
                        i,
                        -1,
                        "com.zendebex.app.scenes.watchlist.filter.ComposableSingletons\$WatchlistFilterRangeSliderViewKt.lambda-1.<anonymous> (WatchlistFilterRangeSliderView.kt:218)"
                    );
                }
                // The selected values 40.0 to 100.0 lie inside the android.util.Range of 0.0 to
                // 100.0. The formatter turns 40.0 into "40.0" through toString, and onNewValues
                // discards whatever values it receives.
                WatchlistFilterRangeSliderView(
                    minValue = 40.0,
                    maxValue = 100.0,
                    range = Range(0.0, 100.0),
                    testTag = RangeSliderTestTags.earningsRange,
                    onNewValues = { _: Double, _: Double -> },
                    valueFormatter = { value: Double -> value.toString() },
                    composer = composer,
                    changed = 224310
                );
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
        } as Function2<Composer, Int, Unit>
}
