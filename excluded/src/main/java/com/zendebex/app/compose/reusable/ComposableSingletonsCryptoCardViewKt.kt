/*
 * Builds two shared composable lambdas for CryptoCardView. lambda_1 emits nothing. lambda_2
 * renders CryptoCardView with lambda_1 as content, the crypto balance background drawable, null
 * and an empty click handler. lambda_1 is declared first, so it is already set when lambda_2 reads
 * it.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zendebex.app.R

internal object `ComposableSingletons$CryptoCardViewKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -1954502640, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Empty content for the preview
      if (isTraceInProgress()) {
        traceEventStart(-1954502640, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$CryptoCardViewKt.lambda-1.<anonymous> (CryptoCardView.kt:84)")
      }
      // With no body between them, the paired trace calls are the only work lambda_1 does when it
      // is not skipped.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -311699213, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-311699213, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$CryptoCardViewKt.lambda-2.<anonymous> (CryptoCardView.kt:83)")
      }
      // The shared lambda_1 instance is passed each time, so CryptoCardView always receives the
      // same empty content slot.
      com.zendebex.app.compose.reusable.CryptoCardView(`ComposableSingletons$CryptoCardViewKt`.lambda_1,
          R.drawable.crypto_balance_background, null, {}, composer, 3126, 4)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
