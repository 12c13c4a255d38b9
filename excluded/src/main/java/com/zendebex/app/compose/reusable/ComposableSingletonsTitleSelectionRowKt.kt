/*
 * Builds two shared composable lambdas that render TitleSelectionRow with the title "Order Type",
 * the value "Limit" and a callback that ignores its Float argument. lambda_2 differs by passing
 * the string "Select order execution method" as the seventh argument, and its flag integers change
 * to match.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$TitleSelectionRowKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -385332799, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-385332799, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$TitleSelectionRowKt.lambda-1.<anonymous> (TitleSelectionRow.kt:69)")
      }
      // The callback has an empty body, so invoking it changes nothing. The fifth argument is
      // false and the other optional arguments are null.
      com.zendebex.app.compose.reusable.TitleSelectionRow("Order Type", "Limit", { _: Float ->
      }, null, false, null, null, null, composer, 438, 248)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -1599669665, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1599669665, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$TitleSelectionRowKt.lambda-2.<anonymous> (TitleSelectionRow.kt:82)")
      }
      com.zendebex.app.compose.reusable.TitleSelectionRow("Order Type", "Limit", { _: Float ->
      }, null, false, null, "Select order execution method", null, composer, 1573302, 184)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
