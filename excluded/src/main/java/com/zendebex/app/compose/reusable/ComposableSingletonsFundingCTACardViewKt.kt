/*
 * Builds three shared composable lambdas that render FundingCTACardView with fixed copy and colors
 * read from localAppColors. lambda_1 pairs the primary button background with primary text.
 * lambda_2 uses other wording with the inverted background and inverted text. lambda_3 repeats
 * lambda_1's copy and colors but passes a second empty callback where lambda_1 passes null. The
 * lambdas share no state, and each reads its colors through composer.consume at composition time.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zendebex.app.compose.colors.localAppColors

internal object `ComposableSingletons$FundingCTACardViewKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -1619092907, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1619092907, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$FundingCTACardViewKt.lambda-1.<anonymous> (FundingCTACardView.kt:105)")
      }
      // Both colors come from consume(localAppColors), so the card follows whatever app colors the
      // surrounding composition provides. The seventh argument here is null.
      com.zendebex.app.compose.reusable.FundingCTACardView("Ready to fund?", "Options. Stocks. Futures. Crypto. Fund your account to open new positions and start building your portfolio!", composer.consume(localAppColors).theme.colorBackgroundButtonPrimary,
          composer.consume(localAppColors).theme.colorTextIconGeneralPrimary, "Fund your account", {}, null, composer, 221238, 64)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
     -2065158502, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-2065158502, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$FundingCTACardViewKt.lambda-2.<anonymous> (FundingCTACardView.kt:121)")
      }
      // Same call shape as lambda_1, with a different title and body and the inverted color pair
      // in place of the primary pair.
      com.zendebex.app.compose.reusable.FundingCTACardView("Want to add more funds?", "Expand your trading capabilities and continue building your portfolio.", composer.consume(localAppColors).theme.colorBackgroundButtonInverted,
          composer.consume(localAppColors).theme.colorTextIconGeneralInverted, "Fund your account", {}, null, composer, 221238, 64)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
     368491734, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(368491734, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$FundingCTACardViewKt.lambda-3.<anonymous> (FundingCTACardView.kt:137)")
      }
      // Unlike the other two lambdas, the seventh argument is an empty lambda rather than null,
      // and the trailing integers differ accordingly.
      com.zendebex.app.compose.reusable.FundingCTACardView("Ready to fund?", "Options. Stocks. Futures. Crypto. Fund your account to open new positions and start building your portfolio!", composer.consume(localAppColors).theme.colorBackgroundButtonPrimary,
          composer.consume(localAppColors).theme.colorTextIconGeneralPrimary, "Fund your account", {}, {}, composer, 1794102, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
