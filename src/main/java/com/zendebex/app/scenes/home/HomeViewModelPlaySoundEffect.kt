/*
 * Plays the effect's asset clip through the effect manager; a null effect plays nothing.
 */
package com.zendebex.app.scenes.home

import com.cylania.ui.model.SoundEffect

internal suspend fun HomeViewModel.playSoundEffect(soundEffect: SoundEffect?) {
  if (soundEffect != null) {
    effectManager.playClipFromAssets(soundEffect.filename)
  }
}
