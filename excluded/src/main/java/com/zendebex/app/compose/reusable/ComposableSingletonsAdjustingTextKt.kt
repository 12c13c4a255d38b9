/*
 * Supplies one shared composable lambda that renders AdjustingText with the watchlist "show all"
 * string resource and the small650 typography style.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zendebex.app.R
import com.zendebex.app.compose.typography.AppTypography

internal object `ComposableSingletons$AdjustingTextKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -1220669811, false) { composable: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      // Trace events are sent only while tracing is active, and each traceEventStart here is
      // matched by the traceEventEnd after the call, so the pair stays balanced.
      if (isTraceInProgress()) {
        traceEventStart(-1220669811, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$AdjustingTextKt.lambda-1.<anonymous> (AdjustingText.kt:69)")
      }
      com.zendebex.app.compose.reusable.AdjustingText(R.string.watchlist_filter_show_all,
          AppTypography.Typography.small650, null, composable, 54, 4)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
