/*
 * Builds one shared composable lambda that shows TextArrowControlCard titled "Limit" with the
 * calendar icon. A remembered Boolean holds the selected flag, and a remembered callback flips it,
 * so each change the card reports toggles the selection and recomposes the card.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import tasty.icon.TastyworksIcon

internal object `ComposableSingletons$TextArrowControlCardKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
     1702285843, false) { composer: Composer, i: Int ->
    if (i and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1702285843, i, -1,
            "com.zendebex.app.compose.reusable.ComposableSingletons\$TextArrowControlCardKt.lambda-1.<anonymous> (TextArrowControlCard.kt:93)")
      }
      // Remembered selection flag, toggled on each change
      composer.startReplaceableGroup(1457918017)
      // Composer.Empty marks a slot with nothing stored yet, so mutableStateOf(false) runs only on
      // the first composition and the card starts unselected.
      var it = composer.rememberedValue()
      if (it === Composer.Empty) {
        it = mutableStateOf(false)
        composer.updateRememberedValue(it)
      }
      val isSelected = it as MutableState<Boolean>
      composer.endReplaceableGroup()
      val selected = isSelected.value
      val icon = TastyworksIcon.CALENDAR
      composer.startReplaceableGroup(1457923107)
      var onChange = composer.rememberedValue()
      if (onChange === Composer.Empty) {
        // The Float argument is ignored. Every call inverts the flag whatever the value, so two
        // calls return it to where it started.
        onChange = { _: Float ->
          isSelected.value = !isSelected.value
        }
        composer.updateRememberedValue(onChange)
      }
      composer.endReplaceableGroup()
      com.zendebex.app.compose.reusable.TextArrowControlCard("Limit",
          icon, selected, onChange as Function1<Float, Unit>, composer, 3126, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
