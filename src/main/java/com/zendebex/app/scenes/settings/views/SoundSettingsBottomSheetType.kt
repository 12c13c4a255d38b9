/*
 * Names the sound bottom sheets; toggle returns this type, or null when it already equals the
 * current one.
 */
package com.zendebex.app.scenes.settings.views

enum class SoundSettingsBottomSheetType {
   MARKET_OPEN_SOUND,
   MARKET_CLOSE_SOUND,
   ORDER_FILLED_SOUND,
   QUOTE_ALERT_SOUND;

   public fun toggle(currentType: SoundSettingsBottomSheetType?): SoundSettingsBottomSheetType? {
      var result: SoundSettingsBottomSheetType? = this
      if (this == currentType) {
         result = null
      }

      return result
   }
}
