/*
 * Holds one shared composable lambda that renders WatchlistFilterSortView, labelled "Sort", in
 * ascending direction with a click handler that does nothing. Because it is a val in an object,
 * one instance serves all compositions.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylania.model.SortDirection

object `ComposableSingletons$WatchlistFilterSortViewKt` {
    /**
     * The number passed to composableLambdaInstance is also the key given to traceEventStart
     * below, so the trace section matches this lambda's group. The false argument creates the
     * lambda untracked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1198486348,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd();

            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1198486348,
                        i,
                        -1,
                        "com.zendebex.app.scenes.watchlist.filter.ComposableSingletons\$WatchlistFilterSortViewKt.lambda-1.<anonymous> (WatchlistFilterSortView.kt:80)"
                    );
                }
                WatchlistFilterSortView(
                    text = "Sort",
                    onClick = { },
                    sortDirection = SortDirection.ASC,
                    composer = composer,
                    changed = 438,
                    default = 8
                );
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
        } as Function2<Composer, Int, Unit>
}
