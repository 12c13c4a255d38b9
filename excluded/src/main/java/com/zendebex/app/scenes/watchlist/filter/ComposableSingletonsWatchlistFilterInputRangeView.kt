/*
 * Holds two shared composable lambdas for the input range view. The first wraps a caller-supplied
 * inner text field in a padded Box and runs its own change check on that field. The second renders
 * WatchlistFilterInputRangeView disabled, with bounds "0.0" to "100.0", callbacks that do nothing
 * and the lastPrice test tag. Each is stored once in the object and reused.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$WatchlistFilterInputRangeViewKt` {
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        composableLambdaInstance(
            -1475257388,
            false
        ) { innerTextField: Function2<Composer, Int, Unit>, composer: Composer, i: Int ->
            var constraints = i;
            // If the caller left the field's bits under mask 6 unset, they are filled from
            // changedInstance: 4 when the lambda instance differs from the last composition, and 2
            // when it is the same.
            if ((constraints and 6) == 0) {
                constraints = constraints or (if (composer.changedInstance(innerTextField)) 4 else 2);
            }
            // Skip check over mask 0x13. With i = 16 and an unchanged field, constraints = 18, and
            // 18 and 19 = 18, so the body is skipped if the composer allows it. A changed field
            // gives 20, and 20 and 19 = 16, so the Box is rebuilt.
            if ((constraints and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd();

            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1475257388,
                        constraints,
                        -1,
                        "com.zendebex.app.scenes.watchlist.filter.ComposableSingletons\$WatchlistFilterInputRangeViewKt.lambda-1.<anonymous> (WatchlistFilterInputRangeView.kt:175)"
                    );
                }
                // The field sits at the start edge, centred vertically, with 8 dp of horizontal
                // padding. Only the bits under mask 14, which hold the field flags set above, are
                // passed on when it is invoked.
                Box(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 0.dp
                    ),
                    contentAlignment = Alignment.CenterStart,
                    content = { innerTextField(composer, constraints and 14); },
                    composer = composer,
                    changed = 54
                );
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
        } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -174550292,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd();

            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -174550292,
                        i,
                        -1,
                        "com.zendebex.app.scenes.watchlist.filter.ComposableSingletons\$WatchlistFilterInputRangeViewKt.lambda-2.<anonymous> (WatchlistFilterInputRangeView.kt:210)"
                    );
                }
                // Sample with isEnabled false. validateNewValue and both change callbacks ignore
                // their input, so nothing typed is kept.
                WatchlistFilterInputRangeView(
                    isEnabled = false,
                    onValueChanged = { _: Boolean -> },
                    onValueChangedFinished = { it: String -> },
                    minValue = "0.0",
                    maxValue = "100.0",
                    validateNewValue = { it: String -> },
                    testTag = WatchlistFilterInputRangeTestTag.lastPrice,
                    composer = composer,
                    changed = 1797558
                );
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
        } as Function2<Composer, Int, Unit>
}
