/*
 * Builds one shared composable lambda that shows CustomSegmentedControl with two options, price
 * and percent, built from the bracket order input modes. The selected option is kept in remembered
 * state, and a remembered callback writes the chosen option back into it, so choosing a segment
 * recomposes the control with the new selection. The control is given a fixed width of 100 dp.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.width
import com.zendebex.app.scenes.trade.bracketOrderV2.getOption
import tasty.ui.orderentry.complex.BracketOrderEntryManager

internal object `ComposableSingletons$CustomSegmentedControlKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     7672115, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(7672115, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$CustomSegmentedControlKt.lambda-1.<anonymous> (CustomSegmentedControl.kt:123)")
      }
      // The option list is rebuilt on every run, but the remembered state keeps the object that
      // was stored, so recreating the list does not reset the selection.
      val list = listOf(getOption(BracketOrderEntryManager.InputMode.PRICE),
          getOption(BracketOrderEntryManager.InputMode.PERCENT))
      // Remembered selection, starting at the first option
      composer.startReplaceableGroup(2094464352)
      var it = composer.rememberedValue()
      if (it === Composer.Empty) {
        it = mutableStateOf(list.first())
        composer.updateRememberedValue(it)
      }
      val selectedOption = it as MutableState<SegmentedButton<BracketOrderEntryManager.InputMode>>
      composer.endReplaceableGroup()
      val modifier = Modifier.width(Dp(100f))
      val button = selectedOption.value
      composer.startReplaceableGroup(2094471751)
      // Remembering the callback hands CustomSegmentedControl the same function instance on each
      // recomposition. The function captures the state object, which persists as well.
      var onSelect = composer.rememberedValue()
      if (onSelect === Composer.Empty) {
        onSelect = { option: SegmentedButton<BracketOrderEntryManager.InputMode> ->
          selectedOption.value = option
        }
        composer.updateRememberedValue(onSelect)
      }
      composer.endReplaceableGroup()
      com.zendebex.app.compose.reusable.CustomSegmentedControl(list,
          onSelect as Function1<SegmentedButton<BracketOrderEntryManager.InputMode>, Unit>, modifier, button,
          composer, 432, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
