/*
 * Renders QuoteOverviewView once with a fixed five-section state and a no-op click handler, in the
 * (Composer, Int) shape that Compose uses for composable lambdas. Trace start and end calls wrap
 * the render only while a trace is in progress, and the whole body is skipped when Compose allows
 * it.
 */
package com.zendebex.app.scenes.quoteoverview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import tasty.mobile.QuoteOverviewSection

internal object QuoteOverviewViewLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 0x02 and the composer is
        // skipping; otherwise skipToGroupEnd reuses the earlier output.
        if (((changed and 0x03) != 0x02 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -849354648,
                    changed,
                    -1,
                    "com.zendebex.app.scenes.quoteoverview.ComposableSingletons\$QuoteOverviewViewKt.lambda-1.<anonymous> (QuoteOverviewView.kt:211)"
                )
            }
            // CHART, DETAILS and EVENTS get true while POSITIONS and ORDERS get false, and
            // dragging stays off, so every run shows the same layout.
            QuoteOverviewView(
                state = QuoteOverviewState(
                    displayItems = listOf(
                        QuoteOverviewSectionItem(QuoteOverviewSection.CHART, true),
                        QuoteOverviewSectionItem(QuoteOverviewSection.DETAILS, true),
                        QuoteOverviewSectionItem(QuoteOverviewSection.POSITIONS, false),
                        QuoteOverviewSectionItem(QuoteOverviewSection.EVENTS, true),
                        QuoteOverviewSectionItem(QuoteOverviewSection.ORDERS, false),
                    ),
                    draggingModeEnabled = false
                ),
                onItemClicked = QuoteOverviewSectionItemNoOp,
                composer = composer,
                changed = 0x30,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
