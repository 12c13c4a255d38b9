/*
 * Holds one shared composable lambda that draws HeaderBottomBorder, marked with trace events while
 * tracing is active.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$HeaderBottomBorderKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -109233997, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-109233997, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$HeaderBottomBorderKt.lambda-1.<anonymous> (HeaderBottomBorder.kt:33)")
      }
      // HeaderBottomBorder receives only the composer and a flag value of 0; no other arguments
      // are passed.
      com.zendebex.app.compose.reusable.HeaderBottomBorder(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
