/*
 * Groups the sound-effect settings for four trading events, each held as its own
 * SoundEffectDataModel, and supplies a fixed sample instance for previews.
 */
package com.zendebex.app.scenes.settings.models

import com.cylania.ui.model.SoundEffect
import com.zendebex.app.compose.reusable.BottomMenuOption

/**
 * Each field carries a section title, the options offered, the current choice and a click
 * callback, and as a data class it gets equality and copy across all four at once.
 */
data class SoundPreferencesModel(
    val marketOpenSoundModel: SoundEffectDataModel,
    val marketCloseSoundModel: SoundEffectDataModel,
    val orderFilledSoundModel: SoundEffectDataModel,
    val quoteAlertSoundModel: SoundEffectDataModel
){
    companion object {
        /**
         * Sample values use empty option lists and no-op click handlers, so a preview shows only
         * titles and selected choices; the quoteAlertSoundModel entry is titled Price alert and
         * starts on SoundEffect.none.
         */
        val previewData = SoundPreferencesModel(
            marketOpenSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Market open",
                soundEffectOptions = listOf(),
                selectedSoundEffect = BottomMenuOption(SoundEffect.chime, "Chime", ""),
                onClickSoundEffect = { }
            ),
            marketCloseSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Market close",
                soundEffectOptions = listOf(),
                selectedSoundEffect = BottomMenuOption(SoundEffect.gameshow, "Gameshow", ""),
                onClickSoundEffect = { }
            ),
            orderFilledSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Order filled",
                soundEffectOptions = listOf(),
                selectedSoundEffect = BottomMenuOption(SoundEffect.chime, "Chime", ""),
                onClickSoundEffect = { }
            ),
            quoteAlertSoundModel = SoundEffectDataModel(
                soundEffectSectionTitle = "Price alert",
                soundEffectOptions = listOf(),
                selectedSoundEffect = BottomMenuOption(
                    SoundEffect.none, "None", ""),
                onClickSoundEffect = { }
            )
        )
    }
}
