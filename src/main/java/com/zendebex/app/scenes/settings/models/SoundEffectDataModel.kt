/*
 * Bundles what a sound effect picker section shows: a title, the options, the current selection
 * (null when none is chosen) and a click callback that receives the chosen SoundEffect.
 */
package com.zendebex.app.scenes.settings.models

import com.cylania.ui.model.SoundEffect
import com.zendebex.app.compose.reusable.BottomMenuOption

data class SoundEffectDataModel(
    val soundEffectSectionTitle: String,
    val soundEffectOptions: List<BottomMenuOption<SoundEffect>>,
    val selectedSoundEffect: BottomMenuOption<SoundEffect>?,
    val onClickSoundEffect: (soundEffect: SoundEffect) -> Unit,
) {
    companion object {
        /**
         * The option's value is the effect itself, so it can be passed straight to
         * onClickSoundEffect.
         */
        fun toBottomMenuOption(
            soundEffect: SoundEffect
        ): BottomMenuOption<SoundEffect> {
            // Options carry no subtitle, only the effect's display name.
            return BottomMenuOption(
                value = soundEffect,
                title = soundEffect.displayName,
                subTitle = ""
            )
        }
    }
}
