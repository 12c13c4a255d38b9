/*
 * Holds one shared composable lambda that draws IVRToggleButton in its active state with fixed
 * arguments: a click handler that does nothing and the watchlist_iv_above_hundred string. Because
 * it is a val in an object and captures nothing, it is built once, and every caller gets the same
 * instance.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zendebex.app.R

object `ComposableSingletons$IVRToggleButtonKt` {
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1617117420,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                // Reached when i and 3 equals 2 and the composer is skipping. For example, i = 2
                // gives 2 and 3 = 2, so the group is skipped, while i = 3 gives 3 and goes to the
                // else branch, which draws the button again.
                composer.skipToGroupEnd();

            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1617117420,
                        i,
                        -1,
                        "com.zendebex.app.scenes.watchlist.filter.ComposableSingletons\$IVRToggleButtonKt.lambda-1.<anonymous> (IVRToggleButton.kt:65)"
                    );
                }
                IVRToggleButton(
                    isActive = true,
                    onClick = { _: Boolean -> },
                    textRes = R.string.watchlist_iv_above_hundred,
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
