/*
 * Builds two shared composable lambdas that render Header with fixed titles and an empty click
 * handler. lambda_1 passes false for all three boolean arguments. lambda_2 uses another title and
 * sets the second of the three booleans to true, and its trailing integers differ to match.
 * Neither lambda holds any state.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$HeaderViewKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -451529170, false) { composable: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-451529170, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$HeaderViewKt.lambda-1.<anonymous> (HeaderView.kt:130)")
      }
      com.zendebex.app.compose.reusable.Header("Notifications", {}, null, false, false, false, composable, 54, 60)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
     228867727, false) { composable: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(228867727, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$HeaderViewKt.lambda-2.<anonymous> (HeaderView.kt:142)")
      }
      // Apart from the title, this call differs from lambda_1 only in its fifth argument, true
      // instead of false, and in the flag integers.
      com.zendebex.app.compose.reusable.Header("Roll /ESM5", {}, null, false, true, false, composable, 27702, 36)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
