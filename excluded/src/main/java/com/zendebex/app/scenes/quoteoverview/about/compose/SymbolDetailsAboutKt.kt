/*
 * Holds one reusable composable lambda that draws a 1 dp tall Spacer, a thin vertical gap for
 * SymbolDetailsAbout. It skips its work when the composer reports nothing changed, and wraps the
 * Spacer call in trace start and end events only while a trace is being recorded.
 */
package com.zendebex.app.scenes.quoteoverview.about.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambda instance used by SymbolDetailsAbout.
internal object `ComposableSingletons$SymbolDetailsAboutKt` {
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(316567, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(316567, changed, -1, "com.zendebex.app.scenes.quoteoverview.about.compose.ComposableSingletons\$SymbolDetailsAboutKt.lambda-1.<anonymous> (SymbolDetailsAbout.kt:387)")
            }
            Spacer(Modifier.height(1.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    })
}
