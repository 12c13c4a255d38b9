/*
 * Builds two shared composable lambdas for BottomDoneContainer. lambda_1 is ColumnScope content
 * that draws a red Box. lambda_2 renders BottomDoneContainer with an empty callback, 0.0f and
 * lambda_1 as its content. lambda_2 reads lambda_1 through the object, and lambda_1 is declared
 * first, so it is already set when lambda_2 is built.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$BottomDoneContainerKt` {
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(-194408498, false) { columnScope: ColumnScope,
      composable: Composer, i: Int ->
    if (i and 0x11 == 0x10 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-194408498, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$BottomDoneContainerKt.lambda-1.<anonymous> (BottomDoneContainer.kt:97)")
      }
      // Full-width box with a solid background as preview content
      Box(Modifier.fillMaxSize().background(Color.Red), composable, 6)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function3<ColumnScope, Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
     2053943141, false) { composable: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(2053943141, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$BottomDoneContainerKt.lambda-2.<anonymous> (BottomDoneContainer.kt:94)")
      }
      // The same lambda_1 instance is passed on every run, so BottomDoneContainer always gets an
      // identical content argument.
      com.zendebex.app.compose.reusable.BottomDoneContainer({}, 0.0f,
          `ComposableSingletons$BottomDoneContainerKt`.lambda_1, composable, 390, 2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
