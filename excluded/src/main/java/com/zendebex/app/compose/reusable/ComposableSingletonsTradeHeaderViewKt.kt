/*
 * Builds two shared composable lambdas that render TradeHeader with fixed price strings as
 * AnnotatedString values, an upward NumericDirection, empty callbacks and a new ScrollState at
 * position 0. lambda_1 uses a sell title, sets both boolean flags to true and passes a "HARD TO
 * BORROW" label. lambda_2 uses a bracket order title, sets both flags to false and passes null for
 * that label. Both pass ComposeUtils.PreviewFragmentManager as the eighth argument.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.AnnotatedString
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.util.ComposeUtils

internal object `ComposableSingletons$TradeHeaderViewKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     24361859, false) { composable: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(24361859, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$TradeHeaderViewKt.lambda-1.<anonymous> (TradeHeaderView.kt:321)")
      }
      // Three integers follow the composer in this call, where the other singletons pass two.
      com.zendebex.app.compose.reusable.TradeHeader("Sell AAPL", AnnotatedString("\$830,960.00"), AnnotatedString("+\$0.74"), AnnotatedString("0.33%"),
          NumericDirection.UP, {}, ScrollState(0), ComposeUtils.PreviewFragmentManager, {}, true, null, true,
          AnnotatedString("HARD TO BORROW"), composable, 918777270, 438, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
     1948873404, false) { composable: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composable.skipping) {
      composable.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1948873404, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$TradeHeaderViewKt.lambda-2.<anonymous> (TradeHeaderView.kt:344)")
      }
      // Besides the title, this call sets both boolean flags to false and passes null for the last
      // label, and the trailing integers differ because of it.
      com.zendebex.app.compose.reusable.TradeHeader("Bracket order", AnnotatedString("\$830,960.00"), AnnotatedString("+\$0.74"), AnnotatedString("0.33%"),
          NumericDirection.UP, {}, ScrollState(0), ComposeUtils.PreviewFragmentManager, {}, false, null, false, null,
          composable, 918777270, 6, 6144)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
