/*
 * Supplies one shared composable lambda that draws ActionableText with a fixed sentence, the word
 * "test" and the theme's general red text color. The lambda is built once when the object is
 * loaded, so every reference to lambda_1 reuses the same instance.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zendebex.app.compose.colors.localAppColors

internal object `ComposableSingletons$ActionableTextKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     515135763, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(515135763, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$ActionableTextKt.lambda-1.<anonymous> (ActionableText.kt:79)")
      }
      // Trailing ints are the $changed and $default bitmasks
      com.zendebex.app.compose.reusable.ActionableText("Hello this is a test", "test",
          null, null, 0L, composer.consume(localAppColors).theme.colorTextIconGeneralRed, null, composer, 54, 92)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
