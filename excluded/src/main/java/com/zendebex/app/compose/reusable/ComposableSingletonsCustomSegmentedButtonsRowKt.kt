/*
 * Holds one shared composable lambda that emits no UI. When it runs, its only work is to mark
 * itself with trace events while tracing is active.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$CustomSegmentedButtonsRowKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -682718587, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Empty content for the preview
      if (isTraceInProgress()) {
        traceEventStart(-682718587, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$CustomSegmentedButtonsRowKt.lambda-1.<anonymous> (CustomSegmentedButtonsRow.kt:64)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
