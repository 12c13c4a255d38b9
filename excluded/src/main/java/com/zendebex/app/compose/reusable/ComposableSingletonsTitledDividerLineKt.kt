/*
 * Holds one shared composable lambda that draws TitledDividerLine with the text "Title" and null
 * for its two other arguments, marked with trace events while tracing is active.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$TitledDividerLineKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     658000075, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(658000075, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$TitledDividerLineKt.lambda-1.<anonymous> (TitledDividerLine.kt:58)")
      }
      // Every argument is a constant, so each run draws the same divider.
      com.zendebex.app.compose.reusable.TitledDividerLine("Title", null, null, composer, 6, 6)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
